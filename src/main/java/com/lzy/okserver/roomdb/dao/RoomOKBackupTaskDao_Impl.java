/*
 * Stores backup tasks in the room_ok_backup_task table and reads them back as RoomOkBackupTask
 * objects, working against one RoomDatabase through Room's insert, delete and update adapters,
 * shared statements and pooled queries. Each write wraps its statement in a transaction: save,
 * update, delete and the bulk reset and delete statements, with the int-returning ones reporting
 * how many rows changed. Every list query reads task rows in two passes. The first collects each
 * row's childTaskId, then the room_backup_progress rows whose ownerTaskId is one of those ids are
 * loaded, and the second pairs each task with its progress list, all inside one transaction.
 * Serializable extras, throwables, requests and point info cross the database as blobs or text
 * through the single RoomTypeConverter the class holds.
 */
package com.lzy.okserver.roomdb.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lzy.okserver.roomdb.RoomBackupProgress;
import com.lzy.okserver.roomdb.RoomBackupTaskAndProgress;
import com.lzy.okserver.roomdb.RoomOkBackupTask;
import com.lzy.okserver.roomdb.RoomTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Implements RoomOKBackupTaskDao against one RoomDatabase. Every write path and every relation
 * query opens a transaction and marks it successful only after the statement or cursor work
 * finishes, so an exception thrown midway lets endTransaction roll the work back. Compiled
 * statements and queries are borrowed from Room pools and handed back in finally blocks. A method
 * added here should keep that acquire-then-release pairing on every path, including exceptions.
 */
@SuppressWarnings("unchecked")
public final class RoomOKBackupTaskDao_Impl implements RoomOKBackupTaskDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against. The
   * transactions begun and ended here are also opened on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole task rows with INSERT OR REPLACE. It is used by save and saveAll, which wrap it
   * in a transaction.
   */
  private final EntityInsertionAdapter<RoomOkBackupTask> __insertionAdapterOfRoomOkBackupTask;

  /**
   * Single converter instance shared by every bind and every row read in this class. It turns
   * extras, exceptions, requests and point info to and from their stored forms.
   */
  private final RoomTypeConverter __roomTypeConverter = new RoomTypeConverter();

  /**
   * Deletes rows by the task's tag alone; no other field of the passed task takes part in the
   * match.
   */
  private final EntityDeletionOrUpdateAdapter<RoomOkBackupTask> __deletionAdapterOfRoomOkBackupTask;

  /**
   * Rewrites all 28 columns of the row whose tag equals the task's tag.
   */
  private final EntityDeletionOrUpdateAdapter<RoomOkBackupTask> __updateAdapterOfRoomOkBackupTask;

  /**
   * Reusable compiled UPDATE that puts an owner's tasks back to status 0; see resetTasksStatus.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetTasksStatus;

  /**
   * Reusable compiled UPDATE that backfills lastModified from date for one owner; see
   * resetTasksRefreshTime.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetTasksRefreshTime;

  /**
   * Reusable compiled DELETE keyed on childTaskId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByChildTaskId;

  /**
   * Reusable compiled DELETE keyed on owner and folder together.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByFolder;

  /**
   * Builds every adapter and shared statement against the given database. The SQL text each one
   * returns from createQuery fixes the placeholder order that its bind method, or its caller, must
   * follow.
   */
  public RoomOKBackupTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter. createQuery lists the 28 columns and bind fills placeholders 1 to 28 in
    // exactly that order, so adding, removing or reordering a column means changing both together,
    // and the update adapter as well.
    this.__insertionAdapterOfRoomOkBackupTask = new EntityInsertionAdapter<RoomOkBackupTask>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing row on a unique or primary key
        // constraint removes the old row instead of failing. Saving a task whose key already
        // exists therefore overwrites the stored row.
        return "INSERT OR REPLACE INTO `room_ok_backup_task` (`encrypt`,`encryptToken`,`currentSize`,`totalSize`,`fraction`,`priority`,`status`,`lastModified`,`date`,`finishDate`,`duration`,`childTaskId`,`taskStateReason`,`lastRefreshTime`,`folder`,`backupType`,`enable`,`extra1`,`extra2`,`extra3`,`exception`,`tag`,`owner`,`dir`,`fileName`,`filePathFrom`,`filePathTo`,`uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one task into the insert statement. Nullable strings and converter outputs bind SQL
      // NULL when null, primitives bind directly, and booleans become 1 or 0. The index of each
      // bind must match the column's position in createQuery.
      @Override
      public void bind(SupportSQLiteStatement stmt, RoomOkBackupTask value) {
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The read paths turn
        // any nonzero integer back into true.
        _tmp = value.encrypt ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // A null reference goes through bindNull, so a null token is stored as SQL NULL; the read
        // paths map that NULL back to null.
        if (value.encryptToken == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.encryptToken);
        }
        // These numeric fields are primitives and cannot be null, so they bind without a null
        // check.
        stmt.bindLong(3, value.currentSize);
        stmt.bindLong(4, value.totalSize);
        // fraction is bound as a double but read back with getFloat in the query methods, so a
        // stored value returns at float precision.
        stmt.bindDouble(5, value.fraction);
        stmt.bindLong(6, value.priority);
        stmt.bindLong(7, value.status);
        stmt.bindLong(8, value.lastModified);
        stmt.bindLong(9, value.date);
        stmt.bindLong(10, value.finishDate);
        stmt.bindLong(11, value.duration);
        if (value.childTaskId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.childTaskId);
        }
        stmt.bindLong(13, value.taskStateReason);
        stmt.bindLong(14, value.lastRefreshTime);
        if (value.folder == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.folder);
        }
        stmt.bindLong(16, value.backupType);
        final int _tmp_1;
        _tmp_1 = value.enable ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        // extra1 is read through its getter, while extra2 and extra3 are read as fields. Each is
        // turned into bytes by the converter and stored as a BLOB, or as NULL when the converter
        // yields null.
        final byte[] _tmp_2 = __roomTypeConverter.convertObjectToBytes(value.getExtra1());
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindBlob(18, _tmp_2);
        }
        final byte[] _tmp_3 = __roomTypeConverter.convertObjectToBytes(value.extra2);
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindBlob(19, _tmp_3);
        }
        final byte[] _tmp_4 = __roomTypeConverter.convertObjectToBytes(value.extra3);
        if (_tmp_4 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindBlob(20, _tmp_4);
        }
        // The task's exception is stored as a blob made by the converter. The read paths rebuild
        // it with convertBytesToThrowable.
        final byte[] _tmp_5 = __roomTypeConverter.convertThrowableToBytes(value.exception);
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindBlob(21, _tmp_5);
        }
        // tag fills placeholder 22. It is also the only column that the delete and update adapters
        // match on.
        if (value.tag == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.tag);
        }
        if (value.owner == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.owner);
        }
        final int _tmp_6;
        _tmp_6 = value.dir ? 1 : 0;
        stmt.bindLong(24, _tmp_6);
        if (value.fileName == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.fileName);
        }
        if (value.filePathFrom == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.filePathFrom);
        }
        if (value.filePathTo == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.filePathTo);
        }
        // uuid fills placeholder 28, the last of the 28 in createQuery.
        if (value.uuid == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.uuid);
        }
      }
    };
    // Deletion adapter used by delete and deleteAll. Its bind fills the single placeholder from
    // the task's tag.
    this.__deletionAdapterOfRoomOkBackupTask = new EntityDeletionOrUpdateAdapter<RoomOkBackupTask>(__db) {
      @Override
      public String createQuery() {
        // Only the tag column identifies the row, so two different task objects with equal tags
        // delete the same row.
        return "DELETE FROM `room_ok_backup_task` WHERE `tag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomOkBackupTask value) {
        // A null tag binds NULL, and tag = NULL is never true in SQL. A task with a null tag
        // therefore deletes nothing and adds 0 to the count.
        if (value.tag == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.tag);
        }
      }
    };
    // Update adapter used by update and updateAll. Its bind fills the 28 SET values and then the
    // tag again as placeholder 29 for the WHERE clause.
    this.__updateAdapterOfRoomOkBackupTask = new EntityDeletionOrUpdateAdapter<RoomOkBackupTask>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets the update go through even if the new values collide with a different
        // row on a unique constraint; that other row is removed. Because tag is both set and
        // matched from the same field, the row keeps the tag it was found by.
        return "UPDATE OR REPLACE `room_ok_backup_task` SET `encrypt` = ?,`encryptToken` = ?,`currentSize` = ?,`totalSize` = ?,`fraction` = ?,`priority` = ?,`status` = ?,`lastModified` = ?,`date` = ?,`finishDate` = ?,`duration` = ?,`childTaskId` = ?,`taskStateReason` = ?,`lastRefreshTime` = ?,`folder` = ?,`backupType` = ?,`enable` = ?,`extra1` = ?,`extra2` = ?,`extra3` = ?,`exception` = ?,`tag` = ?,`owner` = ?,`dir` = ?,`fileName` = ?,`filePathFrom` = ?,`filePathTo` = ?,`uuid` = ? WHERE `tag` = ?";
      }

      // Binds the same 28 values in the same order as the insert adapter, then the tag once more.
      // Keep the two bind methods in step with each other and with their queries.
      @Override
      public void bind(SupportSQLiteStatement stmt, RoomOkBackupTask value) {
        final int _tmp;
        _tmp = value.encrypt ? 1 : 0;
        stmt.bindLong(1, _tmp);
        if (value.encryptToken == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.encryptToken);
        }
        stmt.bindLong(3, value.currentSize);
        stmt.bindLong(4, value.totalSize);
        stmt.bindDouble(5, value.fraction);
        stmt.bindLong(6, value.priority);
        stmt.bindLong(7, value.status);
        stmt.bindLong(8, value.lastModified);
        stmt.bindLong(9, value.date);
        stmt.bindLong(10, value.finishDate);
        stmt.bindLong(11, value.duration);
        if (value.childTaskId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.childTaskId);
        }
        stmt.bindLong(13, value.taskStateReason);
        stmt.bindLong(14, value.lastRefreshTime);
        if (value.folder == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.folder);
        }
        stmt.bindLong(16, value.backupType);
        final int _tmp_1;
        _tmp_1 = value.enable ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final byte[] _tmp_2 = __roomTypeConverter.convertObjectToBytes(value.getExtra1());
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindBlob(18, _tmp_2);
        }
        final byte[] _tmp_3 = __roomTypeConverter.convertObjectToBytes(value.extra2);
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindBlob(19, _tmp_3);
        }
        final byte[] _tmp_4 = __roomTypeConverter.convertObjectToBytes(value.extra3);
        if (_tmp_4 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindBlob(20, _tmp_4);
        }
        final byte[] _tmp_5 = __roomTypeConverter.convertThrowableToBytes(value.exception);
        if (_tmp_5 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindBlob(21, _tmp_5);
        }
        if (value.tag == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.tag);
        }
        if (value.owner == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.owner);
        }
        final int _tmp_6;
        _tmp_6 = value.dir ? 1 : 0;
        stmt.bindLong(24, _tmp_6);
        if (value.fileName == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.fileName);
        }
        if (value.filePathFrom == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.filePathFrom);
        }
        if (value.filePathTo == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.filePathTo);
        }
        if (value.uuid == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.uuid);
        }
        // Placeholder 29 is the WHERE tag = ? of the query. With a null tag nothing matches and
        // handle reports 0 rows.
        if (value.tag == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.tag);
        }
      }
    };
    // Shared statement for resetTasksStatus. Callers take the compiled statement with acquire and
    // must hand it back with release after each use.
    this.__preparedStmtOfResetTasksStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row of the bound owner whose status is 4 or lower becomes 0. For example, status 3
        // becomes 0 and status 0 stays 0, while status 5 is untouched.
        final String _query = "UPDATE room_ok_backup_task SET status = 0 WHERE owner=? AND status <= 4";
        return _query;
      }
    };
    // Shared statement for resetTasksRefreshTime.
    this.__preparedStmtOfResetTasksRefreshTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Copies each row's own date into lastModified when lastModified is 0 or negative. For
        // example, a row with lastModified 0 and date 1200 ends with lastModified 1200, while a
        // row with lastModified 50 is left as is.
        final String _query = "UPDATE room_ok_backup_task SET lastModified = date WHERE owner=? AND  lastModified <= 0";
        return _query;
      }
    };
    // Shared statement for deleteByChildTaskId.
    this.__preparedStmtOfDeleteByChildTaskId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every task row, across all owners, whose childTaskId equals the bound id.
        final String _query = "DELETE FROM room_ok_backup_task WHERE childTaskId=?";
        return _query;
      }
    };
    // Shared statement for deleteByFolder.
    this.__preparedStmtOfDeleteByFolder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both owner and folder must match. A NULL bound for either makes that equality unknown,
        // so no rows are deleted.
        final String _query = "DELETE FROM room_ok_backup_task WHERE  owner=? AND  folder =?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. If any insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back every row written by this call, so the list is saved
   * entirely or not at all.
   */
  @Override
  public void saveAll(final List<RoomOkBackupTask> tasks) {
    // Room's guard against starting this blocking transaction from inside a suspending one; it
    // throws when the guard fails.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each list element is bound and executed with the same compiled insert, in list order. A
      // later element with the same key as an earlier one replaces it.
      __insertionAdapterOfRoomOkBackupTask.insert(tasks);
      // Marks the transaction for commit. It must stay after all the work so that a failure above
      // leaves it unmarked.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not an exception occurred, committing only if it was
      // marked successful.
      __db.endTransaction();
    }
  }

  /**
   * Single-row form of saveAll, with the same replace-on-conflict rule and its own transaction.
   */
  @Override
  public void save(final RoomOkBackupTask task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomOkBackupTask.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose tag matches task.tag and returns the number of rows removed. A task with
   * no stored row gives 0.
   */
  @Override
  public int delete(final RoomOkBackupTask task) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the tag, runs the delete and returns the affected row count, which is added
      // to the zero-initialised total.
      _total +=__deletionAdapterOfRoomOkBackupTask.handle(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the rows for every task in the list in one transaction and returns the total removed.
   * For example, three tasks whose tags match two stored rows give 2, and an empty list gives 0.
   */
  @Override
  public int deleteAll(final List<RoomOkBackupTask> tasks) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per task and sums the counts, so a failure partway
      // rolls back the earlier deletes of this call.
      _total +=__deletionAdapterOfRoomOkBackupTask.handleMultiple(tasks);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each listed task's row by tag inside one transaction and returns the sum of rows
   * changed. Tasks whose tag has no row add 0.
   */
  @Override
  public int updateAll(final List<RoomOkBackupTask> tasks) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Each task is bound and executed in list order. If two tasks share a tag, the later one's
      // values are the ones left in the row.
      _total +=__updateAdapterOfRoomOkBackupTask.handleMultiple(tasks);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row matching task.tag and returns the number of rows changed, 0
   * when no row has that tag.
   */
  @Override
  public int update(final RoomOkBackupTask task) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfRoomOkBackupTask.handle(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the shared reset statement for one owner inside a transaction and returns the number of
   * rows the UPDATE matched.
   */
  @Override
  public int resetTasksStatus(final String owner) {
    __db.assertNotSuspendingTransaction();
    // Borrows the compiled statement. It is released in the finally block below so that the next
    // caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetTasksStatus.acquire();
    int _argIndex = 1;
    // A null owner binds NULL, and owner=NULL matches no row, so the call changes nothing and
    // returns 0.
    if (owner == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, owner);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete counts the rows the UPDATE matched, including rows whose status was
      // already 0. For example, statuses 0, 2 and 5 for the owner give 2.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release follows endTransaction in the same finally, so the statement goes back even when
      // the update throws.
      __preparedStmtOfResetTasksStatus.release(_stmt);
    }
  }

  /**
   * Uses the same transaction and acquire/release pattern as resetTasksStatus, with the
   * lastModified backfill statement, and returns the number of rows updated.
   */
  @Override
  public int resetTasksRefreshTime(final String owner) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetTasksRefreshTime.acquire();
    int _argIndex = 1;
    if (owner == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, owner);
    }
    __db.beginTransaction();
    try {
      // Counts the owner's rows with lastModified 0 or below. For example, values 0, -1 and 300
      // give 2.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetTasksRefreshTime.release(_stmt);
    }
  }

  /**
   * Deletes every task row whose childTaskId equals taskId and returns how many rows were removed.
   */
  @Override
  public int deleteByChildTaskId(final String taskId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChildTaskId.acquire();
    int _argIndex = 1;
    // childTaskId=NULL is never true in SQL, so a null id deletes no rows and returns 0.
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByChildTaskId.release(_stmt);
    }
  }

  /**
   * Deletes one owner's tasks in one folder and returns the number removed.
   */
  @Override
  public int deleteByFolder(final String owner, final String folder) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFolder.acquire();
    int _argIndex = 1;
    if (owner == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, owner);
    }
    // The folder goes in the second placeholder, matching the order owner=? AND folder=? in the
    // statement.
    _argIndex = 2;
    if (folder == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, folder);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFolder.release(_stmt);
    }
  }

  /**
   * Returns every task of the owner, oldest date first. Each task is paired with the progress rows
   * whose ownerTaskId equals the task's childTaskId. The task rows and their progress rows are
   * read in one transaction, so both reads see the same committed state.
   */
  @Override
  public List<RoomBackupTaskAndProgress> queryAllRoomBackupTasks(final String owner) {
    // ORDER BY date ASC fixes the order of the returned list. Rows with equal dates come back in
    // an order SQLite does not promise.
    final String _sql = "SELECT * FROM room_ok_backup_task WHERE owner=? order by date ASC";
    // Borrows a pooled query object sized for one bind argument. It is released in the inner
    // finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (owner == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, owner);
    }
    __db.assertNotSuspendingTransaction();
    // This transaction spans the task query and the progress query issued by the fetch helper,
    // which opens none of its own.
    __db.beginTransaction();
    try {
      // The true argument lets DBUtil copy the result when needed. The cursor is walked twice
      // below, once to collect keys and once to build results.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Column positions are looked up once by name before any row is read.
        // getColumnIndexOrThrow throws if the result lacks a named column.
        final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
        final int _cursorIndexOfEncryptToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptToken");
        final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
        final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
        final int _cursorIndexOfFraction = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction");
        final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfChildTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "childTaskId");
        final int _cursorIndexOfTaskStateReason = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStateReason");
        final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefreshTime");
        final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
        final int _cursorIndexOfBackupType = CursorUtil.getColumnIndexOrThrow(_cursor, "backupType");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
        final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
        final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
        final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
        final int _cursorIndexOfIsDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
        final int _cursorIndexOfFilePathFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathFrom");
        final int _cursorIndexOfFilePathTo = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathTo");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        // Maps each distinct childTaskId to the list that will hold its progress rows. The lists
        // are created here so that the fetch helper can add into them directly.
        final ArrayMap<String, ArrayList<RoomBackupProgress>> _collectionchildList = new ArrayMap<String, ArrayList<RoomBackupProgress>>();
        // First pass, which only collects keys. Two tasks with the same childTaskId share one
        // entry, and therefore one list object.
        while (_cursor.moveToNext()) {
          // A NULL childTaskId yields a null key, which ArrayMap accepts. That key later binds
          // NULL in the IN list, which matches no progress row, so such tasks get an empty list.
          final String _tmpKey = _cursor.getString(_cursorIndexOfChildTaskId);
          ArrayList<RoomBackupProgress> _tmpChildList = _collectionchildList.get(_tmpKey);
          if (_tmpChildList == null) {
            _tmpChildList = new ArrayList<RoomBackupProgress>();
            _collectionchildList.put(_tmpKey, _tmpChildList);
          }
        }
        // Rewinds to before the first row so that the second loop's moveToNext starts at row one
        // again. Without this step the second loop would see no rows.
        _cursor.moveToPosition(-1);
        // Fills the lists held in _collectionchildList in place with matching room_backup_progress
        // rows.
        __fetchRelationshiproomBackupProgressAscomLzyOkserverRoomdbRoomBackupProgress(_collectionchildList);
        // The capacity is the row count, because the second pass adds exactly one pair per task
        // row.
        final List<RoomBackupTaskAndProgress> _result = new ArrayList<RoomBackupTaskAndProgress>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final RoomBackupTaskAndProgress _item;
          final RoomOkBackupTask _tmpTask;
          // True only when all 28 columns of the row are NULL. In that case the pair's task is
          // null; otherwise a task is built. A row with any non-null column, such as a tag, always
          // yields a task.
          final boolean _tmp_1 = _cursor.isNull(_cursorIndexOfEncrypt) && _cursor.isNull(_cursorIndexOfEncryptToken) && _cursor.isNull(_cursorIndexOfCurrentSize) && _cursor.isNull(_cursorIndexOfTotalSize) && _cursor.isNull(_cursorIndexOfFraction) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfLastModified) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfFinishDate) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfChildTaskId) && _cursor.isNull(_cursorIndexOfTaskStateReason) && _cursor.isNull(_cursorIndexOfLastRefreshTime) && _cursor.isNull(_cursorIndexOfFolder) && _cursor.isNull(_cursorIndexOfBackupType) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfExtra1) && _cursor.isNull(_cursorIndexOfExtra2) && _cursor.isNull(_cursorIndexOfExtra3) && _cursor.isNull(_cursorIndexOfException) && _cursor.isNull(_cursorIndexOfTag) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfIsDir) && _cursor.isNull(_cursorIndexOfFileName) && _cursor.isNull(_cursorIndexOfFilePathFrom) && _cursor.isNull(_cursorIndexOfFilePathTo) && _cursor.isNull(_cursorIndexOfUuid);
          if (_tmp_1) {
            _tmpTask = null;
          } else {
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpOwner;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmpOwner = null;
            } else {
              _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
            }
            final boolean _tmpDir;
            final int _tmp_2;
            // dir is read as an integer, and any nonzero value counts as true.
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDir);
            _tmpDir = _tmp_2 != 0;
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpFilePathFrom;
            if (_cursor.isNull(_cursorIndexOfFilePathFrom)) {
              _tmpFilePathFrom = null;
            } else {
              _tmpFilePathFrom = _cursor.getString(_cursorIndexOfFilePathFrom);
            }
            final String _tmpFilePathTo;
            if (_cursor.isNull(_cursorIndexOfFilePathTo)) {
              _tmpFilePathTo = null;
            } else {
              _tmpFilePathTo = _cursor.getString(_cursorIndexOfFilePathTo);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            // The seven identifying values go through the constructor. Every other column is
            // assigned to a field afterwards and replaces whatever the constructor set for it.
            _tmpTask = new RoomOkBackupTask(_tmpTag,_tmpOwner,_tmpDir,_tmpFileName,_tmpFilePathFrom,_tmpFilePathTo,_tmpUuid);
            final boolean _tmpEncrypt;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEncrypt);
            _tmpEncrypt = _tmp_3 != 0;
            _tmpTask.encrypt = _tmpEncrypt;
            if (_cursor.isNull(_cursorIndexOfEncryptToken)) {
              _tmpTask.encryptToken = null;
            } else {
              _tmpTask.encryptToken = _cursor.getString(_cursorIndexOfEncryptToken);
            }
            _tmpTask.currentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
            _tmpTask.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            _tmpTask.fraction = _cursor.getFloat(_cursorIndexOfFraction);
            _tmpTask.priority = _cursor.getLong(_cursorIndexOfPriority);
            _tmpTask.status = _cursor.getInt(_cursorIndexOfStatus);
            _tmpTask.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
            _tmpTask.date = _cursor.getLong(_cursorIndexOfDate);
            _tmpTask.finishDate = _cursor.getLong(_cursorIndexOfFinishDate);
            _tmpTask.duration = _cursor.getLong(_cursorIndexOfDuration);
            if (_cursor.isNull(_cursorIndexOfChildTaskId)) {
              _tmpTask.childTaskId = null;
            } else {
              _tmpTask.childTaskId = _cursor.getString(_cursorIndexOfChildTaskId);
            }
            _tmpTask.taskStateReason = _cursor.getInt(_cursorIndexOfTaskStateReason);
            _tmpTask.lastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
            if (_cursor.isNull(_cursorIndexOfFolder)) {
              _tmpTask.folder = null;
            } else {
              _tmpTask.folder = _cursor.getString(_cursorIndexOfFolder);
            }
            _tmpTask.backupType = _cursor.getInt(_cursorIndexOfBackupType);
            final boolean _tmpEnable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEnable = _tmp_4 != 0;
            _tmpTask.enable = _tmpEnable;
            final byte[] _tmp_5;
            // Each blob column goes to the converter. A NULL column passes null in, and whatever
            // the converter returns for null is what the field receives.
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfExtra1);
            }
            final java.io.Serializable _tmp_6 = __roomTypeConverter.convertBytesToObject(_tmp_5);
            _tmpTask.setExtra1(_tmp_6);
            final byte[] _tmp_7;
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getBlob(_cursorIndexOfExtra2);
            }
            final java.io.Serializable _tmp_8 = __roomTypeConverter.convertBytesToObject(_tmp_7);
            _tmpTask.extra2 = _tmp_8;
            final byte[] _tmp_9;
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getBlob(_cursorIndexOfExtra3);
            }
            final java.io.Serializable _tmp_10 = __roomTypeConverter.convertBytesToObject(_tmp_9);
            _tmpTask.extra3 = _tmp_10;
            final byte[] _tmp_11;
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getBlob(_cursorIndexOfException);
            }
            // The stored exception blob is turned back into a Throwable by the converter and set
            // on the task.
            final Throwable _tmp_12 = __roomTypeConverter.convertBytesToThrowable(_tmp_11);
            _tmpTask.exception = _tmp_12;
          }
          // Looks up the same key as the first pass, so this finds the list filled by the fetch
          // helper; a fresh empty list is the fallback when no entry exists. The list is shared by
          // every task with the same childTaskId, so changing it through one pair changes it for
          // the others.
          ArrayList<RoomBackupProgress> _tmpChildList_1 = _collectionchildList.get(_cursor.getString(_cursorIndexOfChildTaskId));
          if (_tmpChildList_1 == null) {
            _tmpChildList_1 = new ArrayList<RoomBackupProgress>();
          }
          // Pairs the task, which may be null after the all-NULL check above, with its progress
          // list.
          _item = new RoomBackupTaskAndProgress(_tmpTask,_tmpChildList_1);
          _result.add(_item);
        }
        // Commit is marked only after every row is built. A converter or cursor exception skips
        // it, and the transaction then ends without success.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and returns the pooled query before the outer
        // finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs on every path, including exceptions thrown by the query or while building results.
      __db.endTransaction();
    }
  }

  /**
   * Returns the owner's tasks with the given backupType, each with its progress list. It uses the
   * same two-pass read and transaction as queryAllRoomBackupTasks.
   */
  @Override
  public List<RoomBackupTaskAndProgress> queryFolderRoomBackupTasks(final String owner,
      final int type) {
    // There is no ORDER BY, so the list comes back in whatever order SQLite returns it, and
    // callers should not depend on that order.
    final String _sql = "SELECT * FROM room_ok_backup_task WHERE owner=? AND backupType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (owner == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, owner);
    }
    _argIndex = 2;
    // type binds as a long in placeholder 2. A type with no rows yields an empty list.
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
        final int _cursorIndexOfEncryptToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptToken");
        final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
        final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
        final int _cursorIndexOfFraction = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction");
        final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfChildTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "childTaskId");
        final int _cursorIndexOfTaskStateReason = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStateReason");
        final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefreshTime");
        final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
        final int _cursorIndexOfBackupType = CursorUtil.getColumnIndexOrThrow(_cursor, "backupType");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
        final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
        final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
        final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
        final int _cursorIndexOfIsDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
        final int _cursorIndexOfFilePathFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathFrom");
        final int _cursorIndexOfFilePathTo = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathTo");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final ArrayMap<String, ArrayList<RoomBackupProgress>> _collectionchildList = new ArrayMap<String, ArrayList<RoomBackupProgress>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfChildTaskId);
          ArrayList<RoomBackupProgress> _tmpChildList = _collectionchildList.get(_tmpKey);
          if (_tmpChildList == null) {
            _tmpChildList = new ArrayList<RoomBackupProgress>();
            _collectionchildList.put(_tmpKey, _tmpChildList);
          }
        }
        _cursor.moveToPosition(-1);
        // As in queryAllRoomBackupTasks, the lists in the map gain their room_backup_progress rows
        // before the second pass reads them.
        __fetchRelationshiproomBackupProgressAscomLzyOkserverRoomdbRoomBackupProgress(_collectionchildList);
        final List<RoomBackupTaskAndProgress> _result = new ArrayList<RoomBackupTaskAndProgress>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final RoomBackupTaskAndProgress _item;
          final RoomOkBackupTask _tmpTask;
          final boolean _tmp_1 = _cursor.isNull(_cursorIndexOfEncrypt) && _cursor.isNull(_cursorIndexOfEncryptToken) && _cursor.isNull(_cursorIndexOfCurrentSize) && _cursor.isNull(_cursorIndexOfTotalSize) && _cursor.isNull(_cursorIndexOfFraction) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfLastModified) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfFinishDate) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfChildTaskId) && _cursor.isNull(_cursorIndexOfTaskStateReason) && _cursor.isNull(_cursorIndexOfLastRefreshTime) && _cursor.isNull(_cursorIndexOfFolder) && _cursor.isNull(_cursorIndexOfBackupType) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfExtra1) && _cursor.isNull(_cursorIndexOfExtra2) && _cursor.isNull(_cursorIndexOfExtra3) && _cursor.isNull(_cursorIndexOfException) && _cursor.isNull(_cursorIndexOfTag) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfIsDir) && _cursor.isNull(_cursorIndexOfFileName) && _cursor.isNull(_cursorIndexOfFilePathFrom) && _cursor.isNull(_cursorIndexOfFilePathTo) && _cursor.isNull(_cursorIndexOfUuid);
          if (_tmp_1) {
            _tmpTask = null;
          } else {
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpOwner;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmpOwner = null;
            } else {
              _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
            }
            final boolean _tmpDir;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDir);
            _tmpDir = _tmp_2 != 0;
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpFilePathFrom;
            if (_cursor.isNull(_cursorIndexOfFilePathFrom)) {
              _tmpFilePathFrom = null;
            } else {
              _tmpFilePathFrom = _cursor.getString(_cursorIndexOfFilePathFrom);
            }
            final String _tmpFilePathTo;
            if (_cursor.isNull(_cursorIndexOfFilePathTo)) {
              _tmpFilePathTo = null;
            } else {
              _tmpFilePathTo = _cursor.getString(_cursorIndexOfFilePathTo);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _tmpTask = new RoomOkBackupTask(_tmpTag,_tmpOwner,_tmpDir,_tmpFileName,_tmpFilePathFrom,_tmpFilePathTo,_tmpUuid);
            final boolean _tmpEncrypt;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEncrypt);
            _tmpEncrypt = _tmp_3 != 0;
            _tmpTask.encrypt = _tmpEncrypt;
            if (_cursor.isNull(_cursorIndexOfEncryptToken)) {
              _tmpTask.encryptToken = null;
            } else {
              _tmpTask.encryptToken = _cursor.getString(_cursorIndexOfEncryptToken);
            }
            _tmpTask.currentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
            _tmpTask.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            _tmpTask.fraction = _cursor.getFloat(_cursorIndexOfFraction);
            _tmpTask.priority = _cursor.getLong(_cursorIndexOfPriority);
            _tmpTask.status = _cursor.getInt(_cursorIndexOfStatus);
            _tmpTask.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
            _tmpTask.date = _cursor.getLong(_cursorIndexOfDate);
            _tmpTask.finishDate = _cursor.getLong(_cursorIndexOfFinishDate);
            _tmpTask.duration = _cursor.getLong(_cursorIndexOfDuration);
            if (_cursor.isNull(_cursorIndexOfChildTaskId)) {
              _tmpTask.childTaskId = null;
            } else {
              _tmpTask.childTaskId = _cursor.getString(_cursorIndexOfChildTaskId);
            }
            _tmpTask.taskStateReason = _cursor.getInt(_cursorIndexOfTaskStateReason);
            _tmpTask.lastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
            if (_cursor.isNull(_cursorIndexOfFolder)) {
              _tmpTask.folder = null;
            } else {
              _tmpTask.folder = _cursor.getString(_cursorIndexOfFolder);
            }
            _tmpTask.backupType = _cursor.getInt(_cursorIndexOfBackupType);
            final boolean _tmpEnable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEnable = _tmp_4 != 0;
            _tmpTask.enable = _tmpEnable;
            final byte[] _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfExtra1);
            }
            final java.io.Serializable _tmp_6 = __roomTypeConverter.convertBytesToObject(_tmp_5);
            _tmpTask.setExtra1(_tmp_6);
            final byte[] _tmp_7;
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getBlob(_cursorIndexOfExtra2);
            }
            final java.io.Serializable _tmp_8 = __roomTypeConverter.convertBytesToObject(_tmp_7);
            _tmpTask.extra2 = _tmp_8;
            final byte[] _tmp_9;
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getBlob(_cursorIndexOfExtra3);
            }
            final java.io.Serializable _tmp_10 = __roomTypeConverter.convertBytesToObject(_tmp_9);
            _tmpTask.extra3 = _tmp_10;
            final byte[] _tmp_11;
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getBlob(_cursorIndexOfException);
            }
            final Throwable _tmp_12 = __roomTypeConverter.convertBytesToThrowable(_tmp_11);
            _tmpTask.exception = _tmp_12;
          }
          // Tasks of this type that share a childTaskId receive the same list object here too.
          ArrayList<RoomBackupProgress> _tmpChildList_1 = _collectionchildList.get(_cursor.getString(_cursorIndexOfChildTaskId));
          if (_tmpChildList_1 == null) {
            _tmpChildList_1 = new ArrayList<RoomBackupProgress>();
          }
          _item = new RoomBackupTaskAndProgress(_tmpTask,_tmpChildList_1);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the owner's tasks with one backupType and one status, most recently finished first,
   * each paired with its progress rows.
   */
  @Override
  public List<RoomBackupTaskAndProgress> queryAllRoomOkTasksByStatus(String owner,
      final int type, final int status) {
    // ORDER BY finishDate DESC puts the largest finishDate first. For example, finishDate values
    // 300, 900 and 0 come back as 900, 300, 0.
    final String _sql = "SELECT * FROM room_ok_backup_task WHERE  owner=? AND  backupType =? AND status=? order by finishDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (owner == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, owner);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    // status is the third placeholder; the binds follow the owner, backupType, status order of the
    // SQL.
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
        final int _cursorIndexOfEncryptToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptToken");
        final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
        final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
        final int _cursorIndexOfFraction = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction");
        final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfChildTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "childTaskId");
        final int _cursorIndexOfTaskStateReason = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStateReason");
        final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefreshTime");
        final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
        final int _cursorIndexOfBackupType = CursorUtil.getColumnIndexOrThrow(_cursor, "backupType");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
        final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
        final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
        final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
        final int _cursorIndexOfIsDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
        final int _cursorIndexOfFilePathFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathFrom");
        final int _cursorIndexOfFilePathTo = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathTo");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final ArrayMap<String, ArrayList<RoomBackupProgress>> _collectionchildList = new ArrayMap<String, ArrayList<RoomBackupProgress>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfChildTaskId);
          ArrayList<RoomBackupProgress> _tmpChildList = _collectionchildList.get(_tmpKey);
          if (_tmpChildList == null) {
            _tmpChildList = new ArrayList<RoomBackupProgress>();
            _collectionchildList.put(_tmpKey, _tmpChildList);
          }
        }
        _cursor.moveToPosition(-1);
        // Progress rows are fetched only for the distinct childTaskIds of the filtered tasks, not
        // for the owner's whole table.
        __fetchRelationshiproomBackupProgressAscomLzyOkserverRoomdbRoomBackupProgress(_collectionchildList);
        final List<RoomBackupTaskAndProgress> _result = new ArrayList<RoomBackupTaskAndProgress>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final RoomBackupTaskAndProgress _item;
          final RoomOkBackupTask _tmpTask;
          final boolean _tmp_1 = _cursor.isNull(_cursorIndexOfEncrypt) && _cursor.isNull(_cursorIndexOfEncryptToken) && _cursor.isNull(_cursorIndexOfCurrentSize) && _cursor.isNull(_cursorIndexOfTotalSize) && _cursor.isNull(_cursorIndexOfFraction) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfLastModified) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfFinishDate) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfChildTaskId) && _cursor.isNull(_cursorIndexOfTaskStateReason) && _cursor.isNull(_cursorIndexOfLastRefreshTime) && _cursor.isNull(_cursorIndexOfFolder) && _cursor.isNull(_cursorIndexOfBackupType) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfExtra1) && _cursor.isNull(_cursorIndexOfExtra2) && _cursor.isNull(_cursorIndexOfExtra3) && _cursor.isNull(_cursorIndexOfException) && _cursor.isNull(_cursorIndexOfTag) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfIsDir) && _cursor.isNull(_cursorIndexOfFileName) && _cursor.isNull(_cursorIndexOfFilePathFrom) && _cursor.isNull(_cursorIndexOfFilePathTo) && _cursor.isNull(_cursorIndexOfUuid);
          if (_tmp_1) {
            _tmpTask = null;
          } else {
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpOwner;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmpOwner = null;
            } else {
              _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
            }
            final boolean _tmpDir;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDir);
            _tmpDir = _tmp_2 != 0;
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpFilePathFrom;
            if (_cursor.isNull(_cursorIndexOfFilePathFrom)) {
              _tmpFilePathFrom = null;
            } else {
              _tmpFilePathFrom = _cursor.getString(_cursorIndexOfFilePathFrom);
            }
            final String _tmpFilePathTo;
            if (_cursor.isNull(_cursorIndexOfFilePathTo)) {
              _tmpFilePathTo = null;
            } else {
              _tmpFilePathTo = _cursor.getString(_cursorIndexOfFilePathTo);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _tmpTask = new RoomOkBackupTask(_tmpTag,_tmpOwner,_tmpDir,_tmpFileName,_tmpFilePathFrom,_tmpFilePathTo,_tmpUuid);
            final boolean _tmpEncrypt;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEncrypt);
            _tmpEncrypt = _tmp_3 != 0;
            _tmpTask.encrypt = _tmpEncrypt;
            if (_cursor.isNull(_cursorIndexOfEncryptToken)) {
              _tmpTask.encryptToken = null;
            } else {
              _tmpTask.encryptToken = _cursor.getString(_cursorIndexOfEncryptToken);
            }
            _tmpTask.currentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
            _tmpTask.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            _tmpTask.fraction = _cursor.getFloat(_cursorIndexOfFraction);
            _tmpTask.priority = _cursor.getLong(_cursorIndexOfPriority);
            _tmpTask.status = _cursor.getInt(_cursorIndexOfStatus);
            _tmpTask.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
            _tmpTask.date = _cursor.getLong(_cursorIndexOfDate);
            _tmpTask.finishDate = _cursor.getLong(_cursorIndexOfFinishDate);
            _tmpTask.duration = _cursor.getLong(_cursorIndexOfDuration);
            if (_cursor.isNull(_cursorIndexOfChildTaskId)) {
              _tmpTask.childTaskId = null;
            } else {
              _tmpTask.childTaskId = _cursor.getString(_cursorIndexOfChildTaskId);
            }
            _tmpTask.taskStateReason = _cursor.getInt(_cursorIndexOfTaskStateReason);
            _tmpTask.lastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
            if (_cursor.isNull(_cursorIndexOfFolder)) {
              _tmpTask.folder = null;
            } else {
              _tmpTask.folder = _cursor.getString(_cursorIndexOfFolder);
            }
            _tmpTask.backupType = _cursor.getInt(_cursorIndexOfBackupType);
            final boolean _tmpEnable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEnable = _tmp_4 != 0;
            _tmpTask.enable = _tmpEnable;
            final byte[] _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfExtra1);
            }
            final java.io.Serializable _tmp_6 = __roomTypeConverter.convertBytesToObject(_tmp_5);
            _tmpTask.setExtra1(_tmp_6);
            final byte[] _tmp_7;
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getBlob(_cursorIndexOfExtra2);
            }
            final java.io.Serializable _tmp_8 = __roomTypeConverter.convertBytesToObject(_tmp_7);
            _tmpTask.extra2 = _tmp_8;
            final byte[] _tmp_9;
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getBlob(_cursorIndexOfExtra3);
            }
            final java.io.Serializable _tmp_10 = __roomTypeConverter.convertBytesToObject(_tmp_9);
            _tmpTask.extra3 = _tmp_10;
            final byte[] _tmp_11;
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getBlob(_cursorIndexOfException);
            }
            final Throwable _tmp_12 = __roomTypeConverter.convertBytesToThrowable(_tmp_11);
            _tmpTask.exception = _tmp_12;
          }
          ArrayList<RoomBackupProgress> _tmpChildList_1 = _collectionchildList.get(_cursor.getString(_cursorIndexOfChildTaskId));
          if (_tmpChildList_1 == null) {
            _tmpChildList_1 = new ArrayList<RoomBackupProgress>();
          }
          _item = new RoomBackupTaskAndProgress(_tmpTask,_tmpChildList_1);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overload without the backupType filter. It returns all of the owner's tasks with the given
   * status, largest finishDate first, each with its progress list.
   */
  @Override
  public List<RoomBackupTaskAndProgress> queryAllRoomOkTasksByStatus(String owner,
      final int status) {
    // Ordered by finishDate descending like the three-argument form, but with no backupType
    // condition, so tasks of every type for the owner are included.
    final String _sql = "SELECT * FROM room_ok_backup_task WHERE  owner=? AND  status=? order by finishDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (owner == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, owner);
    }
    _argIndex = 2;
    // This query takes only two arguments, so status uses placeholder 2 rather than 3 as in the
    // three-argument form.
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
        final int _cursorIndexOfEncryptToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptToken");
        final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
        final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
        final int _cursorIndexOfFraction = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction");
        final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfChildTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "childTaskId");
        final int _cursorIndexOfTaskStateReason = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStateReason");
        final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefreshTime");
        final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
        final int _cursorIndexOfBackupType = CursorUtil.getColumnIndexOrThrow(_cursor, "backupType");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
        final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
        final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
        final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
        final int _cursorIndexOfIsDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
        final int _cursorIndexOfFilePathFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathFrom");
        final int _cursorIndexOfFilePathTo = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathTo");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final ArrayMap<String, ArrayList<RoomBackupProgress>> _collectionchildList = new ArrayMap<String, ArrayList<RoomBackupProgress>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfChildTaskId);
          ArrayList<RoomBackupProgress> _tmpChildList = _collectionchildList.get(_tmpKey);
          if (_tmpChildList == null) {
            _tmpChildList = new ArrayList<RoomBackupProgress>();
            _collectionchildList.put(_tmpKey, _tmpChildList);
          }
        }
        _cursor.moveToPosition(-1);
        // The helper is called even when the task query returned no rows; it returns at once for
        // an empty key set.
        __fetchRelationshiproomBackupProgressAscomLzyOkserverRoomdbRoomBackupProgress(_collectionchildList);
        final List<RoomBackupTaskAndProgress> _result = new ArrayList<RoomBackupTaskAndProgress>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final RoomBackupTaskAndProgress _item;
          final RoomOkBackupTask _tmpTask;
          final boolean _tmp_1 = _cursor.isNull(_cursorIndexOfEncrypt) && _cursor.isNull(_cursorIndexOfEncryptToken) && _cursor.isNull(_cursorIndexOfCurrentSize) && _cursor.isNull(_cursorIndexOfTotalSize) && _cursor.isNull(_cursorIndexOfFraction) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfLastModified) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfFinishDate) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfChildTaskId) && _cursor.isNull(_cursorIndexOfTaskStateReason) && _cursor.isNull(_cursorIndexOfLastRefreshTime) && _cursor.isNull(_cursorIndexOfFolder) && _cursor.isNull(_cursorIndexOfBackupType) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfExtra1) && _cursor.isNull(_cursorIndexOfExtra2) && _cursor.isNull(_cursorIndexOfExtra3) && _cursor.isNull(_cursorIndexOfException) && _cursor.isNull(_cursorIndexOfTag) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfIsDir) && _cursor.isNull(_cursorIndexOfFileName) && _cursor.isNull(_cursorIndexOfFilePathFrom) && _cursor.isNull(_cursorIndexOfFilePathTo) && _cursor.isNull(_cursorIndexOfUuid);
          if (_tmp_1) {
            _tmpTask = null;
          } else {
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpOwner;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmpOwner = null;
            } else {
              _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
            }
            final boolean _tmpDir;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDir);
            _tmpDir = _tmp_2 != 0;
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpFilePathFrom;
            if (_cursor.isNull(_cursorIndexOfFilePathFrom)) {
              _tmpFilePathFrom = null;
            } else {
              _tmpFilePathFrom = _cursor.getString(_cursorIndexOfFilePathFrom);
            }
            final String _tmpFilePathTo;
            if (_cursor.isNull(_cursorIndexOfFilePathTo)) {
              _tmpFilePathTo = null;
            } else {
              _tmpFilePathTo = _cursor.getString(_cursorIndexOfFilePathTo);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _tmpTask = new RoomOkBackupTask(_tmpTag,_tmpOwner,_tmpDir,_tmpFileName,_tmpFilePathFrom,_tmpFilePathTo,_tmpUuid);
            final boolean _tmpEncrypt;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEncrypt);
            _tmpEncrypt = _tmp_3 != 0;
            _tmpTask.encrypt = _tmpEncrypt;
            if (_cursor.isNull(_cursorIndexOfEncryptToken)) {
              _tmpTask.encryptToken = null;
            } else {
              _tmpTask.encryptToken = _cursor.getString(_cursorIndexOfEncryptToken);
            }
            _tmpTask.currentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
            _tmpTask.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            _tmpTask.fraction = _cursor.getFloat(_cursorIndexOfFraction);
            _tmpTask.priority = _cursor.getLong(_cursorIndexOfPriority);
            _tmpTask.status = _cursor.getInt(_cursorIndexOfStatus);
            _tmpTask.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
            _tmpTask.date = _cursor.getLong(_cursorIndexOfDate);
            _tmpTask.finishDate = _cursor.getLong(_cursorIndexOfFinishDate);
            _tmpTask.duration = _cursor.getLong(_cursorIndexOfDuration);
            if (_cursor.isNull(_cursorIndexOfChildTaskId)) {
              _tmpTask.childTaskId = null;
            } else {
              _tmpTask.childTaskId = _cursor.getString(_cursorIndexOfChildTaskId);
            }
            _tmpTask.taskStateReason = _cursor.getInt(_cursorIndexOfTaskStateReason);
            _tmpTask.lastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
            if (_cursor.isNull(_cursorIndexOfFolder)) {
              _tmpTask.folder = null;
            } else {
              _tmpTask.folder = _cursor.getString(_cursorIndexOfFolder);
            }
            _tmpTask.backupType = _cursor.getInt(_cursorIndexOfBackupType);
            final boolean _tmpEnable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEnable = _tmp_4 != 0;
            _tmpTask.enable = _tmpEnable;
            final byte[] _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfExtra1);
            }
            final java.io.Serializable _tmp_6 = __roomTypeConverter.convertBytesToObject(_tmp_5);
            _tmpTask.setExtra1(_tmp_6);
            final byte[] _tmp_7;
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getBlob(_cursorIndexOfExtra2);
            }
            final java.io.Serializable _tmp_8 = __roomTypeConverter.convertBytesToObject(_tmp_7);
            _tmpTask.extra2 = _tmp_8;
            final byte[] _tmp_9;
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getBlob(_cursorIndexOfExtra3);
            }
            final java.io.Serializable _tmp_10 = __roomTypeConverter.convertBytesToObject(_tmp_9);
            _tmpTask.extra3 = _tmp_10;
            final byte[] _tmp_11;
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getBlob(_cursorIndexOfException);
            }
            final Throwable _tmp_12 = __roomTypeConverter.convertBytesToThrowable(_tmp_11);
            _tmpTask.exception = _tmp_12;
          }
          ArrayList<RoomBackupProgress> _tmpChildList_1 = _collectionchildList.get(_cursor.getString(_cursorIndexOfChildTaskId));
          if (_tmpChildList_1 == null) {
            _tmpChildList_1 = new ArrayList<RoomBackupProgress>();
          }
          _item = new RoomBackupTaskAndProgress(_tmpTask,_tmpChildList_1);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Loads the task row whose tag equals the argument, without progress rows, or returns null when
   * none matches. If more than one row matched, only the first one the cursor returns is used.
   */
  @Override
  public RoomOkBackupTask queryByTag(final String tag) {
    final String _sql = "SELECT * FROM room_ok_backup_task WHERE tag=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    __db.assertNotSuspendingTransaction();
    // Passes no transaction and false for the copy option, because this is a single read with one
    // pass over the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
      final int _cursorIndexOfEncryptToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptToken");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfFraction = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfChildTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "childTaskId");
      final int _cursorIndexOfTaskStateReason = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStateReason");
      final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefreshTime");
      final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
      final int _cursorIndexOfBackupType = CursorUtil.getColumnIndexOrThrow(_cursor, "backupType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfIsDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFilePathFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathFrom");
      final int _cursorIndexOfFilePathTo = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathTo");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final RoomOkBackupTask _result;
      // moveToFirst is false for an empty result, which takes the branch that returns null. A null
      // tag always lands there, since tag=NULL matches nothing.
      if(_cursor.moveToFirst()) {
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmpOwner;
        if (_cursor.isNull(_cursorIndexOfOwner)) {
          _tmpOwner = null;
        } else {
          _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        }
        final boolean _tmpDir;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDir);
        _tmpDir = _tmp != 0;
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final String _tmpFilePathFrom;
        if (_cursor.isNull(_cursorIndexOfFilePathFrom)) {
          _tmpFilePathFrom = null;
        } else {
          _tmpFilePathFrom = _cursor.getString(_cursorIndexOfFilePathFrom);
        }
        final String _tmpFilePathTo;
        if (_cursor.isNull(_cursorIndexOfFilePathTo)) {
          _tmpFilePathTo = null;
        } else {
          _tmpFilePathTo = _cursor.getString(_cursorIndexOfFilePathTo);
        }
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        // Unlike the relation queries, no all-NULL check comes before this, so any matched row
        // produces a task.
        _result = new RoomOkBackupTask(_tmpTag,_tmpOwner,_tmpDir,_tmpFileName,_tmpFilePathFrom,_tmpFilePathTo,_tmpUuid);
        final boolean _tmpEncrypt;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEncrypt);
        _tmpEncrypt = _tmp_1 != 0;
        _result.encrypt = _tmpEncrypt;
        if (_cursor.isNull(_cursorIndexOfEncryptToken)) {
          _result.encryptToken = null;
        } else {
          _result.encryptToken = _cursor.getString(_cursorIndexOfEncryptToken);
        }
        _result.currentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        _result.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _result.fraction = _cursor.getFloat(_cursorIndexOfFraction);
        _result.priority = _cursor.getLong(_cursorIndexOfPriority);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _result.date = _cursor.getLong(_cursorIndexOfDate);
        _result.finishDate = _cursor.getLong(_cursorIndexOfFinishDate);
        _result.duration = _cursor.getLong(_cursorIndexOfDuration);
        if (_cursor.isNull(_cursorIndexOfChildTaskId)) {
          _result.childTaskId = null;
        } else {
          _result.childTaskId = _cursor.getString(_cursorIndexOfChildTaskId);
        }
        _result.taskStateReason = _cursor.getInt(_cursorIndexOfTaskStateReason);
        _result.lastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
        if (_cursor.isNull(_cursorIndexOfFolder)) {
          _result.folder = null;
        } else {
          _result.folder = _cursor.getString(_cursorIndexOfFolder);
        }
        _result.backupType = _cursor.getInt(_cursorIndexOfBackupType);
        final boolean _tmpEnable;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEnable);
        _tmpEnable = _tmp_2 != 0;
        _result.enable = _tmpEnable;
        final byte[] _tmp_3;
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getBlob(_cursorIndexOfExtra1);
        }
        final java.io.Serializable _tmp_4 = __roomTypeConverter.convertBytesToObject(_tmp_3);
        _result.setExtra1(_tmp_4);
        final byte[] _tmp_5;
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getBlob(_cursorIndexOfExtra2);
        }
        final java.io.Serializable _tmp_6 = __roomTypeConverter.convertBytesToObject(_tmp_5);
        _result.extra2 = _tmp_6;
        final byte[] _tmp_7;
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getBlob(_cursorIndexOfExtra3);
        }
        final java.io.Serializable _tmp_8 = __roomTypeConverter.convertBytesToObject(_tmp_7);
        _result.extra3 = _tmp_8;
        final byte[] _tmp_9;
        if (_cursor.isNull(_cursorIndexOfException)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getBlob(_cursorIndexOfException);
        }
        final Throwable _tmp_10 = __roomTypeConverter.convertBytesToThrowable(_tmp_9);
        _result.exception = _tmp_10;
      } else {
        // Null, not an empty task, tells callers that no row has that tag.
        _result = null;
      }
      // The cursor and the pooled query are released in the finally below, even on this normal
      // return.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the owner's rows with the given status inside a transaction.
   */
  @Override
  public int getTaskCountByState(final String owner, final int status) {
    // count(*) always yields exactly one row, which holds 0 when nothing matches. For example, two
    // matching rows give 2.
    final String _sql = "SELECT count(*) FROM room_ok_backup_task WHERE  owner=? AND  status=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (owner == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, owner);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // Column 0 holds the count, since the SELECT returns only that one value.
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          // Fallback for a cursor with no rows, which keeps the result at 0 instead of reading a
          // row that is not there.
          _result = 0;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every task of the owner whose status is anything but 5, oldest date first, each with
   * its progress list.
   */
  @Override
  public List<RoomBackupTaskAndProgress> getRunningByOwner(String owner) {
    // status not in(5) keeps every other value, including negative ones and values above 5. For
    // example, statuses 0, 5 and 6 leave 0 and 6. A NULL status does not pass NOT IN either.
    final String _sql = "SELECT * FROM room_ok_backup_task WHERE owner=? AND status not in(5) order by date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (owner == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, owner);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
        final int _cursorIndexOfEncryptToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptToken");
        final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
        final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
        final int _cursorIndexOfFraction = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction");
        final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfChildTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "childTaskId");
        final int _cursorIndexOfTaskStateReason = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStateReason");
        final int _cursorIndexOfLastRefreshTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefreshTime");
        final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
        final int _cursorIndexOfBackupType = CursorUtil.getColumnIndexOrThrow(_cursor, "backupType");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
        final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
        final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
        final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
        final int _cursorIndexOfIsDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
        final int _cursorIndexOfFilePathFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathFrom");
        final int _cursorIndexOfFilePathTo = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathTo");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final ArrayMap<String, ArrayList<RoomBackupProgress>> _collectionchildList = new ArrayMap<String, ArrayList<RoomBackupProgress>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfChildTaskId);
          ArrayList<RoomBackupProgress> _tmpChildList = _collectionchildList.get(_tmpKey);
          if (_tmpChildList == null) {
            _tmpChildList = new ArrayList<RoomBackupProgress>();
            _collectionchildList.put(_tmpKey, _tmpChildList);
          }
        }
        _cursor.moveToPosition(-1);
        // Progress lists are loaded only for the childTaskIds of the tasks kept by the status
        // filter.
        __fetchRelationshiproomBackupProgressAscomLzyOkserverRoomdbRoomBackupProgress(_collectionchildList);
        final List<RoomBackupTaskAndProgress> _result = new ArrayList<RoomBackupTaskAndProgress>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final RoomBackupTaskAndProgress _item;
          final RoomOkBackupTask _tmpTask;
          final boolean _tmp_1 = _cursor.isNull(_cursorIndexOfEncrypt) && _cursor.isNull(_cursorIndexOfEncryptToken) && _cursor.isNull(_cursorIndexOfCurrentSize) && _cursor.isNull(_cursorIndexOfTotalSize) && _cursor.isNull(_cursorIndexOfFraction) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfLastModified) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfFinishDate) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfChildTaskId) && _cursor.isNull(_cursorIndexOfTaskStateReason) && _cursor.isNull(_cursorIndexOfLastRefreshTime) && _cursor.isNull(_cursorIndexOfFolder) && _cursor.isNull(_cursorIndexOfBackupType) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfExtra1) && _cursor.isNull(_cursorIndexOfExtra2) && _cursor.isNull(_cursorIndexOfExtra3) && _cursor.isNull(_cursorIndexOfException) && _cursor.isNull(_cursorIndexOfTag) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfIsDir) && _cursor.isNull(_cursorIndexOfFileName) && _cursor.isNull(_cursorIndexOfFilePathFrom) && _cursor.isNull(_cursorIndexOfFilePathTo) && _cursor.isNull(_cursorIndexOfUuid);
          if (_tmp_1) {
            _tmpTask = null;
          } else {
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpOwner;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmpOwner = null;
            } else {
              _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
            }
            final boolean _tmpDir;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDir);
            _tmpDir = _tmp_2 != 0;
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpFilePathFrom;
            if (_cursor.isNull(_cursorIndexOfFilePathFrom)) {
              _tmpFilePathFrom = null;
            } else {
              _tmpFilePathFrom = _cursor.getString(_cursorIndexOfFilePathFrom);
            }
            final String _tmpFilePathTo;
            if (_cursor.isNull(_cursorIndexOfFilePathTo)) {
              _tmpFilePathTo = null;
            } else {
              _tmpFilePathTo = _cursor.getString(_cursorIndexOfFilePathTo);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _tmpTask = new RoomOkBackupTask(_tmpTag,_tmpOwner,_tmpDir,_tmpFileName,_tmpFilePathFrom,_tmpFilePathTo,_tmpUuid);
            final boolean _tmpEncrypt;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEncrypt);
            _tmpEncrypt = _tmp_3 != 0;
            _tmpTask.encrypt = _tmpEncrypt;
            if (_cursor.isNull(_cursorIndexOfEncryptToken)) {
              _tmpTask.encryptToken = null;
            } else {
              _tmpTask.encryptToken = _cursor.getString(_cursorIndexOfEncryptToken);
            }
            _tmpTask.currentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
            _tmpTask.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            _tmpTask.fraction = _cursor.getFloat(_cursorIndexOfFraction);
            _tmpTask.priority = _cursor.getLong(_cursorIndexOfPriority);
            _tmpTask.status = _cursor.getInt(_cursorIndexOfStatus);
            _tmpTask.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
            _tmpTask.date = _cursor.getLong(_cursorIndexOfDate);
            _tmpTask.finishDate = _cursor.getLong(_cursorIndexOfFinishDate);
            _tmpTask.duration = _cursor.getLong(_cursorIndexOfDuration);
            if (_cursor.isNull(_cursorIndexOfChildTaskId)) {
              _tmpTask.childTaskId = null;
            } else {
              _tmpTask.childTaskId = _cursor.getString(_cursorIndexOfChildTaskId);
            }
            _tmpTask.taskStateReason = _cursor.getInt(_cursorIndexOfTaskStateReason);
            _tmpTask.lastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime);
            if (_cursor.isNull(_cursorIndexOfFolder)) {
              _tmpTask.folder = null;
            } else {
              _tmpTask.folder = _cursor.getString(_cursorIndexOfFolder);
            }
            _tmpTask.backupType = _cursor.getInt(_cursorIndexOfBackupType);
            final boolean _tmpEnable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEnable = _tmp_4 != 0;
            _tmpTask.enable = _tmpEnable;
            final byte[] _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfExtra1);
            }
            final java.io.Serializable _tmp_6 = __roomTypeConverter.convertBytesToObject(_tmp_5);
            _tmpTask.setExtra1(_tmp_6);
            final byte[] _tmp_7;
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getBlob(_cursorIndexOfExtra2);
            }
            final java.io.Serializable _tmp_8 = __roomTypeConverter.convertBytesToObject(_tmp_7);
            _tmpTask.extra2 = _tmp_8;
            final byte[] _tmp_9;
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getBlob(_cursorIndexOfExtra3);
            }
            final java.io.Serializable _tmp_10 = __roomTypeConverter.convertBytesToObject(_tmp_9);
            _tmpTask.extra3 = _tmp_10;
            final byte[] _tmp_11;
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getBlob(_cursorIndexOfException);
            }
            final Throwable _tmp_12 = __roomTypeConverter.convertBytesToThrowable(_tmp_11);
            _tmpTask.exception = _tmp_12;
          }
          ArrayList<RoomBackupProgress> _tmpChildList_1 = _collectionchildList.get(_cursor.getString(_cursorIndexOfChildTaskId));
          if (_tmpChildList_1 == null) {
            _tmpChildList_1 = new ArrayList<RoomBackupProgress>();
          }
          // Each pair holds the list object for its childTaskId, shared with any other returned
          // task that has the same id.
          _item = new RoomBackupTaskAndProgress(_tmpTask,_tmpChildList_1);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Lists converter classes that must be supplied from outside. It is empty because this class
   * builds its RoomTypeConverter itself in a field initializer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills the lists in _map with the room_backup_progress rows whose ownerTaskId is one of the
   * map's keys. Rows go into the list already stored under their key, so callers see the results
   * through the same list objects. It opens no transaction of its own and runs inside the
   * caller's.
   */
  private void __fetchRelationshiproomBackupProgressAscomLzyOkserverRoomdbRoomBackupProgress(
      final ArrayMap<String, ArrayList<RoomBackupProgress>> _map) {
    // The key set supplies both the number of placeholders and the values bound to them.
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no tasks were read. Returning here avoids building an IN () clause with no
    // placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // A query may bind at most RoomDatabase.MAX_BIND_PARAMETER_CNT arguments, so a larger key set
    // is split into chunks of that size and each chunk is fetched by a recursive call. No chunk
    // holds more than the limit, so the recursion goes only one level deep.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // check if size is above limit. If so divide it and call recursively.
      ArrayMap<String, ArrayList<RoomBackupProgress>> _tmpInnerMap = new ArrayMap<String, ArrayList<RoomBackupProgress>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      // _tmpIndex counts the keys in the current chunk, while _mapIndex walks the whole map by
      // position.
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk map holds the same list objects as _map, so rows added while fetching a chunk
        // land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a chunk is full it is fetched and a fresh chunk map is started. For example, with a
        // limit of 999 and 2,500 keys, two chunks of 999 are fetched inside the loop.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiproomBackupProgressAscomLzyOkserverRoomdbRoomBackupProgress(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<RoomBackupProgress>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Keys that did not fill a whole chunk are fetched here; in the example above, the last 502
      // keys.
      if (_tmpIndex > 0) {
        __fetchRelationshiproomBackupProgressAscomLzyOkserverRoomdbRoomBackupProgress(_tmpInnerMap);
      }
      // The return skips the single-query path below, which would bind more arguments than the
      // limit allows.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the 32 progress columns by name. The IN placeholders are appended next, one per key.
    _stringBuilder.append("SELECT `url`,`parentRemotePath`,`previousPath`,`encrypt`,`encryptToken`,`folder`,`fraction`,`totalSize`,`currentSize`,`endPosition`,`status`,`priority`,`date`,`finishDate`,`preSize`,`md5`,`lastModifiedTime`,`step`,`request`,`extra1`,`extra2`,`extra3`,`exception`,`pointInfo`,`tag`,`ownerTaskId`,`dir`,`backupType`,`fileName`,`uuid`,`filePathFrom`,`filePathTo` FROM `room_backup_progress` WHERE `ownerTaskId` IN (");
    final int _inputSize = __mapKeySet.size();
    // appendPlaceholders writes one ? per key, separated by commas. For example, three keys give
    // IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count, since the query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys from 1 upward in key-set order. A null key binds NULL, which no ownerTaskId
    // equals in an IN test.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Executed with the copy option false, since the cursor is read in a single pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing when a column is absent. In that case the
      // method returns and leaves the lists unfilled.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ownerTaskId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfParentRemotePath = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRemotePath");
      final int _cursorIndexOfPreviousPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previousPath");
      final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
      final int _cursorIndexOfEncryptToken = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptToken");
      final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
      final int _cursorIndexOfFraction = CursorUtil.getColumnIndexOrThrow(_cursor, "fraction");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSize");
      final int _cursorIndexOfCurrentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSize");
      final int _cursorIndexOfEndPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "endPosition");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
      final int _cursorIndexOfPreSize = CursorUtil.getColumnIndexOrThrow(_cursor, "preSize");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfLastModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedTime");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
      final int _cursorIndexOfPointInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pointInfo");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfOwnerTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerTaskId");
      final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
      final int _cursorIndexOfBackupType = CursorUtil.getColumnIndexOrThrow(_cursor, "backupType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfFilePathFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathFrom");
      final int _cursorIndexOfFilePathTo = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathTo");
      // For each progress row, the list stored under its ownerTaskId receives a new
      // RoomBackupProgress.
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Uses the same string form of ownerTaskId as the bound keys. Each row therefore maps back
        // to the list of the tasks whose childTaskId produced that key.
        final ArrayList<RoomBackupProgress> _tmpRelation = _map.get(_tmpKey);
        // A row whose key is not in the map is skipped.
        if (_tmpRelation != null) {
          final RoomBackupProgress _item_1;
          final String _tmpTag;
          if (_cursor.isNull(_cursorIndexOfTag)) {
            _tmpTag = null;
          } else {
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
          }
          final String _tmpOwnerTaskId;
          if (_cursor.isNull(_cursorIndexOfOwnerTaskId)) {
            _tmpOwnerTaskId = null;
          } else {
            _tmpOwnerTaskId = _cursor.getString(_cursorIndexOfOwnerTaskId);
          }
          final boolean _tmpDir;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDir);
          _tmpDir = _tmp != 0;
          final int _tmpBackupType;
          _tmpBackupType = _cursor.getInt(_cursorIndexOfBackupType);
          final String _tmpFileName;
          if (_cursor.isNull(_cursorIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
          }
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final String _tmpFilePathFrom;
          if (_cursor.isNull(_cursorIndexOfFilePathFrom)) {
            _tmpFilePathFrom = null;
          } else {
            _tmpFilePathFrom = _cursor.getString(_cursorIndexOfFilePathFrom);
          }
          final String _tmpFilePathTo;
          if (_cursor.isNull(_cursorIndexOfFilePathTo)) {
            _tmpFilePathTo = null;
          } else {
            _tmpFilePathTo = _cursor.getString(_cursorIndexOfFilePathTo);
          }
          // Eight identifying values go through the constructor, and the remaining columns are
          // assigned to fields below.
          _item_1 = new RoomBackupProgress(_tmpTag,_tmpOwnerTaskId,_tmpDir,_tmpBackupType,_tmpFileName,_tmpUuid,_tmpFilePathFrom,_tmpFilePathTo);
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _item_1.url = null;
          } else {
            _item_1.url = _cursor.getString(_cursorIndexOfUrl);
          }
          if (_cursor.isNull(_cursorIndexOfParentRemotePath)) {
            _item_1.parentRemotePath = null;
          } else {
            _item_1.parentRemotePath = _cursor.getString(_cursorIndexOfParentRemotePath);
          }
          if (_cursor.isNull(_cursorIndexOfPreviousPath)) {
            _item_1.previousPath = null;
          } else {
            _item_1.previousPath = _cursor.getString(_cursorIndexOfPreviousPath);
          }
          final boolean _tmpEncrypt;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfEncrypt);
          _tmpEncrypt = _tmp_1 != 0;
          _item_1.encrypt = _tmpEncrypt;
          if (_cursor.isNull(_cursorIndexOfEncryptToken)) {
            _item_1.encryptToken = null;
          } else {
            _item_1.encryptToken = _cursor.getString(_cursorIndexOfEncryptToken);
          }
          if (_cursor.isNull(_cursorIndexOfFolder)) {
            _item_1.folder = null;
          } else {
            _item_1.folder = _cursor.getString(_cursorIndexOfFolder);
          }
          _item_1.fraction = _cursor.getFloat(_cursorIndexOfFraction);
          _item_1.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
          _item_1.currentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
          _item_1.endPosition = _cursor.getLong(_cursorIndexOfEndPosition);
          _item_1.status = _cursor.getInt(_cursorIndexOfStatus);
          // Here priority is read with getInt, whereas the task rows read their priority with
          // getLong.
          _item_1.priority = _cursor.getInt(_cursorIndexOfPriority);
          _item_1.date = _cursor.getLong(_cursorIndexOfDate);
          _item_1.finishDate = _cursor.getLong(_cursorIndexOfFinishDate);
          _item_1.preSize = _cursor.getLong(_cursorIndexOfPreSize);
          if (_cursor.isNull(_cursorIndexOfMd5)) {
            _item_1.md5 = null;
          } else {
            _item_1.md5 = _cursor.getString(_cursorIndexOfMd5);
          }
          _item_1.lastModifiedTime = _cursor.getLong(_cursorIndexOfLastModifiedTime);
          _item_1.step = _cursor.getInt(_cursorIndexOfStep);
          final byte[] _tmp_2;
          if (_cursor.isNull(_cursorIndexOfRequest)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getBlob(_cursorIndexOfRequest);
          }
          // request is stored as a blob and rebuilt by the converter's convertBytesToRequest.
          _item_1.request = __roomTypeConverter.convertBytesToRequest(_tmp_2);
          final byte[] _tmp_4;
          if (_cursor.isNull(_cursorIndexOfExtra1)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getBlob(_cursorIndexOfExtra1);
          }
          final java.io.Serializable _tmp_5 = __roomTypeConverter.convertBytesToObject(_tmp_4);
          _item_1.extra1 = _tmp_5;
          final byte[] _tmp_6;
          if (_cursor.isNull(_cursorIndexOfExtra2)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getBlob(_cursorIndexOfExtra2);
          }
          final java.io.Serializable _tmp_7 = __roomTypeConverter.convertBytesToObject(_tmp_6);
          _item_1.extra2 = _tmp_7;
          final byte[] _tmp_8;
          if (_cursor.isNull(_cursorIndexOfExtra3)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getBlob(_cursorIndexOfExtra3);
          }
          final java.io.Serializable _tmp_9 = __roomTypeConverter.convertBytesToObject(_tmp_8);
          _item_1.extra3 = _tmp_9;
          final byte[] _tmp_10;
          if (_cursor.isNull(_cursorIndexOfException)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getBlob(_cursorIndexOfException);
          }
          final Throwable _tmp_11 = __roomTypeConverter.convertBytesToThrowable(_tmp_10);
          _item_1.exception = _tmp_11;
          final String _tmp_12;
          if (_cursor.isNull(_cursorIndexOfPointInfo)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getString(_cursorIndexOfPointInfo);
          }
          // pointInfo is stored as text and turned back into its object form by the converter.
          _item_1.pointInfo = __roomTypeConverter.convertStringToPointInfo(_tmp_12);
          // Appends to the shared list, so the pairs the caller builds afterwards hold these rows
          // in the order the cursor returned them.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when ownerTaskId is absent.
      _cursor.close();
    }
  }
}
