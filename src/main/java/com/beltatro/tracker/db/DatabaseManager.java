package com.beltatro.tracker.db;

import android.content.Context;

import io.realm.l;
import io.realm.o;
import io.realm.p;
import io.realm.u;

/**
 * 数据库操作
 */
public class DatabaseManager {

    private static final String DB_NAME = "Tracker.realm";
    private static final int VERSION = 0;                //数据库版本号

    /**
     * One shared instance: the first context passed builds it, and later contexts are ignored.
     */
    private static DatabaseManager instance;
    private l realm;

    private DatabaseManager(Context context) {
        l.a(context);
        realm = l.c(new p.a()
                .a(DB_NAME)
                .a(VERSION)
                .e());
    }

    public DatabaseManager getInstance(Context context) {
        if (instance == null)
            instance = new DatabaseManager(context);

        return instance;
    }

    /**
     * Calls h, then d with the entity, then i, in that order; if d throws, i is not reached.
     */
    public void save(u entity) {
        realm.h();
        realm.d(entity);
        realm.i();
    }

    public void delete(u entity) {
        entity.e();
    }

    public void registerListener(o listener) {

    }

    public void close() {
        if (realm != null)
            realm.close();

    }
}
