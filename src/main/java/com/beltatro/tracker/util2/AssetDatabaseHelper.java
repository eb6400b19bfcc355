/*
 * Opens an SQLite database that ships prebuilt as an app asset with the same name. On the first
 * open, when no file exists at the app's database path, the asset is copied there, and then the
 * file is opened read-write or read-only. Both open methods synchronize on the helper, so two
 * threads cannot copy at the same time.
 */
package com.beltatro.tracker.util2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AssetDatabaseHelper {

	private Context context;
	private String databaseName;

	public AssetDatabaseHelper(Context context, String databaseName) {
		this.context = context;
		this.databaseName = databaseName;
	}

	/**
	 * 以可读可写方式打开数据库，并保存在内置存储的app目录下
	 *
	 * @return 可读可写的数据库对象
	 */
	public synchronized SQLiteDatabase openReadWrite() {
		File databasePath = context.getDatabasePath(databaseName);
		if (databasePath != null) {
			// The copy happens only when the file is absent. An existing database is opened as is,
			// even if the asset has changed.
			if (!databasePath.exists()) {
				try {
					copyDatabaseFromAssets(databasePath);
				} catch (IOException e) {
					// A failed copy becomes an unchecked exception, so callers get no database
					// object rather than an empty one.
					throw new RuntimeException("Error creating source database", e);
				}
			}
		}
		// Each call returns a separate database object that the caller is responsible for closing.
		return SQLiteDatabase.openDatabase(databasePath.getPath(), null, SQLiteDatabase.OPEN_READWRITE);

	}

	/**
	 * 以只读方式打开数据库，并保存在内置存储的app目录下
	 *
	 * @return 只读数据库对象
	 */
	public synchronized SQLiteDatabase openReadOnly() {
		File databasePath = context.getDatabasePath(databaseName);
		if (databasePath != null) {
			if (!databasePath.exists()) {
				try {
					copyDatabaseFromAssets(databasePath);
				} catch (IOException e) {
					throw new RuntimeException("Error creating source database", e);
				}
			}
		}
		return SQLiteDatabase.openDatabase(databasePath.getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}

	public String getDatabaseName() {
		return databaseName;
	}

	private void copyDatabaseFromAssets(File path) throws IOException {
		// The asset is looked up by the database name, so the asset file and databaseName must
		// match exactly.
		InputStream inputStream = context.getAssets().open(databaseName);
		try {
			FileUtils.writeToFile(path, inputStream);
		} finally {
			// The asset stream is closed even if writing the file throws.
			inputStream.close();
		}
	}

}
