/*
 * Opens, creates and checks the SQLite file behind DeviceBindRelationDataBase, which holds the
 * single device_bind_relation table. createOpenHelper wraps a delegate that Room calls to build,
 * drop and validate that table and to stamp its identity hash. Once the file is open, the
 * invalidation tracker watches the table, clearAllTables empties it, and getDeviceBindRelation
 * hands out one shared DAO.
 */
package com.dratanex.business_app.db;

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
 * The device_bind_relation database (DeviceBindRelation rows). What Room's processor makes for DeviceBindRelationDataBase (the processor does not run in this build):
 * the table, its schema check and the DAO.
 */
@SuppressWarnings("unchecked")
public final class DeviceBindRelationDataBase_Impl extends DeviceBindRelationDataBase {
    /**
     * Volatile, so a DAO built inside the lock is seen fully built by threads that read it outside
     * the lock.
     */
    private volatile DeviceBindRelationDao _dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1; if the file holds another version, Room runs
        // migrations or, when the builder allows it, dropAllTables and then createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // id is the autoincrement key, dratanex_no, role and status are NOT NULL integers,
                // and the four text columns may be null; onValidateSchema must list exactly these
                // eight columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `device_bind_relation` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `dratanex_no` INTEGER NOT NULL, `deviceSN` TEXT, `role` INTEGER NOT NULL, `status` INTEGER NOT NULL, `api_token` TEXT, `refresh_token` TEXT, `key` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 of room_master_table holds the identity hash, which Room compares on
                // every open with the hashes given to RoomOpenHelper, and Room refuses a file that
                // matches neither.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bd0e080932e3d139f5fc3fac842162de')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `device_bind_relation`");
                // Listeners hear of the destructive migration only after the table has been
                // dropped.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs after createAllTables on a new file, so callbacks see an empty table.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the tracker are set before any listener's onOpen runs, so
                // listeners get a ready database.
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
                // Drops any Room FTS sync triggers before migrating; this schema has no FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(8);
        // The arguments are name, type, notNull, primary-key position, default and source; id
        // alone has position 1, and every other column has 0.
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("dratanex_no", new TableInfo.Column("dratanex_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("deviceSN", new TableInfo.Column("deviceSN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("api_token", new TableInfo.Column("api_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("refresh_token", new TableInfo.Column("refresh_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _info = new TableInfo("device_bind_relation", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existing = TableInfo.read(_db, "device_bind_relation");
                // A difference in any column's type, nullability or key position fails validation,
                // and Room stops opening the file with the Expected and Found tables in the
                // message.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "device_bind_relation(com.dratanex.business_app.db).\n Expected:\n" + _info
                            + "\n Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "bd0e080932e3d139f5fc3fac842162de", "bd0e080932e3d139f5fc3fac842162de");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow or view tables are mapped, so observers are told only of writes to
        // device_bind_relation.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "device_bind_relation");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `device_bind_relation`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This finally block runs even if the DELETE fails; after a full WAL checkpoint,
            // VACUUM runs only outside a transaction, since SQLite refuses it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Room checks this map against the converters handed to its builder.
        _typeConvertersMap.put(DeviceBindRelationDao.class, DeviceBindRelationDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public DeviceBindRelationDao getDeviceBindRelation() {
        // Lock-free once the DAO exists; the second check inside the lock keeps two racing threads
        // from building two DAOs.
        if (_dao != null) {
            return _dao;
        }
        synchronized (this) {
            if (_dao == null) {
                _dao = new DeviceBindRelationDao_Impl(this);
            }
            return _dao;
        }
    }
}
