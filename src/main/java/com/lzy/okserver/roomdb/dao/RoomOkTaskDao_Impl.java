/*
 * Stores task rows in the room_okgo_task table and reads them back, each joined with the progress
 * rows from room_progress whose ownerTaskId equals the task's childTaskId. Writes use three entity
 * adapters (insert-or-replace, delete by tag, update by tag) and six reusable single-statement
 * updates or deletes, and each public method wraps its work in a transaction on the shared
 * RoomDatabase. Each list query runs in two passes over one cursor. The first pass collects the
 * distinct childTaskId values. __fetchRelationshipRoomProgress then loads the matching progress
 * rows, in batches when the keys exceed the bind limit, and the second pass builds the task
 * objects and pairs each with its list. Enum, extra, exception, request and point-info values are
 * turned into storable text or bytes, and back, by the one RoomTypeConverter held in a field.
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

import com.lzy.okserver.roomdb.RoomOkTask;
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress;
import com.lzy.okserver.roomdb.RoomOkTaskType;
import com.lzy.okserver.roomdb.RoomProgress;
import com.lzy.okserver.roomdb.RoomTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Every adapter and shared statement is built once in the constructor and reused on each call. Any
 * column added to the table must be added consistently to the insert and update SQL, both bind
 * methods and every read loop, because all of them address columns by fixed position or by name.
 */
@SuppressWarnings("unchecked")
public final class RoomOkTaskDao_Impl implements RoomOkTaskDao {
  /**
   * The database that every adapter, shared statement and query runs against. Every public method
   * calls assertNotSuspendingTransaction on it before starting its own transaction.
   */
  private final RoomDatabase __db;

  /**
   * Inserts whole entities with INSERT OR REPLACE. This makes save and saveAll act as upserts
   * rather than failing when the row's key already exists.
   */
  private final EntityInsertionAdapter<RoomOkTask> __insertionAdapterOfRoomOkTask;

  /**
   * The single converter instance used for all conversions in both directions. Each value written
   * through a convert...ToString or convert...ToBytes call is read back through the matching
   * convertStringTo... or convertBytesTo... call, so the two sides of each pair must stay in
   * agreement.
   */
  private final RoomTypeConverter __roomTypeConverter = new RoomTypeConverter();

  /**
   * Deletes entities by their tag value alone. No other field of the passed entity affects which
   * row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<RoomOkTask> __deletionAdapterOfRoomOkTask;

  /**
   * Rewrites all 26 columns of the row whose tag equals the entity's tag.
   */
  private final EntityDeletionOrUpdateAdapter<RoomOkTask> __updateAdapterOfRoomOkTask;

  /**
   * Backs resetTasksStatus. The compiled statement is handed out by acquire and must be returned
   * with release after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetTasksStatus;

  /**
   * Backs resetTasksRefreshTime, with the same acquire and release pairing as the other shared
   * statements.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetTasksRefreshTime;

  /**
   * Backs deleteAll(taskType, owner). It is distinct from the list-based deleteAll, which goes
   * through the deletion adapter.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Backs deleteByTag. It removes rows by a raw tag string, whereas the deletion adapter takes a
   * whole entity.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTag;

  /**
   * Backs deleteByState, which matches status, task type and owner together.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByState;

  /**
   * Backs deleteByChildTaskId. It removes every task row sharing the given childTaskId, which can
   * be more than one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByChildTaskId;

  /**
   * Only creates the adapter and statement objects with their fixed SQL. Each createQuery text
   * here and the bind indices used with it must change together.
   */
  public RoomOkTaskDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomOkTask = new EntityInsertionAdapter<RoomOkTask>(__db) {
      @Override
      public String createQuery() {
        // The 26 placeholders map by position to bind indices 1 through 26 in the bind method
        // below. With OR REPLACE, an existing row that clashes with the new one on a unique
        // constraint is deleted first, so saving a task whose key already exists overwrites it.
        return "INSERT OR REPLACE INTO `room_okgo_task` (`encrypt`,`encryptToken`,`currentSize`,`totalSize`,`fraction`,`priority`,`status`,`lastModified`,`date`,`finishDate`,`duration`,`childTaskId`,`taskStateReason`,`taskType`,`taskKindClass`,`extra1`,`extra2`,`extra3`,`exception`,`tag`,`owner`,`dir`,`fileName`,`filePathFrom`,`filePathTo`,`uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomOkTask value) {
        final int _tmp;
        // Booleans are stored as 1 or 0. The read loops treat any non-zero integer as true, so a
        // stored 2 would also read back as true.
        _tmp = value.encrypt ? 1 : 0;
        stmt.bindLong(1, _tmp);
        if (value.encryptToken == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.encryptToken);
        }
        stmt.bindLong(3, value.currentSize);
        stmt.bindLong(4, value.totalSize);
        // The float fraction is widened to double for binding. The queries narrow it back with
        // getFloat, so it round-trips unchanged.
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
        final String _tmp_1;
        // The task type is stored as the converter's text. If the converter returns null, the
        // column is NULL, and every query that filters with taskType = ? can never match that row,
        // because NULL = value is not true in SQL.
        _tmp_1 = __roomTypeConverter.convertRoomOkTaskTypeToString(value.taskType);
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        final String _tmp_2;
        // The kind is stored as converter text and read back through
        // convertStringToRoomOkTaskKind. Renaming what the converter emits would leave older rows
        // unreadable in the same form.
        _tmp_2 = __roomTypeConverter.convertRoomOkTaskKindToString(value.taskKindClass);
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        final byte[] _tmp_3;
        // The extra values are serialized to bytes by the converter and stored as BLOBs. A null
        // result from the converter stores NULL, which the read side passes back to
        // convertBytesToObject as null.
        _tmp_3 = __roomTypeConverter.convertObjectToBytes(value.extra1);
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindBlob(16, _tmp_3);
        }
        final byte[] _tmp_4;
        _tmp_4 = __roomTypeConverter.convertObjectToBytes(value.extra2);
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindBlob(17, _tmp_4);
        }
        final byte[] _tmp_5;
        _tmp_5 = __roomTypeConverter.convertObjectToBytes(value.extra3);
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindBlob(18, _tmp_5);
        }
        final byte[] _tmp_6;
        // A stored throwable becomes a BLOB through convertThrowableToBytes. The queries rebuild
        // it with convertBytesToThrowable.
        _tmp_6 = __roomTypeConverter.convertThrowableToBytes(value.exception);
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindBlob(19, _tmp_6);
        }
        // Tag is the value the deletion and update adapters match on. A null tag here still
        // inserts, but such a row cannot later be found by those adapters or by deleteByTag.
        if (value.tag == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.tag);
        }
        if (value.owner == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.owner);
        }
        final int _tmp_7;
        // The dir flag is written as 1 or 0, like encrypt.
        _tmp_7 = value.dir ? 1 : 0;
        stmt.bindLong(22, _tmp_7);
        if (value.fileName == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.fileName);
        }
        if (value.filePathFrom == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.filePathFrom);
        }
        if (value.filePathTo == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.filePathTo);
        }
        // The uuid is the 26th and last placeholder. Any new column must extend both the column
        // list and this index sequence in step.
        if (value.uuid == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.uuid);
        }
      }
    };
    // The deletion adapter's handle methods return how many rows the DELETE removed. The callers
    // sum those counts.
    this.__deletionAdapterOfRoomOkTask = new EntityDeletionOrUpdateAdapter<RoomOkTask>(__db) {
      @Override
      public String createQuery() {
        // Only the tag decides which row goes. For an entity with a null tag, bind 1 gets NULL,
        // and tag = NULL matches nothing, so 0 rows are removed.
        return "DELETE FROM `room_okgo_task` WHERE `tag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomOkTask value) {
        if (value.tag == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.tag);
        }
      }
    };
    // Bind indices 1 to 26 set the columns, and index 27 fills the WHERE clause.
    this.__updateAdapterOfRoomOkTask = new EntityDeletionOrUpdateAdapter<RoomOkTask>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, if the new values collide on a unique constraint with a different row,
        // SQLite deletes that other row instead of aborting. Tag is both written (index 20) and
        // matched (index 27) from the same field, so an update can only reach a row already stored
        // under the entity's current tag; it cannot move a row to a new tag.
        return "UPDATE OR REPLACE `room_okgo_task` SET `encrypt` = ?,`encryptToken` = ?,`currentSize` = ?,`totalSize` = ?,`fraction` = ?,`priority` = ?,`status` = ?,`lastModified` = ?,`date` = ?,`finishDate` = ?,`duration` = ?,`childTaskId` = ?,`taskStateReason` = ?,`taskType` = ?,`taskKindClass` = ?,`extra1` = ?,`extra2` = ?,`extra3` = ?,`exception` = ?,`tag` = ?,`owner` = ?,`dir` = ?,`fileName` = ?,`filePathFrom` = ?,`filePathTo` = ?,`uuid` = ? WHERE `tag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomOkTask value) {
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
        final String _tmp_1;
        _tmp_1 = __roomTypeConverter.convertRoomOkTaskTypeToString(value.taskType);
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __roomTypeConverter.convertRoomOkTaskKindToString(value.taskKindClass);
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        final byte[] _tmp_3;
        _tmp_3 = __roomTypeConverter.convertObjectToBytes(value.extra1);
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindBlob(16, _tmp_3);
        }
        final byte[] _tmp_4;
        _tmp_4 = __roomTypeConverter.convertObjectToBytes(value.extra2);
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindBlob(17, _tmp_4);
        }
        final byte[] _tmp_5;
        _tmp_5 = __roomTypeConverter.convertObjectToBytes(value.extra3);
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindBlob(18, _tmp_5);
        }
        final byte[] _tmp_6;
        _tmp_6 = __roomTypeConverter.convertThrowableToBytes(value.exception);
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindBlob(19, _tmp_6);
        }
        if (value.tag == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.tag);
        }
        if (value.owner == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.owner);
        }
        final int _tmp_7;
        _tmp_7 = value.dir ? 1 : 0;
        stmt.bindLong(22, _tmp_7);
        if (value.fileName == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.fileName);
        }
        if (value.filePathFrom == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.filePathFrom);
        }
        if (value.filePathTo == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.filePathTo);
        }
        if (value.uuid == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.uuid);
        }
        // Index 27 repeats the tag for the WHERE clause. A null tag binds NULL there, so the
        // update changes 0 rows.
        if (value.tag == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.tag);
        }
      }
    };
    // Resets status to 0 for one owner's tasks of one type. Only rows with status at most 4 are
    // touched: statuses 0, 2, 4 and 5 become 0, 0, 0 and 5.
    this.__preparedStmtOfResetTasksStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is owner and the second is taskType, which matches the bind order
        // in resetTasksStatus.
        final String _query = "UPDATE room_okgo_task SET status = 0 WHERE owner=? AND  taskType =? AND status <= 4";
        return _query;
      }
    };
    // For one owner and type, copies date into lastModified wherever lastModified is not positive.
    // A row with date 1000 and lastModified 0 or -1 ends with lastModified 1000, while a row with
    // lastModified 500 keeps 500.
    this.__preparedStmtOfResetTasksRefreshTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The copy uses each row's own date column, so no value is bound for it. Only owner and
        // taskType are parameters.
        final String _query = "UPDATE room_okgo_task SET lastModified = date WHERE owner=? AND  taskType =? AND lastModified <= 0";
        return _query;
      }
    };
    // Removes every task of one type for one owner. The placeholder order here is taskType then
    // owner, the reverse of most other statements, and deleteAll binds in that order.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows of the same owner but another type, and rows of other owners, are kept.
        final String _query = "DELETE FROM room_okgo_task WHERE taskType =? AND owner=?";
        return _query;
      }
    };
    // Deletes by an exact tag string. It gives the same result as the deletion adapter without
    // needing an entity.
    this.__preparedStmtOfDeleteByTag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM room_okgo_task WHERE tag =?";
        return _query;
      }
    };
    // Removes the rows of one owner and type whose status equals the given value exactly.
    this.__preparedStmtOfDeleteByState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bind order is status, then taskType, then owner, as in deleteByState.
        final String _query = "DELETE FROM room_okgo_task WHERE status=? AND taskType =? AND owner=?";
        return _query;
      }
    };
    // Deletes every task row whose childTaskId equals the argument. Progress rows in room_progress
    // are not touched by this statement.
    this.__preparedStmtOfDeleteByChildTaskId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM room_okgo_task WHERE childTaskId=?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. An exception part-way through skips
   * setTransactionSuccessful, so endTransaction in the finally block rolls back every row inserted
   * so far. An empty list commits an empty transaction.
   */
  @Override
  public void saveAll(final List<RoomOkTask> value) {
    // Fails fast when called from inside a coroutine-suspending transaction on the same database.
    // Every public method runs this check before its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomOkTask.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-entity upsert through the same insertion adapter. The transaction makes this write
   * atomic even though it is one statement.
   */
  @Override
  public void save(final RoomOkTask value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomOkTask.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed, which is 0 when no stored row has the entity's tag,
   * including when the tag is null.
   */
  @Override
  public int delete(final RoomOkTask task) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE once for this entity and returns its change count.
      _total +=__deletionAdapterOfRoomOkTask.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  /**
   * Deletes each entity by tag inside one transaction and returns the summed count. Two entities
   * with the same tag count 1 then 0, giving a total of 1.
   */
  @Override
  public int deleteAll(final List<RoomOkTask> tasks) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the statement once per entity. A failure on any of them
      // rolls back the deletes already made.
      _total +=__deletionAdapterOfRoomOkTask.handleMultiple(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  /**
   * Updates each entity by its tag in one transaction and returns the total rows changed. Entities
   * with no matching stored tag add 0 rather than being inserted.
   */
  @Override
  public int updateAll(final List<RoomOkTask> tasks) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfRoomOkTask.handleMultiple(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  /**
   * Single-entity form of updateAll. It returns 1 when a row with the entity's tag existed and 0
   * otherwise.
   */
  @Override
  public int update(final RoomOkTask task) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfRoomOkTask.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  /**
   * Binds the arguments, executes inside a transaction and returns the changed-row count. Unlike
   * the other type-filtered methods, it turns the type into text with
   * __RoomOkTaskType_enumToString (the constant's name) rather than the converter, so the rows it
   * matches depend on both mappings producing the same text.
   */
  @Override
  public int resetTasksStatus(final String owner, final RoomOkTaskType taskType) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The release in the finally block returns
    // it, and it must run on every path or later callers cannot reuse the statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetTasksStatus.acquire();
    if (owner == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, owner);
    }
    // A null type binds NULL, so no row matches and the method returns 0.
    if (taskType == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, __RoomOkTaskType_enumToString(taskType));
    }
    // Arguments are bound before the transaction starts, and only the execution runs inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows whose status was changed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, and both sit in the finally block, so the statement is
      // returned even when execution throws.
      __preparedStmtOfResetTasksStatus.release(_stmt);
    }
  }

  /**
   * Same flow as resetTasksStatus and the same enum-to-text choice, applied to the lastModified
   * repair statement.
   */
  @Override
  public int resetTasksRefreshTime(final String owner, final RoomOkTaskType taskType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetTasksRefreshTime.acquire();
    if (owner == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, owner);
    }
    if (taskType == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, __RoomOkTaskType_enumToString(taskType));
    }
    __db.beginTransaction();
    try {
      // The returned count covers only rows whose lastModified was not positive. Rows already
      // carrying a time add nothing.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetTasksRefreshTime.release(_stmt);
    }
  }

  /**
   * Deletes all tasks of one type and owner and returns the count. The type is bound first because
   * this statement's SQL names taskType before owner.
   */
  @Override
  public int deleteAll(final RoomOkTaskType taskType, final String owner) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    final String _tmp;
    // This path uses the converter, like the stored rows. If the converter yields null, NULL is
    // bound and the delete removes nothing.
    _tmp = __roomTypeConverter.convertRoomOkTaskTypeToString(taskType);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    if (owner == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, owner);
    }
    __db.beginTransaction();
    try {
      // The count includes every task of that type and owner, whatever its status.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Deletes by a raw tag and returns 0 or the number of matching rows.
   */
  @Override
  public int deleteByTag(final String tag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTag.acquire();
    // Binding NULL for a null tag matches no row, since tag = NULL is never true.
    if (tag == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, tag);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTag.release(_stmt);
    }
  }

  /**
   * Deletes the tasks of one owner and type that are in exactly the given state. For example,
   * state 5 removes only rows with status 5.
   */
  @Override
  public int deleteByState(final int state, final RoomOkTaskType taskType, final String owner) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByState.acquire();
    // The int state is widened to long for binding.
    _stmt.bindLong(1, state);
    final String _tmp;
    _tmp = __roomTypeConverter.convertRoomOkTaskTypeToString(taskType);
    if (_tmp == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, _tmp);
    }
    if (owner == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, owner);
    }
    __db.beginTransaction();
    try {
      // Returns how many rows matched all three conditions.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByState.release(_stmt);
    }
  }

  /**
   * Deletes the task rows that share one childTaskId and returns how many were removed. A null id
   * matches none.
   */
  @Override
  public int deleteByChildTaskId(final String childTaskId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChildTaskId.acquire();
    if (childTaskId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, childTaskId);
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
   * Reads one owner's tasks of one type, oldest date first, each paired with its progress rows.
   * Both the task query and the progress lookup run inside one transaction, so they see the same
   * database state.
   */
  @Override
  public List<RoomOkTaskAndProgress> queryAllRoomOkTasks(final String owner,
      final RoomOkTaskType taskType) {
    // ORDER BY date ASC fixes the result order. Rows with equal date have no defined order between
    // them.
    final String _sql = "SELECT * FROM room_okgo_task WHERE  owner=? AND  taskType =? order by date ASC";
    // acquire takes a pooled query object sized for two arguments. It is handed back with release
    // in the inner finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (owner == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, owner);
    }
    _argIndex = 2;
    final String _tmp;
    // The type filter goes through the converter, so it matches the text the insert adapter
    // stored.
    _tmp = __roomTypeConverter.convertRoomOkTaskTypeToString(taskType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    // The transaction is used here only for a consistent read. setTransactionSuccessful commits
    // nothing because nothing is written.
    __db.beginTransaction();
    try {
      // The third argument of DBUtil.query allows the helper to copy the cursor. These relation
      // queries pass true, while getTaskCountByState passes false.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Column indices are resolved by name once, before any row is read. getColumnIndexOrThrow
        // raises if a column is missing, so a table lacking one fails before any result is built.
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
        final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
        final int _cursorIndexOfTaskKindClass = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKindClass");
        final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
        final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
        final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
        final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
        final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
        final int _cursorIndexOfFilePathFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathFrom");
        final int _cursorIndexOfFilePathTo = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathTo");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        // Maps each distinct childTaskId to the list that will hold its progress rows. The same
        // list object is later given to every task row with that id.
        final androidx.collection.ArrayMap<String, ArrayList<RoomProgress>> _collectionProgress = new androidx.collection.ArrayMap<String, ArrayList<RoomProgress>>();
        // First pass: registers one empty list per distinct key. Rows with childTaskId a, b, a
        // leave the map as {a: [], b: []}. A NULL column comes back as a null key, which ArrayMap
        // also accepts.
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfChildTaskId);
          ArrayList<RoomProgress> _tmpProgressCollection = _collectionProgress.get(_tmpKey);
          if (_tmpProgressCollection == null) {
            _tmpProgressCollection = new ArrayList<RoomProgress>();
            _collectionProgress.put(_tmpKey, _tmpProgressCollection);
          }
        }
        // Moves the cursor back before the first row so the second pass starts at row 0. Without
        // this, moveToNext would return false at once and the result would be empty.
        _cursor.moveToPosition(-1);
        // Fills the lists in the map in place, so every task row built below sees its progress
        // rows already loaded.
        __fetchRelationshipRoomProgress(_collectionProgress);
        // Sized to the row count, because each cursor row adds exactly one entry, even when its
        // task part is null.
        final List<RoomOkTaskAndProgress> _result = new ArrayList<RoomOkTaskAndProgress>(_cursor.getCount());
        // Second pass: builds one result pair per row in the query's order.
        while(_cursor.moveToNext()) {
          // The final local is assigned on both branches, so the null-row check decides between a
          // built task and null.
          final RoomOkTask _item;
          // A row with every task column null yields no task entity.
          if (! ((_cursor.isNull(_cursorIndexOfEncrypt)) && (_cursor.isNull(_cursorIndexOfEncryptToken)) && (_cursor.isNull(_cursorIndexOfCurrentSize)) && (_cursor.isNull(_cursorIndexOfTotalSize)) && (_cursor.isNull(_cursorIndexOfFraction)) && (_cursor.isNull(_cursorIndexOfPriority)) && (_cursor.isNull(_cursorIndexOfStatus)) && (_cursor.isNull(_cursorIndexOfLastModified)) && (_cursor.isNull(_cursorIndexOfDate)) && (_cursor.isNull(_cursorIndexOfFinishDate)) && (_cursor.isNull(_cursorIndexOfDuration)) && (_cursor.isNull(_cursorIndexOfChildTaskId)) && (_cursor.isNull(_cursorIndexOfTaskStateReason)) && (_cursor.isNull(_cursorIndexOfTaskType)) && (_cursor.isNull(_cursorIndexOfTaskKindClass)) && (_cursor.isNull(_cursorIndexOfExtra1)) && (_cursor.isNull(_cursorIndexOfExtra2)) && (_cursor.isNull(_cursorIndexOfExtra3)) && (_cursor.isNull(_cursorIndexOfException)) && (_cursor.isNull(_cursorIndexOfTag)) && (_cursor.isNull(_cursorIndexOfOwner)) && (_cursor.isNull(_cursorIndexOfDir)) && (_cursor.isNull(_cursorIndexOfFileName)) && (_cursor.isNull(_cursorIndexOfFilePathFrom)) && (_cursor.isNull(_cursorIndexOfFilePathTo)) && (_cursor.isNull(_cursorIndexOfUuid)))) {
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
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDir);
            _tmpDir = _tmp_1 != 0;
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
            // The constructor takes seven columns in its own order: tag, owner, dir, fileName,
            // filePathFrom, filePathTo, uuid. This is not the table's column order, so the
            // arguments must follow the constructor. The remaining columns are set as fields
            // afterwards.
            _item = new RoomOkTask(_tmpTag,_tmpOwner,_tmpDir,_tmpFileName,_tmpFilePathFrom,_tmpFilePathTo,_tmpUuid);
            final boolean _tmpEncrypt;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEncrypt);
            // Any non-zero stored integer reads as true, and a NULL reads as 0 and so as false.
            _tmpEncrypt = _tmp_2 != 0;
            _item.encrypt = _tmpEncrypt;
            if (_cursor.isNull(_cursorIndexOfEncryptToken)) {
              _item.encryptToken = null;
            } else {
              _item.encryptToken = _cursor.getString(_cursorIndexOfEncryptToken);
            }
            // getLong and getInt return 0 for NULL columns. Numeric fields therefore become 0
            // rather than failing when a column is empty.
            _item.currentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
            _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            _item.fraction = _cursor.getFloat(_cursorIndexOfFraction);
            _item.priority = _cursor.getLong(_cursorIndexOfPriority);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            _item.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
            _item.date = _cursor.getLong(_cursorIndexOfDate);
            _item.finishDate = _cursor.getLong(_cursorIndexOfFinishDate);
            _item.duration = _cursor.getLong(_cursorIndexOfDuration);
            if (_cursor.isNull(_cursorIndexOfChildTaskId)) {
              _item.childTaskId = null;
            } else {
              _item.childTaskId = _cursor.getString(_cursorIndexOfChildTaskId);
            }
            _item.taskStateReason = _cursor.getInt(_cursorIndexOfTaskStateReason);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTaskType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTaskType);
            }
            // Converts the stored text back through the converter, which receives null for a NULL
            // column.
            _item.taskType = __roomTypeConverter.convertStringToRoomOkTaskType(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTaskKindClass)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTaskKindClass);
            }
            _item.taskKindClass = __roomTypeConverter.convertStringToRoomOkTaskKind(_tmp_4);
            final byte[] _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfExtra1);
            }
            // A NULL blob is passed to the converter as null, and the converter decides what the
            // extra becomes.
            _item.extra1 = __roomTypeConverter.convertBytesToObject(_tmp_5);
            final byte[] _tmp_6;
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getBlob(_cursorIndexOfExtra2);
            }
            _item.extra2 = __roomTypeConverter.convertBytesToObject(_tmp_6);
            final byte[] _tmp_7;
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getBlob(_cursorIndexOfExtra3);
            }
            _item.extra3 = __roomTypeConverter.convertBytesToObject(_tmp_7);
            final byte[] _tmp_8;
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getBlob(_cursorIndexOfException);
            }
            // Rebuilds the stored throwable from its bytes, or hands null to the converter when
            // the column is empty.
            _item.exception = __roomTypeConverter.convertBytesToThrowable(_tmp_8);
          } else {
            // A row whose task columns are all NULL still produces a result entry, with a null
            // task and its progress list.
            _item = null;
          }
          ArrayList<RoomProgress> _tmpProgressCollection = null;
          // Looks the key up again for this row. Every key was registered in the first pass, so
          // this returns the shared list, for the null key too. That list stays empty, because a
          // NULL inside IN(...) matches no ownerTaskId.
          final String _tmpKey = _cursor.getString(_cursorIndexOfChildTaskId);
          _tmpProgressCollection = _collectionProgress.get(_tmpKey);
          // A fallback that only runs if the key is missing from the map. Rows sharing a
          // childTaskId receive the same list instance, so changing one task's list changes the
          // others'.
          if (_tmpProgressCollection == null) {
            _tmpProgressCollection = new ArrayList<RoomProgress>();
          }
          final RoomOkTaskAndProgress _tmpObj = new RoomOkTaskAndProgress(_item,_tmpProgressCollection);
          _result.add(_tmpObj);
        }
        // Marks the read transaction successful before returning, so endTransaction ends it
        // normally.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closing the cursor and releasing the pooled query happen even when a converter throws
        // while rows are being built.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The same two-pass read as queryAllRoomOkTasks(owner, taskType), narrowed to one status value
   * and ordered so the most recent finishDate comes first.
   */
  @Override
  public List<RoomOkTaskAndProgress> queryAllRoomOkTasksByStatus(final String owner,
      final RoomOkTaskType taskType, final int status) {
    // ORDER BY finishDate DESC puts rows with finishDate 0 last among positive values. Rows with
    // the same finishDate have no fixed order.
    final String _sql = "SELECT * FROM room_okgo_task WHERE  owner=? AND  taskType =? AND status=? order by finishDate DESC";
    // Three arguments: owner, the converted type and the exact status.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (owner == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, owner);
    }
    _argIndex = 2;
    final String _tmp;
    _tmp = __roomTypeConverter.convertRoomOkTaskTypeToString(taskType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    // The status is bound as a long and compared for exact equality. For example, 5 returns only
    // rows with status 5.
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Both queries run under the transaction begun just above, so the progress rows match the
      // task rows read here.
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
        final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
        final int _cursorIndexOfTaskKindClass = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKindClass");
        final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
        final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
        final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
        final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
        final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
        final int _cursorIndexOfFilePathFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathFrom");
        final int _cursorIndexOfFilePathTo = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathTo");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        // Collects distinct childTaskId keys for this filtered set. Only progress rows owned by
        // these tasks are loaded.
        final androidx.collection.ArrayMap<String, ArrayList<RoomProgress>> _collectionProgress = new androidx.collection.ArrayMap<String, ArrayList<RoomProgress>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfChildTaskId);
          ArrayList<RoomProgress> _tmpProgressCollection = _collectionProgress.get(_tmpKey);
          if (_tmpProgressCollection == null) {
            _tmpProgressCollection = new ArrayList<RoomProgress>();
            _collectionProgress.put(_tmpKey, _tmpProgressCollection);
          }
        }
        // Rewinds after key collection so the second loop sees every row again.
        _cursor.moveToPosition(-1);
        // Progress lists are filled before any task object is built, so each pair is complete when
        // added.
        __fetchRelationshipRoomProgress(_collectionProgress);
        final List<RoomOkTaskAndProgress> _result = new ArrayList<RoomOkTaskAndProgress>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final RoomOkTask _item;
          // Like the other list queries, this builds a task only when at least one task column is
          // non-NULL.
          if (! ((_cursor.isNull(_cursorIndexOfEncrypt)) && (_cursor.isNull(_cursorIndexOfEncryptToken)) && (_cursor.isNull(_cursorIndexOfCurrentSize)) && (_cursor.isNull(_cursorIndexOfTotalSize)) && (_cursor.isNull(_cursorIndexOfFraction)) && (_cursor.isNull(_cursorIndexOfPriority)) && (_cursor.isNull(_cursorIndexOfStatus)) && (_cursor.isNull(_cursorIndexOfLastModified)) && (_cursor.isNull(_cursorIndexOfDate)) && (_cursor.isNull(_cursorIndexOfFinishDate)) && (_cursor.isNull(_cursorIndexOfDuration)) && (_cursor.isNull(_cursorIndexOfChildTaskId)) && (_cursor.isNull(_cursorIndexOfTaskStateReason)) && (_cursor.isNull(_cursorIndexOfTaskType)) && (_cursor.isNull(_cursorIndexOfTaskKindClass)) && (_cursor.isNull(_cursorIndexOfExtra1)) && (_cursor.isNull(_cursorIndexOfExtra2)) && (_cursor.isNull(_cursorIndexOfExtra3)) && (_cursor.isNull(_cursorIndexOfException)) && (_cursor.isNull(_cursorIndexOfTag)) && (_cursor.isNull(_cursorIndexOfOwner)) && (_cursor.isNull(_cursorIndexOfDir)) && (_cursor.isNull(_cursorIndexOfFileName)) && (_cursor.isNull(_cursorIndexOfFilePathFrom)) && (_cursor.isNull(_cursorIndexOfFilePathTo)) && (_cursor.isNull(_cursorIndexOfUuid)))) {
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
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDir);
            _tmpDir = _tmp_1 != 0;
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
            // The seven-argument constructor is used in the same argument order as in the other
            // queries.
            _item = new RoomOkTask(_tmpTag,_tmpOwner,_tmpDir,_tmpFileName,_tmpFilePathFrom,_tmpFilePathTo,_tmpUuid);
            final boolean _tmpEncrypt;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEncrypt);
            _tmpEncrypt = _tmp_2 != 0;
            _item.encrypt = _tmpEncrypt;
            if (_cursor.isNull(_cursorIndexOfEncryptToken)) {
              _item.encryptToken = null;
            } else {
              _item.encryptToken = _cursor.getString(_cursorIndexOfEncryptToken);
            }
            _item.currentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
            _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            _item.fraction = _cursor.getFloat(_cursorIndexOfFraction);
            _item.priority = _cursor.getLong(_cursorIndexOfPriority);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            _item.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
            _item.date = _cursor.getLong(_cursorIndexOfDate);
            _item.finishDate = _cursor.getLong(_cursorIndexOfFinishDate);
            _item.duration = _cursor.getLong(_cursorIndexOfDuration);
            if (_cursor.isNull(_cursorIndexOfChildTaskId)) {
              _item.childTaskId = null;
            } else {
              _item.childTaskId = _cursor.getString(_cursorIndexOfChildTaskId);
            }
            _item.taskStateReason = _cursor.getInt(_cursorIndexOfTaskStateReason);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTaskType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTaskType);
            }
            // Reads the stored type text back into the enum through the converter.
            _item.taskType = __roomTypeConverter.convertStringToRoomOkTaskType(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTaskKindClass)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTaskKindClass);
            }
            _item.taskKindClass = __roomTypeConverter.convertStringToRoomOkTaskKind(_tmp_4);
            final byte[] _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfExtra1);
            }
            _item.extra1 = __roomTypeConverter.convertBytesToObject(_tmp_5);
            final byte[] _tmp_6;
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getBlob(_cursorIndexOfExtra2);
            }
            _item.extra2 = __roomTypeConverter.convertBytesToObject(_tmp_6);
            final byte[] _tmp_7;
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getBlob(_cursorIndexOfExtra3);
            }
            _item.extra3 = __roomTypeConverter.convertBytesToObject(_tmp_7);
            final byte[] _tmp_8;
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getBlob(_cursorIndexOfException);
            }
            _item.exception = __roomTypeConverter.convertBytesToThrowable(_tmp_8);
          } else {
            _item = null;
          }
          // Takes the already-filled list for this row's childTaskId and falls back to an empty
          // list only if the key is absent.
          ArrayList<RoomProgress> _tmpProgressCollection = null;
          final String _tmpKey = _cursor.getString(_cursorIndexOfChildTaskId);
          _tmpProgressCollection = _collectionProgress.get(_tmpKey);
          if (_tmpProgressCollection == null) {
            _tmpProgressCollection = new ArrayList<RoomProgress>();
          }
          final RoomOkTaskAndProgress _tmpObj = new RoomOkTaskAndProgress(_item,_tmpProgressCollection);
          _result.add(_tmpObj);
        }
        // Commits the read-only transaction and returns the list in finishDate-descending order.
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
   * Returns every task of one owner, of any type and status, each with its progress rows. The SQL
   * has no ORDER BY, so the row order is whatever SQLite yields, and callers needing an order must
   * sort.
   */
  @Override
  public List<RoomOkTaskAndProgress> queryAllRoomOkTasks(final String owner) {
    // There is no type filter, so tasks of every RoomOkTaskType for this owner are included, as
    // are rows whose type column is NULL.
    final String _sql = "SELECT * FROM room_okgo_task WHERE owner=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null owner binds NULL, and owner = NULL matches nothing, so the result is empty.
    if (owner == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, owner);
    }
    __db.assertNotSuspendingTransaction();
    // The transaction keeps the task read and the progress read consistent with each other.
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
        final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
        final int _cursorIndexOfTaskKindClass = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKindClass");
        final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
        final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
        final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
        final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
        final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
        final int _cursorIndexOfFilePathFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathFrom");
        final int _cursorIndexOfFilePathTo = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathTo");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        // One list per distinct childTaskId across all of this owner's tasks.
        final androidx.collection.ArrayMap<String, ArrayList<RoomProgress>> _collectionProgress = new androidx.collection.ArrayMap<String, ArrayList<RoomProgress>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfChildTaskId);
          ArrayList<RoomProgress> _tmpProgressCollection = _collectionProgress.get(_tmpKey);
          if (_tmpProgressCollection == null) {
            _tmpProgressCollection = new ArrayList<RoomProgress>();
            _collectionProgress.put(_tmpKey, _tmpProgressCollection);
          }
        }
        // Rewinds to before the first row for the building pass.
        _cursor.moveToPosition(-1);
        // Loads progress in batches if this owner has more distinct childTaskId values than the
        // bind-parameter limit.
        __fetchRelationshipRoomProgress(_collectionProgress);
        final List<RoomOkTaskAndProgress> _result = new ArrayList<RoomOkTaskAndProgress>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final RoomOkTask _item;
          if (! ((_cursor.isNull(_cursorIndexOfEncrypt)) && (_cursor.isNull(_cursorIndexOfEncryptToken)) && (_cursor.isNull(_cursorIndexOfCurrentSize)) && (_cursor.isNull(_cursorIndexOfTotalSize)) && (_cursor.isNull(_cursorIndexOfFraction)) && (_cursor.isNull(_cursorIndexOfPriority)) && (_cursor.isNull(_cursorIndexOfStatus)) && (_cursor.isNull(_cursorIndexOfLastModified)) && (_cursor.isNull(_cursorIndexOfDate)) && (_cursor.isNull(_cursorIndexOfFinishDate)) && (_cursor.isNull(_cursorIndexOfDuration)) && (_cursor.isNull(_cursorIndexOfChildTaskId)) && (_cursor.isNull(_cursorIndexOfTaskStateReason)) && (_cursor.isNull(_cursorIndexOfTaskType)) && (_cursor.isNull(_cursorIndexOfTaskKindClass)) && (_cursor.isNull(_cursorIndexOfExtra1)) && (_cursor.isNull(_cursorIndexOfExtra2)) && (_cursor.isNull(_cursorIndexOfExtra3)) && (_cursor.isNull(_cursorIndexOfException)) && (_cursor.isNull(_cursorIndexOfTag)) && (_cursor.isNull(_cursorIndexOfOwner)) && (_cursor.isNull(_cursorIndexOfDir)) && (_cursor.isNull(_cursorIndexOfFileName)) && (_cursor.isNull(_cursorIndexOfFilePathFrom)) && (_cursor.isNull(_cursorIndexOfFilePathTo)) && (_cursor.isNull(_cursorIndexOfUuid)))) {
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
            _tmp = _cursor.getInt(_cursorIndexOfDir);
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
            // Builds the task from the same seven constructor columns and then sets the other
            // fields directly.
            _item = new RoomOkTask(_tmpTag,_tmpOwner,_tmpDir,_tmpFileName,_tmpFilePathFrom,_tmpFilePathTo,_tmpUuid);
            final boolean _tmpEncrypt;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEncrypt);
            _tmpEncrypt = _tmp_1 != 0;
            _item.encrypt = _tmpEncrypt;
            if (_cursor.isNull(_cursorIndexOfEncryptToken)) {
              _item.encryptToken = null;
            } else {
              _item.encryptToken = _cursor.getString(_cursorIndexOfEncryptToken);
            }
            _item.currentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
            _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            _item.fraction = _cursor.getFloat(_cursorIndexOfFraction);
            _item.priority = _cursor.getLong(_cursorIndexOfPriority);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            _item.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
            _item.date = _cursor.getLong(_cursorIndexOfDate);
            _item.finishDate = _cursor.getLong(_cursorIndexOfFinishDate);
            _item.duration = _cursor.getLong(_cursorIndexOfDuration);
            if (_cursor.isNull(_cursorIndexOfChildTaskId)) {
              _item.childTaskId = null;
            } else {
              _item.childTaskId = _cursor.getString(_cursorIndexOfChildTaskId);
            }
            _item.taskStateReason = _cursor.getInt(_cursorIndexOfTaskStateReason);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTaskType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTaskType);
            }
            // The type is restored through the converter even though the query did not filter on
            // it.
            _item.taskType = __roomTypeConverter.convertStringToRoomOkTaskType(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTaskKindClass)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTaskKindClass);
            }
            _item.taskKindClass = __roomTypeConverter.convertStringToRoomOkTaskKind(_tmp_3);
            final byte[] _tmp_4;
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getBlob(_cursorIndexOfExtra1);
            }
            _item.extra1 = __roomTypeConverter.convertBytesToObject(_tmp_4);
            final byte[] _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfExtra2);
            }
            _item.extra2 = __roomTypeConverter.convertBytesToObject(_tmp_5);
            final byte[] _tmp_6;
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getBlob(_cursorIndexOfExtra3);
            }
            _item.extra3 = __roomTypeConverter.convertBytesToObject(_tmp_6);
            final byte[] _tmp_7;
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getBlob(_cursorIndexOfException);
            }
            _item.exception = __roomTypeConverter.convertBytesToThrowable(_tmp_7);
          } else {
            _item = null;
          }
          // Pairs the task with the shared list registered for its childTaskId.
          ArrayList<RoomProgress> _tmpProgressCollection = null;
          final String _tmpKey = _cursor.getString(_cursorIndexOfChildTaskId);
          _tmpProgressCollection = _collectionProgress.get(_tmpKey);
          if (_tmpProgressCollection == null) {
            _tmpProgressCollection = new ArrayList<RoomProgress>();
          }
          final RoomOkTaskAndProgress _tmpObj = new RoomOkTaskAndProgress(_item,_tmpProgressCollection);
          _result.add(_tmpObj);
        }
        // Commits and returns the unsorted list.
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
   * Counts one owner's tasks of one type in one exact state without loading any rows or progress.
   */
  @Override
  public int getTaskCountByState(final String owner, final RoomOkTaskType taskType,
      final int state) {
    // count(*) without GROUP BY always yields exactly one row, so the result is 0 when nothing
    // matches.
    final String _sql = "SELECT count(*) FROM room_okgo_task WHERE  owner=? AND  taskType =? AND status=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (owner == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, owner);
    }
    _argIndex = 2;
    final String _tmp;
    _tmp = __roomTypeConverter.convertRoomOkTaskTypeToString(taskType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    // The state is bound as the third argument and compared for exact equality.
    _statement.bindLong(_argIndex, state);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Passes false for the copy flag, unlike the relation queries, since this result is read
      // once.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // moveToFirst lands on the single count row, and column 0 holds the count. The else branch
        // only applies if the cursor is unexpectedly empty.
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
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
   * Returns tasks of one type for every owner whose status is anything but 5, oldest date first,
   * with their progress rows. A NULL status fails the NOT IN test in SQL, so such rows are not
   * returned.
   */
  @Override
  public List<RoomOkTaskAndProgress> getRunning(final RoomOkTaskType taskType) {
    // With status not in(5), statuses 0 to 4 and any value above 5 are all included.
    final String _sql = "SELECT * FROM room_okgo_task WHERE taskType =? AND status not in(5) order by date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // Only the type is bound, so tasks from all owners appear in one list.
    _tmp = __roomTypeConverter.convertRoomOkTaskTypeToString(taskType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same two-pass relation read as the other list queries, inside this method's
      // transaction.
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
        final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
        final int _cursorIndexOfTaskKindClass = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKindClass");
        final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
        final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
        final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
        final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
        final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
        final int _cursorIndexOfFilePathFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathFrom");
        final int _cursorIndexOfFilePathTo = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathTo");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        // Progress lists keyed by childTaskId for tasks of all owners in this result.
        final androidx.collection.ArrayMap<String, ArrayList<RoomProgress>> _collectionProgress = new androidx.collection.ArrayMap<String, ArrayList<RoomProgress>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfChildTaskId);
          ArrayList<RoomProgress> _tmpProgressCollection = _collectionProgress.get(_tmpKey);
          if (_tmpProgressCollection == null) {
            _tmpProgressCollection = new ArrayList<RoomProgress>();
            _collectionProgress.put(_tmpKey, _tmpProgressCollection);
          }
        }
        // The rewind is needed because the key-collection loop left the cursor after the last row.
        _cursor.moveToPosition(-1);
        // Fills the progress lists for all the collected keys before the task objects are built.
        __fetchRelationshipRoomProgress(_collectionProgress);
        final List<RoomOkTaskAndProgress> _result = new ArrayList<RoomOkTaskAndProgress>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final RoomOkTask _item;
          // As in the other queries, only a row with at least one non-NULL task column yields a
          // task object.
          if (! ((_cursor.isNull(_cursorIndexOfEncrypt)) && (_cursor.isNull(_cursorIndexOfEncryptToken)) && (_cursor.isNull(_cursorIndexOfCurrentSize)) && (_cursor.isNull(_cursorIndexOfTotalSize)) && (_cursor.isNull(_cursorIndexOfFraction)) && (_cursor.isNull(_cursorIndexOfPriority)) && (_cursor.isNull(_cursorIndexOfStatus)) && (_cursor.isNull(_cursorIndexOfLastModified)) && (_cursor.isNull(_cursorIndexOfDate)) && (_cursor.isNull(_cursorIndexOfFinishDate)) && (_cursor.isNull(_cursorIndexOfDuration)) && (_cursor.isNull(_cursorIndexOfChildTaskId)) && (_cursor.isNull(_cursorIndexOfTaskStateReason)) && (_cursor.isNull(_cursorIndexOfTaskType)) && (_cursor.isNull(_cursorIndexOfTaskKindClass)) && (_cursor.isNull(_cursorIndexOfExtra1)) && (_cursor.isNull(_cursorIndexOfExtra2)) && (_cursor.isNull(_cursorIndexOfExtra3)) && (_cursor.isNull(_cursorIndexOfException)) && (_cursor.isNull(_cursorIndexOfTag)) && (_cursor.isNull(_cursorIndexOfOwner)) && (_cursor.isNull(_cursorIndexOfDir)) && (_cursor.isNull(_cursorIndexOfFileName)) && (_cursor.isNull(_cursorIndexOfFilePathFrom)) && (_cursor.isNull(_cursorIndexOfFilePathTo)) && (_cursor.isNull(_cursorIndexOfUuid)))) {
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
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDir);
            _tmpDir = _tmp_1 != 0;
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
            // Builds the task from the constructor columns and then sets each remaining field
            // directly.
            _item = new RoomOkTask(_tmpTag,_tmpOwner,_tmpDir,_tmpFileName,_tmpFilePathFrom,_tmpFilePathTo,_tmpUuid);
            final boolean _tmpEncrypt;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEncrypt);
            _tmpEncrypt = _tmp_2 != 0;
            _item.encrypt = _tmpEncrypt;
            if (_cursor.isNull(_cursorIndexOfEncryptToken)) {
              _item.encryptToken = null;
            } else {
              _item.encryptToken = _cursor.getString(_cursorIndexOfEncryptToken);
            }
            _item.currentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
            _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            _item.fraction = _cursor.getFloat(_cursorIndexOfFraction);
            _item.priority = _cursor.getLong(_cursorIndexOfPriority);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            _item.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
            _item.date = _cursor.getLong(_cursorIndexOfDate);
            _item.finishDate = _cursor.getLong(_cursorIndexOfFinishDate);
            _item.duration = _cursor.getLong(_cursorIndexOfDuration);
            if (_cursor.isNull(_cursorIndexOfChildTaskId)) {
              _item.childTaskId = null;
            } else {
              _item.childTaskId = _cursor.getString(_cursorIndexOfChildTaskId);
            }
            _item.taskStateReason = _cursor.getInt(_cursorIndexOfTaskStateReason);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTaskType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTaskType);
            }
            _item.taskType = __roomTypeConverter.convertStringToRoomOkTaskType(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTaskKindClass)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTaskKindClass);
            }
            _item.taskKindClass = __roomTypeConverter.convertStringToRoomOkTaskKind(_tmp_4);
            final byte[] _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfExtra1);
            }
            _item.extra1 = __roomTypeConverter.convertBytesToObject(_tmp_5);
            final byte[] _tmp_6;
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getBlob(_cursorIndexOfExtra2);
            }
            _item.extra2 = __roomTypeConverter.convertBytesToObject(_tmp_6);
            final byte[] _tmp_7;
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getBlob(_cursorIndexOfExtra3);
            }
            _item.extra3 = __roomTypeConverter.convertBytesToObject(_tmp_7);
            final byte[] _tmp_8;
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getBlob(_cursorIndexOfException);
            }
            _item.exception = __roomTypeConverter.convertBytesToThrowable(_tmp_8);
          } else {
            _item = null;
          }
          // Rows that share a childTaskId receive the same list object here.
          ArrayList<RoomProgress> _tmpProgressCollection = null;
          final String _tmpKey = _cursor.getString(_cursorIndexOfChildTaskId);
          _tmpProgressCollection = _collectionProgress.get(_tmpKey);
          if (_tmpProgressCollection == null) {
            _tmpProgressCollection = new ArrayList<RoomProgress>();
          }
          final RoomOkTaskAndProgress _tmpObj = new RoomOkTaskAndProgress(_item,_tmpProgressCollection);
          _result.add(_tmpObj);
        }
        // Returns the non-5 tasks for every owner, oldest first.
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
   * Like getRunning but limited to one owner. It has the same status rule and date ordering, with
   * the owner bound before the converted type.
   */
  @Override
  public List<RoomOkTaskAndProgress> getRunningByOwner(final String owner,
      final RoomOkTaskType taskType) {
    // Owner and type must both match, and status 5 is excluded as in getRunning.
    final String _sql = "SELECT * FROM room_okgo_task WHERE owner=? AND taskType =? AND status not in(5) order by date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null owner binds NULL and matches no row, so the result is empty.
    if (owner == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, owner);
    }
    _argIndex = 2;
    final String _tmp;
    _tmp = __roomTypeConverter.convertRoomOkTaskTypeToString(taskType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The progress lookup below runs inside this transaction, so it reads the same database
      // state as this query.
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
        final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
        final int _cursorIndexOfTaskKindClass = CursorUtil.getColumnIndexOrThrow(_cursor, "taskKindClass");
        final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
        final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
        final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
        final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
        final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
        final int _cursorIndexOfFilePathFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathFrom");
        final int _cursorIndexOfFilePathTo = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathTo");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        // One list per distinct childTaskId among this owner's non-5 tasks.
        final androidx.collection.ArrayMap<String, ArrayList<RoomProgress>> _collectionProgress = new androidx.collection.ArrayMap<String, ArrayList<RoomProgress>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfChildTaskId);
          ArrayList<RoomProgress> _tmpProgressCollection = _collectionProgress.get(_tmpKey);
          if (_tmpProgressCollection == null) {
            _tmpProgressCollection = new ArrayList<RoomProgress>();
            _collectionProgress.put(_tmpKey, _tmpProgressCollection);
          }
        }
        // Resets the cursor so the building loop starts from the first row.
        _cursor.moveToPosition(-1);
        // Attaches progress rows to the lists before the pairs are built.
        __fetchRelationshipRoomProgress(_collectionProgress);
        final List<RoomOkTaskAndProgress> _result = new ArrayList<RoomOkTaskAndProgress>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final RoomOkTask _item;
          // The all-NULL test again decides between a built task and a null entry.
          if (! ((_cursor.isNull(_cursorIndexOfEncrypt)) && (_cursor.isNull(_cursorIndexOfEncryptToken)) && (_cursor.isNull(_cursorIndexOfCurrentSize)) && (_cursor.isNull(_cursorIndexOfTotalSize)) && (_cursor.isNull(_cursorIndexOfFraction)) && (_cursor.isNull(_cursorIndexOfPriority)) && (_cursor.isNull(_cursorIndexOfStatus)) && (_cursor.isNull(_cursorIndexOfLastModified)) && (_cursor.isNull(_cursorIndexOfDate)) && (_cursor.isNull(_cursorIndexOfFinishDate)) && (_cursor.isNull(_cursorIndexOfDuration)) && (_cursor.isNull(_cursorIndexOfChildTaskId)) && (_cursor.isNull(_cursorIndexOfTaskStateReason)) && (_cursor.isNull(_cursorIndexOfTaskType)) && (_cursor.isNull(_cursorIndexOfTaskKindClass)) && (_cursor.isNull(_cursorIndexOfExtra1)) && (_cursor.isNull(_cursorIndexOfExtra2)) && (_cursor.isNull(_cursorIndexOfExtra3)) && (_cursor.isNull(_cursorIndexOfException)) && (_cursor.isNull(_cursorIndexOfTag)) && (_cursor.isNull(_cursorIndexOfOwner)) && (_cursor.isNull(_cursorIndexOfDir)) && (_cursor.isNull(_cursorIndexOfFileName)) && (_cursor.isNull(_cursorIndexOfFilePathFrom)) && (_cursor.isNull(_cursorIndexOfFilePathTo)) && (_cursor.isNull(_cursorIndexOfUuid)))) {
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
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDir);
            _tmpDir = _tmp_1 != 0;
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
            // Constructor argument order is the same as in the other queries, not the table's
            // column order.
            _item = new RoomOkTask(_tmpTag,_tmpOwner,_tmpDir,_tmpFileName,_tmpFilePathFrom,_tmpFilePathTo,_tmpUuid);
            final boolean _tmpEncrypt;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEncrypt);
            _tmpEncrypt = _tmp_2 != 0;
            _item.encrypt = _tmpEncrypt;
            if (_cursor.isNull(_cursorIndexOfEncryptToken)) {
              _item.encryptToken = null;
            } else {
              _item.encryptToken = _cursor.getString(_cursorIndexOfEncryptToken);
            }
            _item.currentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
            _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            _item.fraction = _cursor.getFloat(_cursorIndexOfFraction);
            _item.priority = _cursor.getLong(_cursorIndexOfPriority);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            _item.lastModified = _cursor.getLong(_cursorIndexOfLastModified);
            _item.date = _cursor.getLong(_cursorIndexOfDate);
            _item.finishDate = _cursor.getLong(_cursorIndexOfFinishDate);
            _item.duration = _cursor.getLong(_cursorIndexOfDuration);
            if (_cursor.isNull(_cursorIndexOfChildTaskId)) {
              _item.childTaskId = null;
            } else {
              _item.childTaskId = _cursor.getString(_cursorIndexOfChildTaskId);
            }
            _item.taskStateReason = _cursor.getInt(_cursorIndexOfTaskStateReason);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTaskType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfTaskType);
            }
            _item.taskType = __roomTypeConverter.convertStringToRoomOkTaskType(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTaskKindClass)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTaskKindClass);
            }
            _item.taskKindClass = __roomTypeConverter.convertStringToRoomOkTaskKind(_tmp_4);
            final byte[] _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfExtra1);
            }
            _item.extra1 = __roomTypeConverter.convertBytesToObject(_tmp_5);
            final byte[] _tmp_6;
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getBlob(_cursorIndexOfExtra2);
            }
            _item.extra2 = __roomTypeConverter.convertBytesToObject(_tmp_6);
            final byte[] _tmp_7;
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getBlob(_cursorIndexOfExtra3);
            }
            _item.extra3 = __roomTypeConverter.convertBytesToObject(_tmp_7);
            final byte[] _tmp_8;
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getBlob(_cursorIndexOfException);
            }
            _item.exception = __roomTypeConverter.convertBytesToThrowable(_tmp_8);
          } else {
            _item = null;
          }
          // The pairing step is shared with the other list queries. Lists come from the map, and
          // each task row gets the list for its childTaskId.
          ArrayList<RoomProgress> _tmpProgressCollection = null;
          final String _tmpKey = _cursor.getString(_cursorIndexOfChildTaskId);
          _tmpProgressCollection = _collectionProgress.get(_tmpKey);
          if (_tmpProgressCollection == null) {
            _tmpProgressCollection = new ArrayList<RoomProgress>();
          }
          final RoomOkTaskAndProgress _tmpObj = new RoomOkTaskAndProgress(_item,_tmpProgressCollection);
          _result.add(_tmpObj);
        }
        // Commits the read and returns this owner's non-5 tasks in ascending date order.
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
   * Returns an empty list, meaning no converter class is declared as a requirement. The converter
   * used here is created directly in its field instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps each known task-type constant to its exact name, so HTTP_UPLOAD becomes "HTTP_UPLOAD",
   * and maps null to null. Any other constant throws IllegalArgumentException, so adding a value
   * to RoomOkTaskType needs a matching case here before the reset methods can be used with it.
   */
  private String __RoomOkTaskType_enumToString(RoomOkTaskType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case HTTP_DOWNLOAD: return "HTTP_DOWNLOAD";
      case HTTP_UPLOAD: return "HTTP_UPLOAD";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Fills, in place, the lists that are the map's values with the room_progress rows whose
   * ownerTaskId equals the list's key, and returns nothing. It starts no transaction itself and
   * relies on the caller's. Keys with no matching progress row keep their empty list.
   */
  private void __fetchRelationshipRoomProgress(final androidx.collection.ArrayMap<String, ArrayList<RoomProgress>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set means the task query found no rows, so no progress query is issued.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: load the relation in batches that fit the bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits the keys into batches of at most MAX_BIND_PARAMETER_CNT and calls this method again
      // for each batch. With a limit of 999 and 2,500 keys, the batches hold 999, 999 and 502
      // keys. Each batch holds the caller's own list objects, so filling a batch fills the
      // original map.
      androidx.collection.ArrayMap<String, ArrayList<RoomProgress>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<RoomProgress>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // keyAt and valueAt walk the map by index, copying each key together with its existing
        // list reference.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a batch reaches the limit it is loaded at once, and a fresh map starts the next
        // batch.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipRoomProgress(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<RoomProgress>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Loads the last, partial batch. It is skipped when the key count was an exact multiple of
      // the limit, because that batch was already flushed.
      if (_tmpIndex > 0) {
        __fetchRelationshipRoomProgress(_tmpInnerMap);
      }
      // Returns here so the oversized map is never bound as a single query.
      return;
    }
    // From here on the map is known to fit in one query, so the IN list gets one placeholder per
    // key.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `childDir`,`url`,`parentRemotePath`,`previousPath`,`encrypt`,`encryptToken`,`folder`,`fraction`,`totalSize`,`currentSize`,`endPosition`,`status`,`priority`,`date`,`finishDate`,`preSize`,`md5`,`lastModifiedTime`,`step`,`identityId`,`request`,`extra1`,`extra2`,`extra3`,`exception`,`pointInfo`,`tag`,`ownerTaskId`,`dir`,`fileName`,`uuid`,`filePathFrom`,`filePathTo` FROM `room_progress` WHERE `ownerTaskId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends n comma-separated question marks. Three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of keys, since the IN list holds the only placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in the key set's iteration order. A null key binds NULL, which never matches
    // inside IN, so a null-keyed list stays empty.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs without a transaction of its own, inside whichever one the calling query opened. Passes
    // false for the copy flag since the rows are read once.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. If ownerTaskId is absent, the method
      // returns and every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ownerTaskId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The remaining columns use getColumnIndexOrThrow and fail if any one of them is missing.
      final int _cursorIndexOfChildDir = CursorUtil.getColumnIndexOrThrow(_cursor, "childDir");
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
      final int _cursorIndexOfIdentityId = CursorUtil.getColumnIndexOrThrow(_cursor, "identityId");
      final int _cursorIndexOfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfException = CursorUtil.getColumnIndexOrThrow(_cursor, "exception");
      final int _cursorIndexOfPointInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pointInfo");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfOwnerTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerTaskId");
      final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfFilePathFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathFrom");
      final int _cursorIndexOfFilePathTo = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathTo");
      // Each progress row is routed to the list for its ownerTaskId. A key matches only if it is
      // exactly the same string that was bound.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row whose ownerTaskId has no list in the map is skipped rather than added.
        final ArrayList<RoomProgress> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RoomProgress _item_1;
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
            // RoomProgress's constructor takes tag, ownerTaskId, dir, fileName, uuid,
            // filePathFrom, filePathTo. Here uuid comes before the paths, unlike RoomOkTask, so
            // the two constructor calls are not interchangeable.
            _item_1 = new RoomProgress(_tmpTag,_tmpOwnerTaskId,_tmpDir,_tmpFileName,_tmpUuid,_tmpFilePathFrom,_tmpFilePathTo);
            final boolean _tmpChildDir;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfChildDir);
            _tmpChildDir = _tmp_1 != 0;
            // childDir, like encrypt and dir, is true for any non-zero stored integer and false
            // for NULL.
            _item_1.childDir = _tmpChildDir;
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
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEncrypt);
            _tmpEncrypt = _tmp_2 != 0;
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
            // The numeric progress fields read as 0 when NULL. Progress priority is read with
            // getInt, whereas task priority is read with getLong.
            _item_1.fraction = _cursor.getFloat(_cursorIndexOfFraction);
            _item_1.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            _item_1.currentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
            _item_1.endPosition = _cursor.getLong(_cursorIndexOfEndPosition);
            _item_1.status = _cursor.getInt(_cursorIndexOfStatus);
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
            _item_1.identityId = _cursor.getInt(_cursorIndexOfIdentityId);
            final byte[] _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRequest)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getBlob(_cursorIndexOfRequest);
            }
            // The stored request bytes become a request object through convertBytesToRequest,
            // which receives null for a NULL column.
            _item_1.request = __roomTypeConverter.convertBytesToRequest(_tmp_3);
            final byte[] _tmp_4;
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getBlob(_cursorIndexOfExtra1);
            }
            _item_1.extra1 = __roomTypeConverter.convertBytesToObject(_tmp_4);
            final byte[] _tmp_5;
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getBlob(_cursorIndexOfExtra2);
            }
            _item_1.extra2 = __roomTypeConverter.convertBytesToObject(_tmp_5);
            final byte[] _tmp_6;
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getBlob(_cursorIndexOfExtra3);
            }
            _item_1.extra3 = __roomTypeConverter.convertBytesToObject(_tmp_6);
            final byte[] _tmp_7;
            if (_cursor.isNull(_cursorIndexOfException)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getBlob(_cursorIndexOfException);
            }
            // Restores the progress row's stored exception, as in the task queries.
            _item_1.exception = __roomTypeConverter.convertBytesToThrowable(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPointInfo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPointInfo);
            }
            // Point info is stored as text rather than bytes and is rebuilt by
            // convertStringToPointInfo.
            _item_1.pointInfo = __roomTypeConverter.convertStringToPointInfo(_tmp_8);
          // Rows are appended in cursor order. The query has no ORDER BY, so the order within a
          // list is not fixed by SQL.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every exit, including the early return when the key column is
      // missing.
      _cursor.close();
    }
  }
}
