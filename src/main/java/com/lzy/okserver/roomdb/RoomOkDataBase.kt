/*
 * Defines the Room database stored in "room_task.db" at schema version 6. It holds four entity
 * tables and exposes one DAO per table. getInstance returns a lazily created singleton, and the
 * builder in buildDatabase sets up every open. When an older file is opened, Room chains the
 * registered migrations by their start and end versions, so a version 1 file runs 1→2, 2→3, 3→4,
 * 4→5 and 5→6 in that order before use. Each migration must leave tables, columns, nullability and
 * indices exactly as the entities declare, because Room checks the result against them and throws
 * on a mismatch.
 */
package com.lzy.okserver.roomdb

import android.content.Context
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lzy.okgo.OkGo
import com.lzy.okserver.roomdb.dao.RoomBackupProgressDao
import com.lzy.okserver.roomdb.dao.RoomOKBackupTaskDao
import com.lzy.okserver.roomdb.dao.RoomOkTaskDao
import com.lzy.okserver.roomdb.dao.RoomProgressDao

@Database(
    entities = [RoomOkTask::class, RoomOkBackupTask::class, RoomProgress::class, RoomBackupProgress::class],
    version = 6, exportSchema = true)
/**
 * The registered converter class supplies conversions for entity field types SQLite cannot store
 * directly, such as the Serializable and Throwable fields that the migrations lay out as BLOB
 * columns.
 */
@TypeConverters(RoomTypeConverter::class)
abstract class RoomOkDataBase: RoomDatabase() {

    /**
     * Room generates the implementation of each abstract DAO property; callers reach the tables
     * only through these properties on the singleton.
     */
    abstract val roomOkTaskDao: RoomOkTaskDao


    abstract val roomBackupTaskDao: RoomOKBackupTaskDao

    abstract val roomProgressDao: RoomProgressDao

    abstract val roomBackupProgressDao: RoomBackupProgressDao

    companion object {

        /**
         * Volatile so that a reference written inside the synchronized block in getInstance is
         * seen by threads reading it on the unlocked fast path.
         */
        @Volatile
        private var instance: RoomOkDataBase? = null
        /**
         * Tag used by the log lines in the onCreate and onOpen callbacks.
         */
        private val TAG = RoomOkDataBase::class.java.simpleName

        /**
         * File name under the app's database directory; changing it opens a new empty database
         * instead of migrating the existing one.
         */
        private const val DB_NAME = "room_task.db"

        /**
         * 数据库版本1 升级到 2：
         *
         * 新增以下表
         * - room_ok_backup_task
         * - room_backup_progress
         *
         * room_progress 新增字段
         * - lastModifiedTime
         * - previousPath
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            // Runs once when a version 1 file is opened. Room wraps a migration in a transaction,
            // so any failing statement rolls back every step here. MIGRATION_2_3 later drops and
            // recreates both new tables, so their layout here only matters until that step runs.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 创建新表 room_ok_backup_task
                database.execSQL("""CREATE TABLE IF NOT EXISTS `room_ok_backup_task` 
                    (`tag` TEXT NOT NULL, `owner` TEXT, `dir` INTEGER NOT NULL, `fileName` TEXT, `filePathFrom` TEXT, `filePathTo` TEXT, `uuid` TEXT, `encrypt` INTEGER NOT NULL, `encryptToken` TEXT, `totalSize` INTEGER NOT NULL, `fraction` REAL NOT NULL, `priority` INTEGER NOT NULL, `status` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `date` INTEGER NOT NULL, `finishDate` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `childTaskId` TEXT, `extra1` BLOB, `extra2` BLOB, `extra3` BLOB, `exception` BLOB, `lastRefreshTime` INTEGER NOT NULL, `folder` TEXT, `backupType` INTEGER NOT NULL, `enable` INTEGER NOT NULL, PRIMARY KEY(`tag`))""")
                // 为 room_ok_backup_task 创建索引
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_room_ok_backup_task_owner` ON `room_ok_backup_task` (`owner`)")

                // 创建新表 room_backup_progress
                database.execSQL("""CREATE TABLE IF NOT EXISTS `room_backup_progress` (
                    `tag` TEXT NOT NULL, `ownerTaskId` TEXT NOT NULL, `url` TEXT, `dir` INTEGER NOT NULL, `parentRemotePath` TEXT, `uuid` TEXT, `fileName` TEXT, 
                    `filePathFrom` TEXT, `filePathTo` TEXT, `previousPath` TEXT, `encrypt` INTEGER NOT NULL, `encryptToken` TEXT, `folder` TEXT, `fraction` REAL NOT NULL, 
                    `totalSize` INTEGER NOT NULL, `currentSize` INTEGER NOT NULL, `endPosition` INTEGER NOT NULL, `status` INTEGER NOT NULL, `priority` INTEGER NOT NULL, 
                    `date` INTEGER NOT NULL, `finishDate` INTEGER NOT NULL, `preSize` INTEGER NOT NULL, `md5` TEXT, 
                    `lastModifiedTime` INTEGER NOT NULL DEFAULT 0, `step` INTEGER NOT NULL, `request` BLOB, `extra1` BLOB, 
                    `extra2` BLOB, `extra3` BLOB, `exception` BLOB, `pointInfo` TEXT, `backupType` INTEGER NOT NULL, PRIMARY KEY(`tag`))""")
                // 为 room_backup_progress 创建索引
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_room_backup_progress_ownerTaskId` ON `room_backup_progress` (`ownerTaskId`)")

                // 修改 room_progress 表添加字段
                database.execSQL("ALTER TABLE `room_progress` ADD COLUMN `lastModifiedTime` INTEGER NOT NULL DEFAULT 0")
                // A nullable column without a default, so every existing row gets NULL.
                // lastModifiedTime above needs DEFAULT 0 because SQLite rejects adding a NOT NULL
                // column that has no non-null default.
                database.execSQL("ALTER TABLE `room_progress` ADD COLUMN `previousPath` TEXT")

            }
        }



        /**
         * 数据库版本2 升级到 3：
         *
         * 重建以下表
         * - room_okgo_task  // 新增 currentSize、taskStateReason
         * - room_progress
         *
         * 删除并重建以下表
         * - room_ok_backup_task
         * - room_backup_progress
         */

        val MIGRATION_2_3 = object : Migration(2, 3) {
            // Adds columns and tightens several columns to NOT NULL in room_okgo_task and
            // room_progress, which SQLite cannot do in place, so each table is rebuilt by rename,
            // create, copy, drop. The copy needs every old row to hold a value in the columns that
            // are now NOT NULL, such as fileName or childTaskId; otherwise the INSERT fails and
            // the migration rolls back. In room_okgo_task, currentSize is copied as the literal 0
            // and taskStateReason takes its DEFAULT 0. Each index is created after the drop
            // because the renamed old table keeps the index name, so IF NOT EXISTS would otherwise
            // skip it.
            override fun migrate(database: SupportSQLiteDatabase) {

                // 更新 room_okgo_task
                // 首先将旧表重命名
                database.execSQL("ALTER TABLE `room_okgo_task` RENAME TO `room_okgo_task_old`")
                // 创建新表
                database.execSQL("CREATE TABLE IF NOT EXISTS `room_okgo_task` (" +
                        "`tag` TEXT NOT NULL, " +
                        " `owner` TEXT NOT NULL, " +
                        " `dir` INTEGER NOT NULL, " +
                        " `fileName` TEXT NOT NULL, " +       // 不重建表的时候， ALTER TABLE tableName ALTER COLUMN colName TEXT NOT NULL  无效
                        "`filePathFrom` TEXT NOT NULL, " +
                        " `filePathTo` TEXT NOT NULL, " +
                        "`uuid` TEXT, " +
                        "`taskType` TEXT NOT NULL, " +
                        "`taskKindClass` TEXT, " +
                        "`encrypt` INTEGER NOT NULL, " +
                        "`encryptToken` TEXT, " +
                        "`currentSize` INTEGER NOT NULL, " +
                        "`totalSize` INTEGER NOT NULL, " +
                        " `fraction` REAL NOT NULL, " +
                        "`priority` INTEGER NOT NULL, " +
                        "`status` INTEGER NOT NULL, " +
                        "`lastModified` INTEGER NOT NULL, " +
                        "`date` INTEGER NOT NULL, " +
                        "`finishDate` INTEGER NOT NULL, " +
                        "`duration` INTEGER NOT NULL, " +
                        "`childTaskId` TEXT NOT NULL, " +
                        "`taskStateReason` INTEGER NOT NULL DEFAULT 0, " +
                        "`extra1` BLOB, " +
                        "`extra2` BLOB, " +
                        "`extra3` BLOB, " +
                        "`exception` BLOB, " +
                        "PRIMARY KEY(`tag`))")
                // 复制数据
                database.execSQL("INSERT INTO `room_okgo_task` (tag, owner, dir,fileName,filePathFrom,filePathTo,uuid,taskType,taskKindClass,encrypt,encryptToken,currentSize,totalSize,fraction,priority,status,lastModified,date,finishDate,duration,childTaskId,extra1,extra2,extra3,exception) SELECT tag, owner, dir,fileName,filePathFrom,filePathTo,uuid,taskType,taskKindClass,encrypt,encryptToken,0,totalSize,fraction,priority,status,lastModified,date,finishDate,duration,childTaskId,extra1,extra2,extra3,exception FROM `room_okgo_task_old`")
                // 删除旧表
                database.execSQL("DROP TABLE `room_okgo_task_old`")
                // 重建索引
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_room_okgo_task_owner` ON `room_okgo_task` (`owner`)")


                // 更新 room_progress
                // 首先将旧表重命名
                database.execSQL("ALTER TABLE `room_progress` RENAME TO `room_progress_old`")
                // 创建新表
                database.execSQL("CREATE TABLE IF NOT EXISTS `room_progress` " +
                        " ( `tag` TEXT NOT NULL, " +
                        "`ownerTaskId` TEXT NOT NULL, " +
                        "`dir` INTEGER NOT NULL, " +
                        "`fileName` TEXT NOT NULL, " +
                        "`uuid` TEXT, " +
                        "`filePathFrom` TEXT NOT NULL, " +
                        "`filePathTo` TEXT NOT NULL, " +
                        "`url` TEXT NOT NULL, " +
                        " `parentRemotePath` TEXT NOT NULL, " +
                        " `previousPath` TEXT, " +
                        " `encrypt` INTEGER NOT NULL, " +
                        " `encryptToken` TEXT, " +
                        " `folder` TEXT, " +
                        " `fraction` REAL NOT NULL, " +
                        "`totalSize` INTEGER NOT NULL, " +
                        "`currentSize` INTEGER NOT NULL, " +
                        "`endPosition` INTEGER NOT NULL, " +
                        "`status` INTEGER NOT NULL, " +
                        "`priority` INTEGER NOT NULL, " +
                        "`date` INTEGER NOT NULL, " +
                        "`finishDate` INTEGER NOT NULL, " +
                        "`preSize` INTEGER NOT NULL, " +
                        "`md5` TEXT, " +
                        " `lastModifiedTime` INTEGER NOT NULL DEFAULT 0, " +
                        "`step` INTEGER NOT NULL, " +
                        "`request` BLOB, " +
                        "`extra1` BLOB, " +
                        "`extra2` BLOB, " +
                        "`extra3` BLOB, " +
                        "`exception` BLOB, " +
                        "`pointInfo` TEXT, " +
                        "PRIMARY KEY(`tag`))")
                // 复制数据
                database.execSQL("INSERT INTO `room_progress` (tag,ownerTaskId,dir,fileName,uuid,filePathFrom,filePathTo,url,parentRemotePath,previousPath,encrypt,encryptToken,folder,fraction,totalSize,currentSize,endPosition,status,priority,date,finishDate,preSize,md5,lastModifiedTime,step,request,extra1,extra2,extra3,exception,pointInfo) " +
                        "SELECT tag,ownerTaskId,dir,fileName,uuid,filePathFrom,filePathTo,url,parentRemotePath,previousPath,encrypt,encryptToken,folder,fraction,totalSize,currentSize,endPosition,status,priority,date,finishDate,preSize,md5,lastModifiedTime,step,request,extra1,extra2,extra3,exception,pointInfo FROM `room_progress_old`")
                // 删除旧表
                database.execSQL("DROP TABLE `room_progress_old`")
                // 重建索引
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_room_progress_ownerTaskId` ON `room_progress` (`ownerTaskId`)")

                // 删除并重建 room_ok_backup_task
                database.execSQL("DROP TABLE `room_ok_backup_task`")       // 删除 原 room_ok_backup_task
                // The old backup task table is dropped without copying, so any backup task rows
                // from version 2 are discarded. The new layout lists its columns in a different
                // order, which Room's schema check accepts because it compares columns by name.
                database.execSQL("CREATE TABLE IF NOT EXISTS `room_ok_backup_task` (" +
                        "`encrypt` INTEGER NOT NULL, " +
                        "`encryptToken` TEXT, " +
                        "`currentSize` INTEGER NOT NULL, " +
                        "`totalSize` INTEGER NOT NULL, " +
                        " `fraction` REAL NOT NULL, " +
                        "`priority` INTEGER NOT NULL, " +
                        "`status` INTEGER NOT NULL, " +
                        "`lastModified` INTEGER NOT NULL, " +
                        "`date` INTEGER NOT NULL, " +
                        "`finishDate` INTEGER NOT NULL, " +
                        "`duration` INTEGER NOT NULL, " +
                        "`childTaskId` TEXT NOT NULL, " +
                        "`taskStateReason` INTEGER NOT NULL DEFAULT 0, " +
                        "`lastRefreshTime` INTEGER NOT NULL, " +
                        "`folder` TEXT NOT NULL, " +
                        "`backupType` INTEGER NOT NULL, " +
                        "`enable` INTEGER NOT NULL, " +
                        "`extra1` BLOB, " +
                        "`extra2` BLOB, " +
                        "`extra3` BLOB, " +
                        "`exception` BLOB, " +
                        "`tag` TEXT NOT NULL, " +
                        "`owner` TEXT NOT NULL, " +
                        "`dir` INTEGER NOT NULL, " +
                        "`fileName` TEXT NOT NULL, " +
                        "`filePathFrom` TEXT NOT NULL, " +
                        "`filePathTo` TEXT NOT NULL, " +
                        "`uuid` TEXT, " +
                        "PRIMARY KEY(`tag`))")
                // 重建索引
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_room_ok_backup_task_owner` ON `room_ok_backup_task` (`owner`)")


                // 删除并重建 room_backup_progress
                database.execSQL("DROP TABLE `room_backup_progress`")       // 删除 原 room_backup_progress
                // Same drop-and-recreate for backup progress: existing rows are not carried over,
                // and the ownerTaskId index is created on the new table after the drop.
                database.execSQL("CREATE TABLE IF NOT EXISTS `room_backup_progress` (" +
                        " `url` TEXT NOT NULL, " +
                        " `parentRemotePath` TEXT NOT NULL, " +
                        " `previousPath` TEXT, " +
                        " `encrypt` INTEGER NOT NULL, " +
                        " `encryptToken` TEXT, " +
                        " `folder` TEXT, " +
                        " `fraction` REAL NOT NULL, " +
                        "`totalSize` INTEGER NOT NULL, " +
                        "`currentSize` INTEGER NOT NULL, " +
                        "`endPosition` INTEGER NOT NULL, " +
                        "`status` INTEGER NOT NULL, " +
                        "`priority` INTEGER NOT NULL, " +
                        "`date` INTEGER NOT NULL, " +
                        "`finishDate` INTEGER NOT NULL, " +
                        "`preSize` INTEGER NOT NULL, " +
                        "`md5` TEXT, " +
                        " `lastModifiedTime` INTEGER NOT NULL DEFAULT 0, " +
                        "`step` INTEGER NOT NULL, " +
                        "`request` BLOB, " +
                        "`extra1` BLOB, " +
                        "`extra2` BLOB, " +
                        "`extra3` BLOB, " +
                        "`exception` BLOB, " +
                        "`pointInfo` TEXT, " +
                        "`filePathFrom` TEXT NOT NULL, " +
                        "`filePathTo` TEXT NOT NULL, " +
                        "`backupType` INTEGER NOT NULL, " +
                        "`tag` TEXT NOT NULL, " +
                        "`ownerTaskId` TEXT NOT NULL, " +
                        "`dir` INTEGER NOT NULL, " +
                        "`fileName` TEXT NOT NULL, " +
                        "`uuid` TEXT, " +
                        "PRIMARY KEY(`tag`))")
                // 重建索引
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_room_backup_progress_ownerTaskId` ON `room_backup_progress` (`ownerTaskId`)")

            }
        }

        /**
         * 数据库版本3 升级
         *
         * RoomProgress 新增字段
         *
         * - childDir
         */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            // ADD COLUMN with DEFAULT 0 gives every existing room_progress row childDir = 0.
            // SQLite only accepts the NOT NULL constraint because of that default.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 更新 room_progress  新增 childDir
                database.execSQL("ALTER TABLE `room_progress` ADD COLUMN `childDir` INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * 数据库版本4 升级
         *
         * RoomProgress 新增字段
         *
         * - identityId
         */
        val MIGRATION_4_5 = object : Migration(4, 5) {
            // Same pattern as MIGRATION_3_4: every existing room_progress row gets identityId = 0.
            override fun migrate(database: SupportSQLiteDatabase) {
                // 更新 room_progress  新增 identityId
                database.execSQL("ALTER TABLE `room_progress` ADD COLUMN `identityId` INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * 数据库版本5 升级：将 owner 单列索引替换为组合索引
         */
        val MIGRATION_5_6 = object : Migration(5, 6) {
            // DROP INDEX has no IF EXISTS, so this step relies on the single-column owner indices
            // created in earlier versions. If either one is absent, the statement fails and the
            // migration rolls back.
            override fun migrate(database: SupportSQLiteDatabase) {
                //OkGo_Task
                database.execSQL("DROP INDEX `index_room_okgo_task_owner`")
                // The name follows Room's index_<table>_<columns> naming, so it matches the Index
                // on owner, taskType, date and finishDate that RoomOkTask declares. Under any
                // other name, Room's schema check after migration would fail.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_room_okgo_task_owner_taskType_date_finishDate` ON `room_okgo_task` (`owner`, `taskType`, `date`, `finishDate`)")
            //RoomBackupTask
            database.execSQL("DROP INDEX `index_room_ok_backup_task_owner`")
            // Built the same way for room_ok_backup_task, using owner, date and finishDate as the
            // indexed columns.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_room_ok_backup_task_owner_date_finishDate` ON `room_ok_backup_task` (`owner`, `date`, `finishDate`)")
            }
        }

        val MIGRATION_100_101 = object : Migration(100, 101) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 1. 创建新表
                database.execSQL(
                    """
            CREATE TABLE users_new (
                userid TEXT NOT NULL,
                username TEXT,
                last_update INTEGER,
                PRIMARY KEY(userid)
            )
            """.trimIndent()
                )

                // 2. 把旧表数据全部复制到新表
                database.execSQL("INSERT INTO users_new (userid, username, last_update) SELECT userid, username, last_update FROM users")

                // 3. 删除旧表
                database.execSQL("DROP TABLE users")

                // 4. 重命名新表为旧表名
                database.execSQL("ALTER TABLE users_new RENAME TO users")
            }
        }


        /*
         * 创建或获取 Room 数据库对象  Room database
         */
        @JvmStatic
        fun getInstance(): RoomOkDataBase {
            // Double-checked locking. Once the instance is built, the unlocked read returns it.
            // The second check inside synchronized stops two threads that both saw null from each
            // building a database.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(OkGo.getInstance().context).also {
                    instance = it
                }
            }
        }

        private fun buildDatabase(context: Context): RoomOkDataBase {
            // Takes the context from OkGo, so OkGo's context must already be set before the first
            // getInstance call. Queries are allowed on the main thread. TRUNCATE journal mode uses
            // a rollback journal that is truncated after each commit instead of write-ahead
            // logging. The registered migrations cover every step from 1 to 6; a file at a version
            // with no path makes Room throw on open.
            return Room.databaseBuilder(
                OkGo.getInstance().context,
                RoomOkDataBase::class.java,
                DB_NAME
            )
                .allowMainThreadQueries()
                .setJournalMode(JournalMode.TRUNCATE)
                .addMigrations(
                    MIGRATION_1_2,
                    MIGRATION_2_3,
                    MIGRATION_3_4,
                    MIGRATION_4_5,
                    MIGRATION_5_6
                )
                .addCallback(object : Callback() {
                    // Called only when the database file is created at the current version, not
                    // after migrating an existing file.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        Log.d(TAG, "onCreate()")
                        super.onCreate(db)
                    }

                    // Called on every open, after any needed migrations have completed.
                    override fun onOpen(db: SupportSQLiteDatabase) {
                        Log.d(TAG, "onOpen()")
                        super.onOpen(db)
                    }
                })
                .build()
        }
    }

}
