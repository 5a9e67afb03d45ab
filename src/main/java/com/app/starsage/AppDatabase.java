/*
 * Room database whose only table is History, at schema version 1. It is exposed as a lazily built
 * process-wide singleton, and its HistoryDao gives access to the rows.
 */
package com.app.starsage;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.app.starsage.entity.History;

import app.database.HistoryDao;

@Database(entities = {History.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "app_db.db";
    private static AppDatabase instance;

    // Synchronized so that concurrent first calls build only one instance. It needs
    // AppApplication's context, so it must not run before onCreate.
    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            instance = Room.databaseBuilder(AppApplication.getAppContext(),
                    AppDatabase.class,
                    DATABASE_NAME)
                    .build();
        }
        return instance;
    }

    public abstract HistoryDao getHistoryDao();

}
