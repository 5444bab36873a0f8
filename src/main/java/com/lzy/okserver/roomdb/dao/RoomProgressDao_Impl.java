/*
 * Maps RoomProgress objects to and from rows of the room_progress table through Android Room and
 * SQLite. The constructor builds one insert adapter, one delete adapter, one update adapter and
 * three shared delete statements, all tied to the same database. The write methods run these
 * inside a begin, mark-successful, end transaction, so a failure part-way rolls back the whole
 * call. Writes bind 33 columns by position, turning booleans into 1/0 and passing the request, the
 * three extra objects, the exception and pointInfo through one shared RoomTypeConverter. Reads
 * reverse this: they build each object from seven constructor columns and then assign the rest.
 * Deletes, updates and the single lookup find rows by the tag column, while the list queries
 * select by ownerTaskId.
 */
package com.lzy.okserver.roomdb.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lzy.okserver.roomdb.RoomProgress;
import com.lzy.okserver.roomdb.RoomTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements RoomProgressDao with fixed SQL in each method. Each query and write blocks the
 * calling thread until SQLite finishes, and each one acquires its statement or cursor and releases
 * it again before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomProgressDao_Impl implements RoomProgressDao {
  // Database that every adapter and shared statement below is bound to; it also owns the
  // transactions that each DAO method opens and closes around its statement.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement, which is compiled once and reused by both save and
  // saveAll. Its bind method fixes the column-to-position mapping that the update adapter repeats.
  private final EntityInsertionAdapter<RoomProgress> __insertionAdapterOfRoomProgress;

  // One converter instance shared by every bind and every row read in this class. It turns the
  // request, the extra objects, the exception and the pointInfo array into blobs or a string, and
  // turns them back again.
  private final RoomTypeConverter __roomTypeConverter = new RoomTypeConverter();

  // Deletes by the tag of the object passed in. No other field of that object has any effect on
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter<RoomProgress> __deletionAdapterOfRoomProgress;

  // Rewrites every column of the row whose tag equals the object's tag. The object's other fields
  // only supply the new values; they play no part in finding the row.
  private final EntityDeletionOrUpdateAdapter<RoomProgress> __updateAdapterOfRoomProgress;

  // Cached DELETE keyed by a bare tag string. Unlike the delete adapter, it needs no RoomProgress
  // instance.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTag;

  // Cached DELETE that needs both an owner id and a status value to match.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByState;

  // Cached DELETE that removes all rows of one owner, whatever their status.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByOwnerTaskId;

  // Only constructs the adapters and statements. Their SQL is compiled lazily when first acquired,
  // so building the DAO does not yet touch the database file.
  public RoomProgressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies two things: the SQL text through createQuery, and the
    // per-object parameter values through bind. Room does the compiling, executing and statement
    // reuse.
    this.__insertionAdapterOfRoomProgress = new EntityInsertionAdapter<RoomProgress>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing row on a unique or primary key
        // makes SQLite delete the old row and insert this one, so save also acts as an upsert. The
        // column order here fixes bind positions 1 to 33 below. Adding or moving a column means
        // renumbering every later bind, both here and in the update adapter.
        return "INSERT OR REPLACE INTO `room_progress` (`childDir`,`url`,`parentRemotePath`,`previousPath`,`encrypt`,`encryptToken`,`folder`,`fraction`,`totalSize`,`currentSize`,`endPosition`,`status`,`priority`,`date`,`finishDate`,`preSize`,`md5`,`lastModifiedTime`,`step`,`identityId`,`request`,`extra1`,`extra2`,`extra3`,`exception`,`pointInfo`,`tag`,`ownerTaskId`,`dir`,`fileName`,`uuid`,`filePathFrom`,`filePathTo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomProgress value) {
        final int _tmp;
        // SQLite has no boolean type, so childDir is stored as 1 for true and 0 for false. The
        // readers below treat any nonzero value as true, so a row holding 2 also reads back as
        // true.
        _tmp = value.childDir ? 1 : 0;
        stmt.bindLong(1, _tmp);
        if (value.url == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.url);
        }
        if (value.parentRemotePath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.parentRemotePath);
        }
        if (value.previousPath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.previousPath);
        }
        final int _tmp_1;
        _tmp_1 = value.encrypt ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.encryptToken == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.encryptToken);
        }
        if (value.folder == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.folder);
        }
        // The float fraction widens exactly to a double for storage. The readers narrow it back
        // with getFloat, so a value such as 0.25f round-trips unchanged.
        stmt.bindDouble(8, value.fraction);
        // Long fields bind as they are. The int fields status, priority, step and identityId widen
        // to long here and are read back with getInt, which is lossless because they started as
        // ints.
        stmt.bindLong(9, value.totalSize);
        stmt.bindLong(10, value.currentSize);
        stmt.bindLong(11, value.endPosition);
        stmt.bindLong(12, value.status);
        stmt.bindLong(13, value.priority);
        stmt.bindLong(14, value.date);
        stmt.bindLong(15, value.finishDate);
        stmt.bindLong(16, value.preSize);
        if (value.md5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.md5);
        }
        // Positions 18 to 20 follow md5 in the column list. Any skipped or swapped position would
        // shift every later value into the wrong column.
        stmt.bindLong(18, value.lastModifiedTime);
        stmt.bindLong(19, value.step);
        stmt.bindLong(20, value.identityId);
        // The request is serialized to bytes by the shared converter. A null result from the
        // converter is stored as SQL NULL rather than as an empty blob.
        final byte[] _tmp_2 = __roomTypeConverter.convertRequestToBytes(value.request);
        if (_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindBlob(21, _tmp_2);
        }
        // extra1, extra2 and extra3 go through the same object-to-bytes conversion into three
        // independent blob columns. A null in one does not affect the others.
        final byte[] _tmp_3 = __roomTypeConverter.convertObjectToBytes(value.extra1);
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindBlob(22, _tmp_3);
        }
        final byte[] _tmp_4 = __roomTypeConverter.convertObjectToBytes(value.extra2);
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindBlob(23, _tmp_4);
        }
        final byte[] _tmp_5 = __roomTypeConverter.convertObjectToBytes(value.extra3);
        if (_tmp_5 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindBlob(24, _tmp_5);
        }
        // The stored exception is serialized into a blob. On read, convertBytesToThrowable
        // receives those bytes back, or null for a NULL column.
        final byte[] _tmp_6 = __roomTypeConverter.convertThrowableToBytes(value.exception);
        if (_tmp_6 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindBlob(25, _tmp_6);
        }
        // pointInfo is the one converted field stored as text, not as a blob. The readers fetch it
        // with getString to match.
        final String _tmp_7 = __roomTypeConverter.convertPointInfoArrayToString(value.pointInfo);
        if (_tmp_7 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_7);
        }
        // tag, ownerTaskId, uuid and dir are read through getters, while the other columns are
        // read from fields directly. The values stored are still whatever those getters return.
        if (value.getTag() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTag());
        }
        if (value.getOwnerTaskId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getOwnerTaskId());
        }
        final int _tmp_8;
        // dir uses the same 1/0 encoding as childDir and encrypt.
        _tmp_8 = value.getDir() ? 1 : 0;
        stmt.bindLong(29, _tmp_8);
        if (value.fileName == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.fileName);
        }
        if (value.getUuid() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getUuid());
        }
        if (value.filePathFrom == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.filePathFrom);
        }
        if (value.filePathTo == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.filePathTo);
        }
      }
    };
    // This adapter's handle and handleMultiple methods return the number of rows removed, which
    // delete and deleteAll pass back to callers.
    this.__deletionAdapterOfRoomProgress = new EntityDeletionOrUpdateAdapter<RoomProgress>(__db) {
      @Override
      public String createQuery() {
        // Only the tag column picks the row. A null tag binds NULL, and tag = NULL is never true
        // in SQL, so such an object deletes nothing and handle returns 0.
        return "DELETE FROM `room_progress` WHERE `tag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomProgress value) {
        if (value.getTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTag());
        }
      }
    };
    // Used by update and updateAll. It never inserts: an object with no matching row changes
    // nothing and adds 0 to the count.
    this.__updateAdapterOfRoomProgress = new EntityDeletionOrUpdateAdapter<RoomProgress>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE rewrites all 33 columns of the row whose tag matches. If the new
        // values clash with a different row on a unique constraint, that other row is deleted so
        // the update can go through. The 34th placeholder is the WHERE value and comes after the
        // 33 SET values.
        return "UPDATE OR REPLACE `room_progress` SET `childDir` = ?,`url` = ?,`parentRemotePath` = ?,`previousPath` = ?,`encrypt` = ?,`encryptToken` = ?,`folder` = ?,`fraction` = ?,`totalSize` = ?,`currentSize` = ?,`endPosition` = ?,`status` = ?,`priority` = ?,`date` = ?,`finishDate` = ?,`preSize` = ?,`md5` = ?,`lastModifiedTime` = ?,`step` = ?,`identityId` = ?,`request` = ?,`extra1` = ?,`extra2` = ?,`extra3` = ?,`exception` = ?,`pointInfo` = ?,`tag` = ?,`ownerTaskId` = ?,`dir` = ?,`fileName` = ?,`uuid` = ?,`filePathFrom` = ?,`filePathTo` = ? WHERE `tag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomProgress value) {
        final int _tmp;
        _tmp = value.childDir ? 1 : 0;
        stmt.bindLong(1, _tmp);
        if (value.url == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.url);
        }
        if (value.parentRemotePath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.parentRemotePath);
        }
        if (value.previousPath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.previousPath);
        }
        final int _tmp_1;
        _tmp_1 = value.encrypt ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.encryptToken == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.encryptToken);
        }
        if (value.folder == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.folder);
        }
        stmt.bindDouble(8, value.fraction);
        stmt.bindLong(9, value.totalSize);
        stmt.bindLong(10, value.currentSize);
        stmt.bindLong(11, value.endPosition);
        stmt.bindLong(12, value.status);
        stmt.bindLong(13, value.priority);
        stmt.bindLong(14, value.date);
        stmt.bindLong(15, value.finishDate);
        stmt.bindLong(16, value.preSize);
        if (value.md5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.md5);
        }
        stmt.bindLong(18, value.lastModifiedTime);
        stmt.bindLong(19, value.step);
        stmt.bindLong(20, value.identityId);
        final byte[] _tmp_2 = __roomTypeConverter.convertRequestToBytes(value.request);
        if (_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindBlob(21, _tmp_2);
        }
        final byte[] _tmp_3 = __roomTypeConverter.convertObjectToBytes(value.extra1);
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindBlob(22, _tmp_3);
        }
        final byte[] _tmp_4 = __roomTypeConverter.convertObjectToBytes(value.extra2);
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindBlob(23, _tmp_4);
        }
        final byte[] _tmp_5 = __roomTypeConverter.convertObjectToBytes(value.extra3);
        if (_tmp_5 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindBlob(24, _tmp_5);
        }
        final byte[] _tmp_6 = __roomTypeConverter.convertThrowableToBytes(value.exception);
        if (_tmp_6 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindBlob(25, _tmp_6);
        }
        final String _tmp_7 = __roomTypeConverter.convertPointInfoArrayToString(value.pointInfo);
        if (_tmp_7 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_7);
        }
        if (value.getTag() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTag());
        }
        if (value.getOwnerTaskId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getOwnerTaskId());
        }
        final int _tmp_8;
        _tmp_8 = value.getDir() ? 1 : 0;
        stmt.bindLong(29, _tmp_8);
        if (value.fileName == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.fileName);
        }
        if (value.getUuid() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getUuid());
        }
        if (value.filePathFrom == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.filePathFrom);
        }
        if (value.filePathTo == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.filePathTo);
        }
        // Parameter 34 takes the same getTag value as parameter 27. The row is therefore found by
        // the object's current tag, and its tag column is rewritten to that same value. An object
        // whose tag has changed matches the row holding the new tag, if any, not its old row.
        if (value.getTag() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getTag());
        }
      }
    };
    // Room compiles this statement on first acquire and hands out the cached copy after that. If
    // the cached copy is in use by another caller, acquire compiles a fresh one, so concurrent
    // callers do not share binding state.
    this.__preparedStmtOfDeleteByTag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the delete adapter, but it takes the tag string directly, so callers need
        // no loaded object.
        final String _query = "DELETE FROM room_progress WHERE tag=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold. For example, owner "a" with status 3 leaves rows of owner "a"
        // in other statuses and rows of other owners untouched. A null owner id matches no row.
        final String _query = "DELETE FROM room_progress WHERE ownerTaskId=? AND status=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByOwnerTaskId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows of one owner in a single statement, whatever their status or tag.
        final String _query = "DELETE FROM room_progress WHERE ownerTaskId=?";
        return _query;
      }
    };
  }

  // Inserts all items in one transaction. If any insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back the rows already written in this call, so either all
  // items are saved or none are. An empty list commits an empty transaction.
  @Override
  public void saveAll(List<? extends RoomProgress> items) {
    // Room's check that this blocking call is not made while a coroutine-based transaction is open
    // on the database. Each DAO method starts with it, before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert(Iterable) binds and executes the one cached statement once per item, in list order.
      // If two items in the list clash on a unique key, the later one replaces the earlier, so
      // only the last survives.
      __insertionAdapterOfRoomProgress.insert(items);
      // Must come after all inserts. Without this mark, endTransaction rolls back even when no
      // error occurred.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-item form of saveAll with the same transaction shape. The row id from the insert is not
  // returned.
  @Override
  public void save(RoomProgress item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomProgress.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows removed: the count of rows whose tag equals the object's tag, and 0
  // when there is none or the tag is null.
  @Override
  public int delete(RoomProgress item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Summed in a local and returned from inside the try. The finally block still ends the
      // transaction after the return value is computed and the commit is marked.
      int _total = 0;
      _total += __deletionAdapterOfRoomProgress.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the tag delete once per item and adds up the counts. For three items where
  // only two tags exist in the table, the result is 2. A duplicated item counts 0 the second time
  // because its row is already gone. A failure part-way rolls back every delete in the call.
  @Override
  public int deleteAll(List<? extends RoomProgress> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfRoomProgress.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each item by its tag and returns the total number of rows changed. For four items
  // where only three tags exist, the result is 3, and the missing one is not inserted. The whole
  // batch commits or rolls back together.
  @Override
  public int updateAll(List<? extends RoomProgress> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfRoomProgress.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows rewritten for this one object, 0 when no row has its tag.
  @Override
  public int update(RoomProgress item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfRoomProgress.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows deleted for the given tag. Binding happens before the transaction
  // opens, and the statement is released only after the transaction has ended.
  @Override
  public int deleteByTag(String tag) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement has to reach release in the finally block. If it did not, the cached
    // copy would stay marked as in use and later calls would compile a new statement each time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTag.acquire();
    int _argIndex = 1;
    // A null tag binds NULL, which no row's tag equals in SQL, so the call returns 0.
    if (tag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tag);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows the DELETE removed, and that count is the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction. From here on the statement belongs to the cache again and
      // must not be used by this call.
      __preparedStmtOfDeleteByTag.release(_stmt);
    }
  }

  // Deletes one owner's rows that are in one status and returns the count. The owner id goes in
  // the first placeholder and the status in the second, matching their order in the SQL.
  @Override
  public int deleteByState(String ownerId, int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByState.acquire();
    int _argIndex = 1;
    if (ownerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ownerId);
    }
    _argIndex = 2;
    // status is an int widened to long for binding, so any int value compares exactly against the
    // stored column.
    _stmt.bindLong(_argIndex, state);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByState.release(_stmt);
    }
  }

  // Deletes every row of one owner and returns how many went. A null owner id binds NULL and
  // removes nothing.
  @Override
  public int deleteByOwnerTaskId(String ownerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOwnerTaskId.acquire();
    int _argIndex = 1;
    if (ownerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ownerId);
    }
    __db.beginTransaction();
    try {
      // Runs inside its own transaction, so this delete commits on its own even when it runs while
      // no other transaction is open.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByOwnerTaskId.release(_stmt);
    }
  }

  // Returns the first row whose tag matches, or null when none matches. Unlike the two list
  // queries further down, this read is not wrapped in a transaction.
  @Override
  public RoomProgress queryByTag(String tag) {
    final String _sql = "SELECT * FROM room_progress WHERE tag=?";
    // Takes a pooled query object with one argument slot. The release in the finally block returns
    // it to the pool, so it must not be kept after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument skips copying the cursor, and null passes no cancellation signal. The
    // cursor therefore stays open on the database until it is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read, so the physical column
      // order of SELECT * does not matter. A missing column makes getColumnIndexOrThrow throw, and
      // the finally block still closes the cursor.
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
      final RoomProgress _result;
      // moveToFirst returns false on an empty result, which yields null. If several rows share the
      // tag, only the first one returned is read; the SQL has no ORDER BY to decide which one that
      // is.
      if(_cursor.moveToFirst()) {
        // The seven constructor arguments are read first because RoomProgress is built through a
        // constructor that takes them. All other columns are then assigned on the new instance.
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
        // Any nonzero stored value gives true, mirroring the 1/0 written by the adapters.
        _tmpDir = _cursor.getInt(_cursorIndexOfDir) != 0;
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
        // The argument order must match RoomProgress's constructor parameters exactly. Swapping
        // two String arguments would still compile but put values in the wrong fields.
        _result = new RoomProgress(_tmpTag,_tmpOwnerTaskId,_tmpDir,_tmpFileName,_tmpUuid,_tmpFilePathFrom,_tmpFilePathTo);
        _result.childDir = _cursor.getInt(_cursorIndexOfChildDir) != 0;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _result.url = null;
        } else {
          _result.url = _cursor.getString(_cursorIndexOfUrl);
        }
        if (_cursor.isNull(_cursorIndexOfParentRemotePath)) {
          _result.parentRemotePath = null;
        } else {
          _result.parentRemotePath = _cursor.getString(_cursorIndexOfParentRemotePath);
        }
        if (_cursor.isNull(_cursorIndexOfPreviousPath)) {
          _result.previousPath = null;
        } else {
          _result.previousPath = _cursor.getString(_cursorIndexOfPreviousPath);
        }
        // encrypt is decoded the same way as childDir: 0 reads as false, anything else as true.
        _result.encrypt = _cursor.getInt(_cursorIndexOfEncrypt) != 0;
        if (_cursor.isNull(_cursorIndexOfEncryptToken)) {
          _result.encryptToken = null;
        } else {
          _result.encryptToken = _cursor.getString(_cursorIndexOfEncryptToken);
        }
        if (_cursor.isNull(_cursorIndexOfFolder)) {
          _result.folder = null;
        } else {
          _result.folder = _cursor.getString(_cursorIndexOfFolder);
        }
        // getFloat narrows the double that bindDouble stored, giving back the original float
        // value.
        _result.fraction = _cursor.getFloat(_cursorIndexOfFraction);
        _result.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _result.currentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        _result.endPosition = _cursor.getLong(_cursorIndexOfEndPosition);
        // status, priority, step and identityId are read with getInt, matching the int fields they
        // came from.
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.priority = _cursor.getInt(_cursorIndexOfPriority);
        _result.date = _cursor.getLong(_cursorIndexOfDate);
        _result.finishDate = _cursor.getLong(_cursorIndexOfFinishDate);
        _result.preSize = _cursor.getLong(_cursorIndexOfPreSize);
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _result.md5 = null;
        } else {
          _result.md5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _result.lastModifiedTime = _cursor.getLong(_cursorIndexOfLastModifiedTime);
        _result.step = _cursor.getInt(_cursorIndexOfStep);
        _result.identityId = _cursor.getInt(_cursorIndexOfIdentityId);
        // A NULL column is turned into a null array here instead of calling getBlob on it. The
        // converter then receives null, and what null maps to is decided by RoomTypeConverter.
        final byte[] _tmp;
        if (_cursor.isNull(_cursorIndexOfRequest)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getBlob(_cursorIndexOfRequest);
        }
        _result.request = __roomTypeConverter.convertBytesToRequest(_tmp);
        final byte[] _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getBlob(_cursorIndexOfExtra1);
        }
        // Each extra column is decoded on its own, so a NULL extra2 does not affect extra1 or
        // extra3.
        _result.extra1 = __roomTypeConverter.convertBytesToObject(_tmp_1);
        final byte[] _tmp_2;
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getBlob(_cursorIndexOfExtra2);
        }
        _result.extra2 = __roomTypeConverter.convertBytesToObject(_tmp_2);
        final byte[] _tmp_3;
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getBlob(_cursorIndexOfExtra3);
        }
        _result.extra3 = __roomTypeConverter.convertBytesToObject(_tmp_3);
        final byte[] _tmp_4;
        if (_cursor.isNull(_cursorIndexOfException)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getBlob(_cursorIndexOfException);
        }
        _result.exception = __roomTypeConverter.convertBytesToThrowable(_tmp_4);
        // pointInfo is read as text to match the bindString used when writing it.
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPointInfo)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPointInfo);
        }
        _result.pointInfo = __roomTypeConverter.convertStringToPointInfo(_tmp_5);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, so the pooled query object is not
      // handed out again while this cursor still uses it.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all rows of one owner. The list is empty when none match or when the owner id is null.
  // There is no ORDER BY, so row order is whatever SQLite returns.
  @Override
  public List<RoomProgress> queryByTaskOwner(String ownerId) {
    final String _sql = "SELECT * FROM room_progress WHERE ownerTaskId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor opens without a surrounding transaction, as in queryByTag.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // The list is sized to the cursor's row count up front, so adding rows never has to grow it.
      final List<RoomProgress> _result = new ArrayList<RoomProgress>(_cursor.getCount());
      // A new cursor sits before the first row, so moveToNext visits each row once, and zero times
      // for an empty result.
      while(_cursor.moveToNext()) {
        final RoomProgress _item;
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
        _tmpDir = _cursor.getInt(_cursorIndexOfDir) != 0;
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
        // Each row gets its own RoomProgress, built with the same constructor-first order as in
        // queryByTag.
        _item = new RoomProgress(_tmpTag,_tmpOwnerTaskId,_tmpDir,_tmpFileName,_tmpUuid,_tmpFilePathFrom,_tmpFilePathTo);
        _item.childDir = _cursor.getInt(_cursorIndexOfChildDir) != 0;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.url = null;
        } else {
          _item.url = _cursor.getString(_cursorIndexOfUrl);
        }
        if (_cursor.isNull(_cursorIndexOfParentRemotePath)) {
          _item.parentRemotePath = null;
        } else {
          _item.parentRemotePath = _cursor.getString(_cursorIndexOfParentRemotePath);
        }
        if (_cursor.isNull(_cursorIndexOfPreviousPath)) {
          _item.previousPath = null;
        } else {
          _item.previousPath = _cursor.getString(_cursorIndexOfPreviousPath);
        }
        _item.encrypt = _cursor.getInt(_cursorIndexOfEncrypt) != 0;
        if (_cursor.isNull(_cursorIndexOfEncryptToken)) {
          _item.encryptToken = null;
        } else {
          _item.encryptToken = _cursor.getString(_cursorIndexOfEncryptToken);
        }
        if (_cursor.isNull(_cursorIndexOfFolder)) {
          _item.folder = null;
        } else {
          _item.folder = _cursor.getString(_cursorIndexOfFolder);
        }
        _item.fraction = _cursor.getFloat(_cursorIndexOfFraction);
        _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _item.currentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        _item.endPosition = _cursor.getLong(_cursorIndexOfEndPosition);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.priority = _cursor.getInt(_cursorIndexOfPriority);
        _item.date = _cursor.getLong(_cursorIndexOfDate);
        _item.finishDate = _cursor.getLong(_cursorIndexOfFinishDate);
        _item.preSize = _cursor.getLong(_cursorIndexOfPreSize);
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _item.md5 = null;
        } else {
          _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _item.lastModifiedTime = _cursor.getLong(_cursorIndexOfLastModifiedTime);
        _item.step = _cursor.getInt(_cursorIndexOfStep);
        _item.identityId = _cursor.getInt(_cursorIndexOfIdentityId);
        final byte[] _tmp;
        if (_cursor.isNull(_cursorIndexOfRequest)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getBlob(_cursorIndexOfRequest);
        }
        // The converters run once per row, so each returned item holds its own decoded request and
        // extra objects.
        _item.request = __roomTypeConverter.convertBytesToRequest(_tmp);
        final byte[] _tmp_1;
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getBlob(_cursorIndexOfExtra1);
        }
        _item.extra1 = __roomTypeConverter.convertBytesToObject(_tmp_1);
        final byte[] _tmp_2;
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getBlob(_cursorIndexOfExtra2);
        }
        _item.extra2 = __roomTypeConverter.convertBytesToObject(_tmp_2);
        final byte[] _tmp_3;
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getBlob(_cursorIndexOfExtra3);
        }
        _item.extra3 = __roomTypeConverter.convertBytesToObject(_tmp_3);
        final byte[] _tmp_4;
        if (_cursor.isNull(_cursorIndexOfException)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getBlob(_cursorIndexOfException);
        }
        _item.exception = __roomTypeConverter.convertBytesToThrowable(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPointInfo)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPointInfo);
        }
        _item.pointInfo = __roomTypeConverter.convertStringToPointInfo(_tmp_5);
        _result.add(_item);
      }
      // Returned only after every row has been mapped. An exception in a converter skips this and
      // propagates after the cursor is closed.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one owner's rows in one status, oldest date first. For dates 30, 10 and 20, the list
  // comes back as 10, 20, 30. Rows with equal dates have no defined relative order.
  @Override
  public List<RoomProgress> queryAllTasksByStatus(String ownerId, int status) {
    // The concatenation gives "... ownerTaskId=? AND   status=? order by date ASC". The extra
    // spaces do not change the query.
    final String _sql = "SELECT * FROM room_progress WHERE  ownerTaskId=?"
        + " AND " 
        + "  status=? order by date ASC";
    // Two argument slots: the owner id in slot 1 and the status in slot 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction, so every row comes from one state of the table even when
    // the cursor loads rows in several windows. The transaction writes nothing, yet it is still
    // marked successful before it ends.
    __db.beginTransaction();
    try {
      // The cursor is opened inside the outer try, so even a failure while querying still reaches
      // endTransaction.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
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
        // All 33 indexes are resolved before the loop. A missing column fails the whole call
        // before any row is mapped.
        final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfFilePathFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathFrom");
        final int _cursorIndexOfFilePathTo = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathTo");
        final List<RoomProgress> _result = new ArrayList<RoomProgress>(_cursor.getCount());
        // The loop body repeats queryByTaskOwner's mapping, one RoomProgress per row, in the
        // cursor's date order.
        while(_cursor.moveToNext()) {
          final RoomProgress _item;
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
          _tmpDir = _cursor.getInt(_cursorIndexOfDir) != 0;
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
          // Constructor first with its seven columns, then direct assignment of the remaining 26
          // columns.
          _item = new RoomProgress(_tmpTag,_tmpOwnerTaskId,_tmpDir,_tmpFileName,_tmpUuid,_tmpFilePathFrom,_tmpFilePathTo);
          _item.childDir = _cursor.getInt(_cursorIndexOfChildDir) != 0;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _cursor.getString(_cursorIndexOfUrl);
          }
          if (_cursor.isNull(_cursorIndexOfParentRemotePath)) {
            _item.parentRemotePath = null;
          } else {
            _item.parentRemotePath = _cursor.getString(_cursorIndexOfParentRemotePath);
          }
          if (_cursor.isNull(_cursorIndexOfPreviousPath)) {
            _item.previousPath = null;
          } else {
            _item.previousPath = _cursor.getString(_cursorIndexOfPreviousPath);
          }
          _item.encrypt = _cursor.getInt(_cursorIndexOfEncrypt) != 0;
          if (_cursor.isNull(_cursorIndexOfEncryptToken)) {
            _item.encryptToken = null;
          } else {
            _item.encryptToken = _cursor.getString(_cursorIndexOfEncryptToken);
          }
          if (_cursor.isNull(_cursorIndexOfFolder)) {
            _item.folder = null;
          } else {
            _item.folder = _cursor.getString(_cursorIndexOfFolder);
          }
          _item.fraction = _cursor.getFloat(_cursorIndexOfFraction);
          _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
          _item.currentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
          _item.endPosition = _cursor.getLong(_cursorIndexOfEndPosition);
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
          _item.priority = _cursor.getInt(_cursorIndexOfPriority);
          _item.date = _cursor.getLong(_cursorIndexOfDate);
          _item.finishDate = _cursor.getLong(_cursorIndexOfFinishDate);
          _item.preSize = _cursor.getLong(_cursorIndexOfPreSize);
          if (_cursor.isNull(_cursorIndexOfMd5)) {
            _item.md5 = null;
          } else {
            _item.md5 = _cursor.getString(_cursorIndexOfMd5);
          }
          _item.lastModifiedTime = _cursor.getLong(_cursorIndexOfLastModifiedTime);
          _item.step = _cursor.getInt(_cursorIndexOfStep);
          _item.identityId = _cursor.getInt(_cursorIndexOfIdentityId);
          final byte[] _tmp;
          if (_cursor.isNull(_cursorIndexOfRequest)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getBlob(_cursorIndexOfRequest);
          }
          _item.request = __roomTypeConverter.convertBytesToRequest(_tmp);
          final byte[] _tmp_1;
          if (_cursor.isNull(_cursorIndexOfExtra1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getBlob(_cursorIndexOfExtra1);
          }
          _item.extra1 = __roomTypeConverter.convertBytesToObject(_tmp_1);
          final byte[] _tmp_2;
          if (_cursor.isNull(_cursorIndexOfExtra2)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getBlob(_cursorIndexOfExtra2);
          }
          _item.extra2 = __roomTypeConverter.convertBytesToObject(_tmp_2);
          final byte[] _tmp_3;
          if (_cursor.isNull(_cursorIndexOfExtra3)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getBlob(_cursorIndexOfExtra3);
          }
          _item.extra3 = __roomTypeConverter.convertBytesToObject(_tmp_3);
          final byte[] _tmp_4;
          if (_cursor.isNull(_cursorIndexOfException)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getBlob(_cursorIndexOfException);
          }
          _item.exception = __roomTypeConverter.convertBytesToThrowable(_tmp_4);
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfPointInfo)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfPointInfo);
          }
          _item.pointInfo = __roomTypeConverter.convertStringToPointInfo(_tmp_5);
          _result.add(_item);
        }
        // Reached only after every row has been mapped. If a converter throws, this is skipped,
        // endTransaction rolls back (there are no writes to undo) and the exception propagates.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and releases the query before the outer finally ends
        // the transaction, so no cursor outlives its transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns one owner's rows whose status is not 5, oldest date first. The owner id is the only
  // bound value; the excluded status is fixed in the SQL text.
  @Override
  public List<RoomProgress> getRunningByOwner(String ownerId) {
    // not in(5) drops only rows whose status is exactly 5. For example, rows with statuses 2, 5
    // and 0 return the 2 and 0 rows. Changing which statuses are left out means editing this list,
    // since it takes no parameter.
    final String _sql = "SELECT * FROM room_progress WHERE ownerTaskId=? AND status not in(5) order by date ASC";
    // One argument slot, because the excluded status is a literal and not a placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    __db.assertNotSuspendingTransaction();
    // Wrapped in a transaction in the same way as queryAllTasksByStatus, so the rows are read from
    // a single state of the table.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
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
        final List<RoomProgress> _result = new ArrayList<RoomProgress>(_cursor.getCount());
        // An empty result skips the loop and returns an empty list, never null.
        while(_cursor.moveToNext()) {
          final RoomProgress _item;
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
          _tmpDir = _cursor.getInt(_cursorIndexOfDir) != 0;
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
          // Built the same way as in the other list queries; see the constructor argument order
          // noted in queryByTag.
          _item = new RoomProgress(_tmpTag,_tmpOwnerTaskId,_tmpDir,_tmpFileName,_tmpUuid,_tmpFilePathFrom,_tmpFilePathTo);
          _item.childDir = _cursor.getInt(_cursorIndexOfChildDir) != 0;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _cursor.getString(_cursorIndexOfUrl);
          }
          if (_cursor.isNull(_cursorIndexOfParentRemotePath)) {
            _item.parentRemotePath = null;
          } else {
            _item.parentRemotePath = _cursor.getString(_cursorIndexOfParentRemotePath);
          }
          if (_cursor.isNull(_cursorIndexOfPreviousPath)) {
            _item.previousPath = null;
          } else {
            _item.previousPath = _cursor.getString(_cursorIndexOfPreviousPath);
          }
          _item.encrypt = _cursor.getInt(_cursorIndexOfEncrypt) != 0;
          if (_cursor.isNull(_cursorIndexOfEncryptToken)) {
            _item.encryptToken = null;
          } else {
            _item.encryptToken = _cursor.getString(_cursorIndexOfEncryptToken);
          }
          if (_cursor.isNull(_cursorIndexOfFolder)) {
            _item.folder = null;
          } else {
            _item.folder = _cursor.getString(_cursorIndexOfFolder);
          }
          _item.fraction = _cursor.getFloat(_cursorIndexOfFraction);
          _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
          _item.currentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
          _item.endPosition = _cursor.getLong(_cursorIndexOfEndPosition);
          _item.status = _cursor.getInt(_cursorIndexOfStatus);
          _item.priority = _cursor.getInt(_cursorIndexOfPriority);
          _item.date = _cursor.getLong(_cursorIndexOfDate);
          _item.finishDate = _cursor.getLong(_cursorIndexOfFinishDate);
          _item.preSize = _cursor.getLong(_cursorIndexOfPreSize);
          if (_cursor.isNull(_cursorIndexOfMd5)) {
            _item.md5 = null;
          } else {
            _item.md5 = _cursor.getString(_cursorIndexOfMd5);
          }
          _item.lastModifiedTime = _cursor.getLong(_cursorIndexOfLastModifiedTime);
          _item.step = _cursor.getInt(_cursorIndexOfStep);
          _item.identityId = _cursor.getInt(_cursorIndexOfIdentityId);
          final byte[] _tmp;
          if (_cursor.isNull(_cursorIndexOfRequest)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getBlob(_cursorIndexOfRequest);
          }
          // request is decoded before the extras and the exception. A converter failure here stops
          // the mapping and rolls the read transaction back.
          _item.request = __roomTypeConverter.convertBytesToRequest(_tmp);
          final byte[] _tmp_1;
          if (_cursor.isNull(_cursorIndexOfExtra1)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getBlob(_cursorIndexOfExtra1);
          }
          _item.extra1 = __roomTypeConverter.convertBytesToObject(_tmp_1);
          final byte[] _tmp_2;
          if (_cursor.isNull(_cursorIndexOfExtra2)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getBlob(_cursorIndexOfExtra2);
          }
          _item.extra2 = __roomTypeConverter.convertBytesToObject(_tmp_2);
          final byte[] _tmp_3;
          if (_cursor.isNull(_cursorIndexOfExtra3)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getBlob(_cursorIndexOfExtra3);
          }
          _item.extra3 = __roomTypeConverter.convertBytesToObject(_tmp_3);
          final byte[] _tmp_4;
          if (_cursor.isNull(_cursorIndexOfException)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getBlob(_cursorIndexOfException);
          }
          _item.exception = __roomTypeConverter.convertBytesToThrowable(_tmp_4);
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfPointInfo)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfPointInfo);
          }
          _item.pointInfo = __roomTypeConverter.convertStringToPointInfo(_tmp_5);
          _result.add(_item);
        }
        // Marks the read transaction successful only after all rows are in the list.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction whether the mapping succeeded or threw. It runs after the cursor has
      // already been closed and the query released.
      __db.endTransaction();
    }
  }

  // Returns an empty list: nothing has to be supplied to this DAO from outside, because
  // __roomTypeConverter is created by its own field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
