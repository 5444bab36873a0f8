/*
 * Implements the Room database for four tables: transfer tasks, their per-file progress rows,
 * backup tasks and backup progress rows. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops, validates and opens the schema, and the framework drives those callbacks when
 * the file is first created, migrated or opened. onOpen stores the live connection and starts the
 * invalidation tracker, which createInvalidationTracker binds to the same four table names. The
 * DAO getters lazily build one DAO per database instance, and clearAllTables empties every table
 * in one transaction and then compacts the file.
 */
package com.lzy.okserver.roomdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lzy.okserver.roomdb.dao.RoomBackupProgressDao;
import com.lzy.okserver.roomdb.dao.RoomBackupProgressDao_Impl;
import com.lzy.okserver.roomdb.dao.RoomOKBackupTaskDao;
import com.lzy.okserver.roomdb.dao.RoomOKBackupTaskDao_Impl;
import com.lzy.okserver.roomdb.dao.RoomOkTaskDao;
import com.lzy.okserver.roomdb.dao.RoomOkTaskDao_Impl;
import com.lzy.okserver.roomdb.dao.RoomProgressDao;
import com.lzy.okserver.roomdb.dao.RoomProgressDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database subclass; callers get DAOs through the four getters rather than constructing
 * DAO implementations themselves, so every DAO shares this instance's connection and invalidation
 * tracker.
 */
@SuppressWarnings("unchecked")
public final class RoomOkDataBase_Impl extends RoomOkDataBase {
    /**
     * Volatile so the unsynchronized first null check in getRoomOkTaskDao sees a fully built DAO
     * once another thread has published it inside the synchronized block.
     */
    private volatile RoomOkTaskDao _roomOkTaskDao;

    /**
     * Same lazy, volatile caching rule as _roomOkTaskDao, used by getRoomProgressDao.
     */
    private volatile RoomProgressDao _roomProgressDao;

    /**
     * Same lazy, volatile caching rule, used by getRoomBackupTaskDao even though the getter name
     * differs from the field name.
     */
    private volatile RoomOKBackupTaskDao _roomOKBackupTaskDao;

    /**
     * Same lazy, volatile caching rule, used by getRoomBackupProgressDao.
     */
    private volatile RoomBackupProgressDao _roomBackupProgressDao;

    /**
     * Builds the helper that opens the SQLite file; the callback handles creation, migration
     * checks and validation, and the configuration's factory produces the actual helper around it.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built with version 6; the two strings after the delegate, further down,
        // go to RoomOpenHelper, and the first must equal the one createAllTables writes into
        // room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            // Runs on a brand-new database; every statement uses IF NOT EXISTS, so running it
            // against a file that already holds some of these tables leaves them unchanged instead
            // of failing.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Task table keyed by tag, so two tasks with the same tag cannot coexist;
                // taskStateReason carries DEFAULT 0, so an insert that omits it stores 0, and
                // onValidateSchema expects that same default.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `room_okgo_task` (`encrypt` INTEGER NOT NULL, `encryptToken` TEXT, `currentSize` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `fraction` REAL NOT NULL, `priority` INTEGER NOT NULL, `status` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `date` INTEGER NOT NULL, `finishDate` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `childTaskId` TEXT NOT NULL, `taskStateReason` INTEGER NOT NULL DEFAULT 0, `taskType` TEXT NOT NULL, `taskKindClass` TEXT, `extra1` BLOB, `extra2` BLOB, `extra3` BLOB, `exception` BLOB, `tag` TEXT NOT NULL, `owner` TEXT NOT NULL, `dir` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `filePathFrom` TEXT NOT NULL, `filePathTo` TEXT NOT NULL, `uuid` TEXT, PRIMARY KEY(`tag`))");
                // Composite index whose leftmost column is owner, so SQLite can use it for lookups
                // constrained by owner, then optionally taskType, date and finishDate in that
                // order.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_room_okgo_task_owner_taskType_date_finishDate` ON `room_okgo_task` (`owner`, `taskType`, `date`, `finishDate`)");
                // Progress table with 33 columns, also keyed by tag; ownerTaskId is NOT NULL, so
                // every progress row must name an owning task id when inserted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `room_progress` (`childDir` INTEGER NOT NULL, `url` TEXT NOT NULL, `parentRemotePath` TEXT NOT NULL, `previousPath` TEXT, `encrypt` INTEGER NOT NULL, `encryptToken` TEXT, `folder` TEXT, `fraction` REAL NOT NULL, `totalSize` INTEGER NOT NULL, `currentSize` INTEGER NOT NULL, `endPosition` INTEGER NOT NULL, `status` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `date` INTEGER NOT NULL, `finishDate` INTEGER NOT NULL, `preSize` INTEGER NOT NULL, `md5` TEXT, `lastModifiedTime` INTEGER NOT NULL DEFAULT 0, `step` INTEGER NOT NULL, `identityId` INTEGER NOT NULL, `request` BLOB, `extra1` BLOB, `extra2` BLOB, `extra3` BLOB, `exception` BLOB, `pointInfo` TEXT, `tag` TEXT NOT NULL, `ownerTaskId` TEXT NOT NULL, `dir` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `uuid` TEXT, `filePathFrom` TEXT NOT NULL, `filePathTo` TEXT NOT NULL, PRIMARY KEY(`tag`))");
                // Index on ownerTaskId serves lookups of all progress rows that belong to one task
                // without scanning the whole table.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_room_progress_ownerTaskId` ON `room_progress` (`ownerTaskId`)");
                // Backup task table: shares most task columns with room_okgo_task but adds
                // lastRefreshTime, a non-null folder, backupType and enable, and has no taskType
                // or taskKindClass.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `room_ok_backup_task` (`encrypt` INTEGER NOT NULL, `encryptToken` TEXT, `currentSize` INTEGER NOT NULL, `totalSize` INTEGER NOT NULL, `fraction` REAL NOT NULL, `priority` INTEGER NOT NULL, `status` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `date` INTEGER NOT NULL, `finishDate` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `childTaskId` TEXT NOT NULL, `taskStateReason` INTEGER NOT NULL DEFAULT 0, `lastRefreshTime` INTEGER NOT NULL, `folder` TEXT NOT NULL, `backupType` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `extra1` BLOB, `extra2` BLOB, `extra3` BLOB, `exception` BLOB, `tag` TEXT NOT NULL, `owner` TEXT NOT NULL, `dir` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `filePathFrom` TEXT NOT NULL, `filePathTo` TEXT NOT NULL, `uuid` TEXT, PRIMARY KEY(`tag`))");
                // Unlike the task index above, this one has no taskType column, because the backup
                // table has none; lookups start from owner.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_room_ok_backup_task_owner_date_finishDate` ON `room_ok_backup_task` (`owner`, `date`, `finishDate`)");
                // Backup progress table: like room_progress but without childDir and identityId
                // and with an extra non-null backupType column, 32 columns in all.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `room_backup_progress` (`url` TEXT NOT NULL, `parentRemotePath` TEXT NOT NULL, `previousPath` TEXT, `encrypt` INTEGER NOT NULL, `encryptToken` TEXT, `folder` TEXT, `fraction` REAL NOT NULL, `totalSize` INTEGER NOT NULL, `currentSize` INTEGER NOT NULL, `endPosition` INTEGER NOT NULL, `status` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `date` INTEGER NOT NULL, `finishDate` INTEGER NOT NULL, `preSize` INTEGER NOT NULL, `md5` TEXT, `lastModifiedTime` INTEGER NOT NULL DEFAULT 0, `step` INTEGER NOT NULL, `request` BLOB, `extra1` BLOB, `extra2` BLOB, `extra3` BLOB, `exception` BLOB, `pointInfo` TEXT, `tag` TEXT NOT NULL, `ownerTaskId` TEXT NOT NULL, `dir` INTEGER NOT NULL, `backupType` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `uuid` TEXT, `filePathFrom` TEXT NOT NULL, `filePathTo` TEXT NOT NULL, PRIMARY KEY(`tag`))");
                // Same per-owner lookup index as room_progress, on the backup progress table.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_room_backup_progress_ownerTaskId` ON `room_backup_progress` (`ownerTaskId`)");
                // Bookkeeping table read by RoomOpenHelper on later opens; it is not dropped by
                // dropAllTables, so the stored string survives a destructive rebuild.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row id makes INSERT OR REPLACE overwrite the one existing row instead
                // of adding a second; the string must match the first string passed to
                // RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5cc79848b922431a2718b80b64d9e1db')");
            }

            // Drops the four data tables, then tells each registered callback that a destructive
            // migration happened so it can react before the tables are recreated.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS keeps each drop from failing when a table is already absent, for
                // example on a partly built file.
                _db.execSQL("DROP TABLE IF EXISTS `room_okgo_task`");
                _db.execSQL("DROP TABLE IF EXISTS `room_progress`");
                _db.execSQL("DROP TABLE IF EXISTS `room_ok_backup_task`");
                _db.execSQL("DROP TABLE IF EXISTS `room_backup_progress`");
                // mCallbacks stays null when no callbacks were registered, hence the guard; an
                // index loop is used so callbacks run in registration order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Called once the tables exist on a newly created file; it only forwards the event to
            // registered callbacks.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Same null guard and ordered loop as in dropAllTables.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs each time the file is opened, after creation or migration have finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection must be stored before the tracker is initialized, since the rest
                // of the database class and the DAOs read it through mDatabase.
                mDatabase = _db;
                // Sets up change tracking on this connection so observers of the four tables named
                // in createInvalidationTracker are notified after writes.
                internalInitInvalidationTracker(_db);
                // User callbacks run last, so they see an opened database with tracking already in
                // place.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Removes any FTS content-sync triggers before migrations alter tables; none of the
            // tables created above are FTS tables, so this finds nothing to drop here.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Done before migration steps run so such triggers cannot fire against tables that
                // are being rebuilt.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Left empty: with no FTS tables in this schema there are no sync triggers to recreate
            // after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Checks the real file against the expected schema one table at a time and returns at
            // the first mismatch; a false result makes the open fail with the message built here.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // Expected columns of room_okgo_task, sized for its 26 columns; HashMap order does
                // not matter, because TableInfo compares columns by name.
                final HashMap<String, TableInfo.Column> _columnsRoomOkgoTask = new HashMap<String, TableInfo.Column>(26);
                // Each Column gives name, SQLite type, whether NOT NULL, primary key position (0
                // means not part of the key) and default value; all five must agree with the
                // CREATE TABLE statement above.
                _columnsRoomOkgoTask.put("encrypt",
                        new TableInfo.Column("encrypt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("encryptToken",
                        new TableInfo.Column("encryptToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("currentSize",
                        new TableInfo.Column("currentSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("totalSize",
                        new TableInfo.Column("totalSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("fraction",
                        new TableInfo.Column("fraction", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("priority",
                        new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("status",
                        new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("lastModified",
                        new TableInfo.Column("lastModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("date",
                        new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("finishDate",
                        new TableInfo.Column("finishDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("duration",
                        new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("childTaskId",
                        new TableInfo.Column("childTaskId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The default is the string "0", mirroring DEFAULT 0 in the DDL; changing one
                // without the other makes validation fail on every open.
                _columnsRoomOkgoTask.put("taskStateReason",
                        new TableInfo.Column("taskStateReason", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("taskType",
                        new TableInfo.Column("taskType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("taskKindClass",
                        new TableInfo.Column("taskKindClass", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("extra1",
                        new TableInfo.Column("extra1", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("extra2",
                        new TableInfo.Column("extra2", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("extra3",
                        new TableInfo.Column("extra3", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("exception",
                        new TableInfo.Column("exception", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Primary key position 1 marks tag as the sole key column, matching PRIMARY
                // KEY(`tag`).
                _columnsRoomOkgoTask.put("tag",
                        new TableInfo.Column("tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("owner",
                        new TableInfo.Column("owner", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("dir",
                        new TableInfo.Column("dir", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("fileName",
                        new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("filePathFrom",
                        new TableInfo.Column("filePathFrom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("filePathTo",
                        new TableInfo.Column("filePathTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkgoTask.put("uuid",
                        new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys are declared, so the expected set is empty; a foreign key added
                // to the file by other means would still cause a mismatch.
                final HashSet<TableInfo.ForeignKey> _foreignKeysRoomOkgoTask = new HashSet<TableInfo.ForeignKey>(0);
                // Exactly one index is expected; an extra or missing index on the real table fails
                // validation.
                final HashSet<TableInfo.Index> _indicesRoomOkgoTask = new HashSet<TableInfo.Index>(1);
                // The false flag means a non-unique index, and the column list order must match
                // the CREATE INDEX order, because (owner, taskType) and (taskType, owner) are
                // different indexes.
                _indicesRoomOkgoTask.add(new TableInfo.Index("index_room_okgo_task_owner_taskType_date_finishDate", false, Arrays.asList("owner", "taskType", "date", "finishDate")));
                // Expected description assembled from the three parts above, used only for the
                // comparison and the error text.
                final TableInfo _infoRoomOkgoTask = new TableInfo("room_okgo_task", _columnsRoomOkgoTask, _foreignKeysRoomOkgoTask, _indicesRoomOkgoTask);
                // Reads the actual columns, foreign keys and indexes of the table from the open
                // file.
                final TableInfo _existingRoomOkgoTask = TableInfo.read(_db, "room_okgo_task");
                // Any difference in columns, keys or indexes counts as a mismatch, so the DDL,
                // this description and the stored identity string must all change together.
                if (!_infoRoomOkgoTask.equals(_existingRoomOkgoTask)) {
                    // The message prints both the expected and the found description so the
                    // differing column or index can be read off directly.
                    return new RoomOpenHelper.ValidationResult(false, "room_okgo_task(com.lzy.okserver.roomdb.RoomOkTask).\n"
                            + " Expected:\n" + _infoRoomOkgoTask + "\n"
                            + " Found:\n" + _existingRoomOkgoTask);
                }
                // Expected columns of room_progress, sized for its 33 columns.
                final HashMap<String, TableInfo.Column> _columnsRoomProgress = new HashMap<String, TableInfo.Column>(33);
                _columnsRoomProgress.put("childDir",
                        new TableInfo.Column("childDir", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("url",
                        new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("parentRemotePath",
                        new TableInfo.Column("parentRemotePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("previousPath",
                        new TableInfo.Column("previousPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("encrypt",
                        new TableInfo.Column("encrypt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("encryptToken",
                        new TableInfo.Column("encryptToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("folder",
                        new TableInfo.Column("folder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("fraction",
                        new TableInfo.Column("fraction", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("totalSize",
                        new TableInfo.Column("totalSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("currentSize",
                        new TableInfo.Column("currentSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("endPosition",
                        new TableInfo.Column("endPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("status",
                        new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("priority",
                        new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("date",
                        new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("finishDate",
                        new TableInfo.Column("finishDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("preSize",
                        new TableInfo.Column("preSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("md5",
                        new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // lastModifiedTime carries default "0" to mirror DEFAULT 0 in room_progress; it is
                // the only column of this table with a default.
                _columnsRoomProgress.put("lastModifiedTime",
                        new TableInfo.Column("lastModifiedTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("step",
                        new TableInfo.Column("step", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // identityId exists only in room_progress; the backup progress description below
                // leaves it out.
                _columnsRoomProgress.put("identityId",
                        new TableInfo.Column("identityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("request",
                        new TableInfo.Column("request", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("extra1",
                        new TableInfo.Column("extra1", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("extra2",
                        new TableInfo.Column("extra2", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("extra3",
                        new TableInfo.Column("extra3", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("exception",
                        new TableInfo.Column("exception", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("pointInfo",
                        new TableInfo.Column("pointInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // tag again holds primary key position 1, matching PRIMARY KEY(`tag`) for this
                // table.
                _columnsRoomProgress.put("tag",
                        new TableInfo.Column("tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("ownerTaskId",
                        new TableInfo.Column("ownerTaskId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("dir",
                        new TableInfo.Column("dir", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("fileName",
                        new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("uuid",
                        new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("filePathFrom",
                        new TableInfo.Column("filePathFrom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomProgress.put("filePathTo",
                        new TableInfo.Column("filePathTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRoomProgress = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRoomProgress = new HashSet<TableInfo.Index>(1);
                _indicesRoomProgress.add(new TableInfo.Index("index_room_progress_ownerTaskId", false, Arrays.asList("ownerTaskId")));
                // Expected description for room_progress, built and compared the same way as for
                // room_okgo_task.
                final TableInfo _infoRoomProgress = new TableInfo("room_progress", _columnsRoomProgress, _foreignKeysRoomProgress, _indicesRoomProgress);
                final TableInfo _existingRoomProgress = TableInfo.read(_db, "room_progress");
                // A mismatch here stops validation before the backup tables are read, so only the
                // first failing table is reported.
                if (!_infoRoomProgress.equals(_existingRoomProgress)) {
                    return new RoomOpenHelper.ValidationResult(false, "room_progress(com.lzy.okserver.roomdb.RoomProgress).\n"
                            + " Expected:\n" + _infoRoomProgress + "\n"
                            + " Found:\n" + _existingRoomProgress);
                }
                // Expected columns of room_ok_backup_task, sized for its 28 columns.
                final HashMap<String, TableInfo.Column> _columnsRoomOkBackupTask = new HashMap<String, TableInfo.Column>(28);
                _columnsRoomOkBackupTask.put("encrypt",
                        new TableInfo.Column("encrypt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("encryptToken",
                        new TableInfo.Column("encryptToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("currentSize",
                        new TableInfo.Column("currentSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("totalSize",
                        new TableInfo.Column("totalSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("fraction",
                        new TableInfo.Column("fraction", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("priority",
                        new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("status",
                        new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("lastModified",
                        new TableInfo.Column("lastModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("date",
                        new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("finishDate",
                        new TableInfo.Column("finishDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("duration",
                        new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("childTaskId",
                        new TableInfo.Column("childTaskId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("taskStateReason",
                        new TableInfo.Column("taskStateReason", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                // lastRefreshTime, folder, backupType and enable are the columns the backup task
                // table adds over room_okgo_task; all four are NOT NULL and have no default.
                _columnsRoomOkBackupTask.put("lastRefreshTime",
                        new TableInfo.Column("lastRefreshTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("folder",
                        new TableInfo.Column("folder", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // backupType is stored as INTEGER in both backup tables and must stay non-null in
                // both descriptions.
                _columnsRoomOkBackupTask.put("backupType",
                        new TableInfo.Column("backupType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("enable",
                        new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("extra1",
                        new TableInfo.Column("extra1", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("extra2",
                        new TableInfo.Column("extra2", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("extra3",
                        new TableInfo.Column("extra3", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("exception",
                        new TableInfo.Column("exception", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("tag",
                        new TableInfo.Column("tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("owner",
                        new TableInfo.Column("owner", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("dir",
                        new TableInfo.Column("dir", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("fileName",
                        new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("filePathFrom",
                        new TableInfo.Column("filePathFrom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("filePathTo",
                        new TableInfo.Column("filePathTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomOkBackupTask.put("uuid",
                        new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRoomOkBackupTask = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRoomOkBackupTask = new HashSet<TableInfo.Index>(1);
                // Expected non-unique index on (owner, date, finishDate), in the same column order
                // as its CREATE INDEX statement.
                _indicesRoomOkBackupTask.add(new TableInfo.Index("index_room_ok_backup_task_owner_date_finishDate", false, Arrays.asList("owner", "date", "finishDate")));
                final TableInfo _infoRoomOkBackupTask = new TableInfo("room_ok_backup_task", _columnsRoomOkBackupTask, _foreignKeysRoomOkBackupTask, _indicesRoomOkBackupTask);
                final TableInfo _existingRoomOkBackupTask = TableInfo.read(_db, "room_ok_backup_task");
                // Compared exactly like the two tables before it; a failure here means the first
                // two tables already matched.
                if (!_infoRoomOkBackupTask.equals(_existingRoomOkBackupTask)) {
                    return new RoomOpenHelper.ValidationResult(false, "room_ok_backup_task(com.lzy.okserver.roomdb.RoomOkBackupTask).\n"
                            + " Expected:\n" + _infoRoomOkBackupTask + "\n"
                            + " Found:\n" + _existingRoomOkBackupTask);
                }
                // Expected columns of room_backup_progress, sized for its 32 columns.
                final HashMap<String, TableInfo.Column> _columnsRoomBackupProgress = new HashMap<String, TableInfo.Column>(32);
                _columnsRoomBackupProgress.put("url",
                        new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("parentRemotePath",
                        new TableInfo.Column("parentRemotePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("previousPath",
                        new TableInfo.Column("previousPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("encrypt",
                        new TableInfo.Column("encrypt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("encryptToken",
                        new TableInfo.Column("encryptToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("folder",
                        new TableInfo.Column("folder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("fraction",
                        new TableInfo.Column("fraction", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("totalSize",
                        new TableInfo.Column("totalSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("currentSize",
                        new TableInfo.Column("currentSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("endPosition",
                        new TableInfo.Column("endPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("status",
                        new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("priority",
                        new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("date",
                        new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("finishDate",
                        new TableInfo.Column("finishDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("preSize",
                        new TableInfo.Column("preSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("md5",
                        new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("lastModifiedTime",
                        new TableInfo.Column("lastModifiedTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("step",
                        new TableInfo.Column("step", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("request",
                        new TableInfo.Column("request", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("extra1",
                        new TableInfo.Column("extra1", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("extra2",
                        new TableInfo.Column("extra2", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("extra3",
                        new TableInfo.Column("extra3", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("exception",
                        new TableInfo.Column("exception", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("pointInfo",
                        new TableInfo.Column("pointInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("tag",
                        new TableInfo.Column("tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("ownerTaskId",
                        new TableInfo.Column("ownerTaskId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("dir",
                        new TableInfo.Column("dir", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // backupType appears here, between dir and fileName, and is absent from
                // room_progress; map position is irrelevant to the check.
                _columnsRoomBackupProgress.put("backupType",
                        new TableInfo.Column("backupType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("fileName",
                        new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("uuid",
                        new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("filePathFrom",
                        new TableInfo.Column("filePathFrom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRoomBackupProgress.put("filePathTo",
                        new TableInfo.Column("filePathTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRoomBackupProgress = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRoomBackupProgress = new HashSet<TableInfo.Index>(1);
                // Expected single-column index on ownerTaskId, mirroring the per-owner index of
                // room_progress.
                _indicesRoomBackupProgress.add(new TableInfo.Index("index_room_backup_progress_ownerTaskId", false, Arrays.asList("ownerTaskId")));
                final TableInfo _infoRoomBackupProgress = new TableInfo("room_backup_progress", _columnsRoomBackupProgress, _foreignKeysRoomBackupProgress, _indicesRoomBackupProgress);
                final TableInfo _existingRoomBackupProgress = TableInfo.read(_db, "room_backup_progress");
                // Last table check; reaching the line after it means all four tables matched.
                if (!_infoRoomBackupProgress.equals(_existingRoomBackupProgress)) {
                    return new RoomOpenHelper.ValidationResult(false, "room_backup_progress(com.lzy.okserver.roomdb.RoomBackupProgress).\n"
                            + " Expected:\n" + _infoRoomBackupProgress + "\n"
                            + " Found:\n" + _existingRoomBackupProgress);
                }
                // Valid result with no message; the open then continues normally.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5cc79848b922431a2718b80b64d9e1db", "15b7daec53cba6e15135c3416797adbe");
        // The configuration.name value is the database name the factory opens; the callback built
        // above is attached so it runs on create, upgrade and open.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory chosen in the Room configuration decides which SQLite implementation backs
        // the helper; this method only returns it.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Registers the tables whose writes notify observers; the names must match the CREATE TABLE
     * statements exactly or changes to a misnamed table would go unseen.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty because no table here is an FTS shadow table mapped to a content table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Empty view map: the schema declares no views, so only these four base tables are
        // tracked.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "room_okgo_task","room_progress","room_ok_backup_task","room_backup_progress");
    }

    /**
     * Empties all four tables but keeps their structure and the room_master_table row, then
     * shrinks the file.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the database was configured to allow
        // main-thread queries, since the deletes and VACUUM can block.
        super.assertNotMainThread();
        // Fetches the writable connection first; the transaction below is opened through the
        // database class so the invalidation tracker sees the change.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes run in one transaction, so either every table is emptied or, on
            // failure, none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `room_okgo_task`");
            _db.execSQL("DELETE FROM `room_progress`");
            _db.execSQL("DELETE FROM `room_ok_backup_task`");
            _db.execSQL("DELETE FROM `room_backup_progress`");
            // Without this mark, endTransaction in the finally block would roll back all four
            // deletes.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not a delete threw, so the transaction is never left open.
            super.endTransaction();
            // A full WAL checkpoint copies logged pages back into the main file before VACUUM; the
            // returned cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when this call sits inside a caller's
            // outer transaction the VACUUM step is skipped.
            if (!_db.inTransaction()) {
                // Rebuilds the file to release the space freed by the deletes.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each DAO interface to the type converter classes its implementation declares it needs,
     * taken from a static list on each implementation.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // One entry per DAO, four in all; a DAO that needs no converters is still listed.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(RoomOkTaskDao.class, RoomOkTaskDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(RoomProgressDao.class, RoomProgressDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(RoomOKBackupTaskDao.class, RoomOKBackupTaskDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(RoomBackupProgressDao.class, RoomBackupProgressDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Double-checked lazy creation: the volatile read avoids locking once the DAO exists, and the
     * second check inside the lock stops two racing threads from building two instances.
     */
    @Override
    public RoomOkTaskDao getRoomOkTaskDao() {
        // Fast path with no lock, valid because the field is volatile.
        if (_roomOkTaskDao != null) {
            return _roomOkTaskDao;
        } else {
            // Locks on the database instance, which the three other DAO getters also use, so
            // creation of different DAOs is serialized too.
            synchronized(this) {
                // Rechecked under the lock because another thread may have built the DAO between
                // the first check and acquiring the lock.
                if(_roomOkTaskDao == null) {
                    _roomOkTaskDao = new RoomOkTaskDao_Impl(this);
                }
                // Returns from inside the lock so the caller gets the instance this thread saw
                // assigned.
                return _roomOkTaskDao;
            }
        }
    }

    /**
     * Same double-checked lazy creation as getRoomOkTaskDao, for the progress DAO.
     */
    @Override
    public RoomProgressDao getRoomProgressDao() {
        if (_roomProgressDao != null) {
            return _roomProgressDao;
        } else {
            synchronized(this) {
                if(_roomProgressDao == null) {
                    _roomProgressDao = new RoomProgressDao_Impl(this);
                }
                return _roomProgressDao;
            }
        }
    }

    /**
     * Same pattern for the backup task DAO, backed by the _roomOKBackupTaskDao field.
     */
    @Override
    public RoomOKBackupTaskDao getRoomBackupTaskDao() {
        if (_roomOKBackupTaskDao != null) {
            return _roomOKBackupTaskDao;
        } else {
            synchronized(this) {
                if(_roomOKBackupTaskDao == null) {
                    _roomOKBackupTaskDao = new RoomOKBackupTaskDao_Impl(this);
                }
                return _roomOKBackupTaskDao;
            }
        }
    }

    /**
     * Same pattern for the backup progress DAO; like the others it creates at most one instance
     * per database object.
     */
    @Override
    public RoomBackupProgressDao getRoomBackupProgressDao() {
        if (_roomBackupProgressDao != null) {
            return _roomBackupProgressDao;
        } else {
            synchronized(this) {
                if(_roomBackupProgressDao == null) {
                    _roomBackupProgressDao = new RoomBackupProgressDao_Impl(this);
                }
                return _roomBackupProgressDao;
            }
        }
    }
}
