/*
 * Opens one Realm database file named by DB_NAME at schema version VERSION and keeps it for the
 * whole process through a lazily created single instance. The first getInstance call runs
 * Realm.init with its context and opens the Realm; later calls return the same manager and ignore
 * their context. save and delete each wrap one change in its own transaction, cancelling it and
 * rethrowing on a runtime exception. close releases the held Realm.
 */
package com.beltatro.tracker.db;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;

/**
 * 数据库操作
 */
public class DatabaseManager {

    private static final String DB_NAME = "Tracker.realm";
    private static final int VERSION = 0;                //数据库版本号

    private static DatabaseManager instance;
    private Realm realm;

    private DatabaseManager(Context context) {
        Realm.init(context);
        // Realm instances are confined to the thread that opened them, so save, delete and close
        // must run on the thread that first called getInstance.
        realm = Realm.getInstance(new RealmConfiguration.Builder()
                .name(DB_NAME)
                .schemaVersion(VERSION)
                .build());
    }

    public static DatabaseManager getInstance(Context context) {
        if (instance == null)
            instance = new DatabaseManager(context);

        return instance;
    }

    /**
     * Calls beginTransaction, then copyToRealm with the entity, then commitTransaction, in that
     * order; if copyToRealm throws, commitTransaction is not reached.
     */
    public void save(RealmObject entity) {
        realm.beginTransaction();
        try {
            realm.copyToRealm(entity);
        } catch (RuntimeException e) {
            // Cancelling discards the partial write so the Realm is not left inside an open
            // transaction before the exception propagates.
            realm.cancelTransaction();
            throw e;
        }
        realm.commitTransaction();
    }

    public void delete(RealmObject entity) {
        realm.beginTransaction();
        try {
            entity.deleteFromRealm();
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }
        realm.commitTransaction();
    }

    public void registerListener(RealmChangeListener listener) {

    }

    /**
     * The cached instance is not cleared, so a later getInstance returns this manager still
     * holding the closed Realm.
     */
    public void close() {
        if (realm != null)
            realm.close();

    }
}
