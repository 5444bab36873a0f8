/*
 * Holds one process-wide Room database in action_data.db, built on first use with the application
 * object from DratanexNasClient's config.
 */
package com.dratanex.business_app.db.statistics;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dratanex.DratanexNasClient;

/**
 * The database of the user actions waiting to be reported.
 */
@Database(entities = {ActionData.class}, version = 1, exportSchema = false)
public abstract class ActionDataBase extends RoomDatabase {
    private static final String DB_NAME = "action_data.db";
    private static volatile ActionDataBase sInstance;

    public static ActionDataBase getInstance() {
        // Double-checked locking on the volatile field builds the database once even when threads
        // race; later calls skip the lock.
        if (sInstance == null) {
            synchronized (ActionDataBase.class) {
                if (sInstance == null) {
                    // With destructive fallback, a version change that has no migration drops and
                    // rebuilds action_data, losing any queued actions.
                    sInstance = Room.databaseBuilder(DratanexNasClient.getInstance().getConfig().getApplication(),
                            ActionDataBase.class, DB_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return sInstance;
    }

    public abstract ActionDataDao getActionDataDao();
}
