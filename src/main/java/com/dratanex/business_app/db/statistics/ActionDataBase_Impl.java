/*
 * Opens, creates and checks the SQLite file behind ActionDataBase, whose only table is
 * action_data. The delegate built in createOpenHelper creates, drops and validates that table and
 * writes the identity hash, and Room drives it while opening. After opening, the invalidation
 * tracker follows action_data, clearAllTables deletes every pending action, and getActionDataDao
 * returns one DAO per database instance.
 */
package com.dratanex.business_app.db.statistics;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The action_data database (ActionData rows). What Room's processor makes for ActionDataBase (the processor does not run in this build):
 * the table, its schema check and the DAO.
 */
@SuppressWarnings("unchecked")
public final class ActionDataBase_Impl extends ActionDataBase {
    /**
     * Volatile, so the DAO published under the lock is fully visible to the unlocked read in
     * getActionDataDao.
     */
    private volatile ActionDataDao _dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 matches version = 1 on ActionDataBase; because that builder uses destructive
        // fallback, a version mismatch without a migration runs dropAllTables and then
        // createAllTables, losing stored actions.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Ten columns named after ActionData's fields: id is the autoincrement key,
                // dratanexNo is the only other NOT NULL column, and the eight strings are nullable
                // TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `action_data` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `evtNo` TEXT, `dratanexNo` INTEGER NOT NULL, `reportTime` TEXT, `clientVer` TEXT, `clientOs` TEXT, `sn` TEXT, `fwVer` TEXT, `nasVer` TEXT, `os` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash in row 42 is compared on each open with the one passed to
                // RoomOpenHelper, and a file holding another hash is rejected.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8afbbc009e7c068987a05837b7c05880')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `action_data`");
                // Listeners are told of the destructive migration after action_data is gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Called once on a newly created file, after createAllTables.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database and the tracker are in place before any listener's onOpen
                // runs.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any Room FTS sync triggers before a migration; action_data has no FTS
                // table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 10 for the ten expected columns.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(10);
        // Only id has primary-key position 1; id and dratanexNo are the only columns with notNull
        // true, and the other eight are nullable with position 0.
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("evtNo", new TableInfo.Column("evtNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("dratanexNo", new TableInfo.Column("dratanexNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("reportTime", new TableInfo.Column("reportTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("clientVer", new TableInfo.Column("clientVer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("clientOs", new TableInfo.Column("clientOs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("sn", new TableInfo.Column("sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("fwVer", new TableInfo.Column("fwVer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("nasVer", new TableInfo.Column("nasVer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("os", new TableInfo.Column("os", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _info = new TableInfo("action_data", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existing = TableInfo.read(_db, "action_data");
                // If the table read from the file differs from this one, opening fails and the
                // message shows both the Expected and the Found table.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "action_data(com.dratanex.business_app.db.statistics).\n Expected:\n" + _info
                            + "\n Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8afbbc009e7c068987a05837b7c05880", "8afbbc009e7c068987a05837b7c05880");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, so invalidation covers action_data only.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "action_data");
    }

    @Override
    public void clearAllTables() {
        // Fails fast when called on the main thread unless main-thread queries were allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Only the rows go; the table and the room_master_table row stay.
            _db.execSQL("DELETE FROM `action_data`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when the DELETE throws; VACUUM comes after the WAL checkpoint and only
            // outside any transaction, because SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Lists the converters the DAO needs, so Room can check that they were handed to the
        // builder.
        _typeConvertersMap.put(ActionDataDao.class, ActionDataDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public ActionDataDao getActionDataDao() {
        // Returns without locking once the DAO is set; inside the lock, a second null check makes
        // sure only one DAO is built.
        if (_dao != null) {
            return _dao;
        }
        synchronized (this) {
            if (_dao == null) {
                _dao = new ActionDataDao_Impl(this);
            }
            return _dao;
        }
    }
}
