/*
 * Stores and loads backup-progress records in the room_backup_progress table through a
 * RoomDatabase, one 32-column row per RoomBackupProgress. Writes go through three entity adapters
 * built once in the constructor: insert-or-replace, delete by tag, and update by tag. Three shared
 * prepared DELETE statements handle bulk removal by owner, by owner and status, or by tag. Reads
 * bind a pooled query, walk a Cursor and rebuild each entity field by field. Every write, and the
 * two status-filtered reads, runs inside a begin, set-successful, end transaction block, so a
 * throw before the success flag rolls the work back. A single RoomTypeConverter is shared by all
 * binds and reads to turn the request, extra, exception and pointInfo fields into stored blobs or
 * text and back.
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

import com.lzy.okserver.roomdb.RoomBackupProgress;
import com.lzy.okserver.roomdb.RoomTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The suppression covers the whole class, so unchecked or deprecated calls added later will not
 * produce a warning here either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomBackupProgressDao_Impl implements RoomBackupProgressDao {
  // Every adapter, shared statement and query below is built on or run against this database. Each
  // public method also uses it to open and close its own transaction.
  private final RoomDatabase __db;

  // Writes a full 32-column row for one entity per call. Because the SQL is INSERT OR REPLACE,
  // saving an entity whose key already exists replaces the stored row instead of throwing a
  // constraint error.
  private final EntityInsertionAdapter<RoomBackupProgress> __insertionAdapterOfRoomBackupProgress;

  // Removes rows by matching the entity's tag alone. Its handle and handleMultiple calls return
  // how many rows were actually deleted.
  private final EntityDeletionOrUpdateAdapter<RoomBackupProgress> __deletionAdapterOfRoomBackupProgress;

  // Rewrites all 32 columns of the row whose tag equals the entity's current tag. It returns the
  // number of rows changed, which is 0 when no row has that tag.
  private final EntityDeletionOrUpdateAdapter<RoomBackupProgress> __updateAdapterOfRoomBackupProgress;

  // Holds a reusable compiled DELETE by tag. Each call must acquire it, bind the argument,
  // execute, and then release it so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTag;

  // Holds a reusable DELETE that removes every row of one owner task, whatever its status.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByOwnerTaskId;

  // Holds a reusable DELETE that removes rows only when both the owner task id and the status
  // match.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByState;

  // A single converter instance is shared by the binders of both write adapters and by every read
  // path. Each encode method must produce exactly what its matching decode method expects, or
  // stored records will not load back.
  private final RoomTypeConverter __roomTypeConverter = new RoomTypeConverter();

  // The constructor only wires the database into the adapters and statement holders; no SQL is
  // executed here. Each holder supplies its SQL text through createQuery.
  public RoomBackupProgressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomBackupProgress = new EntityInsertionAdapter<RoomBackupProgress>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions: url is 1, encrypt is 4, request is 19,
        // tag is 25, filePathTo is 32. There are 32 names and 32 placeholders. Adding, removing or
        // reordering a column means changing this list, every index in bind below, the update SQL
        // and its bind, and the readers, all together.
        return "INSERT OR REPLACE INTO `room_backup_progress` (`url`,`parentRemotePath`,`previousPath`,`encrypt`,`encryptToken`,`folder`,`fraction`,`totalSize`,`currentSize`,`endPosition`,`status`,`priority`,`date`,`finishDate`,`preSize`,`md5`,`lastModifiedTime`,`step`,`request`,`extra1`,`extra2`,`extra3`,`exception`,`pointInfo`,`tag`,`ownerTaskId`,`dir`,`backupType`,`fileName`,`uuid`,`filePathFrom`,`filePathTo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomBackupProgress value) {
        if (value.url == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.url);
        }
        if (value.parentRemotePath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.parentRemotePath);
        }
        if (value.previousPath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.previousPath);
        }
        final int _tmp;
        // SQLite has no boolean type, so encrypt is stored as 1 or 0. The readers turn any nonzero
        // integer back into true.
        _tmp = value.encrypt ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.encryptToken == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.encryptToken);
        }
        if (value.folder == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.folder);
        }
        // fraction is bound as a double, but every reader restores it with getFloat, so only float
        // precision survives a round trip.
        stmt.bindDouble(7, value.fraction);
        // The size, position, status, priority, date and step fields are all bound as 64-bit
        // integers. The readers use getLong or getInt depending on the field.
        stmt.bindLong(8, value.totalSize);
        stmt.bindLong(9, value.currentSize);
        stmt.bindLong(10, value.endPosition);
        stmt.bindLong(11, value.status);
        stmt.bindLong(12, value.priority);
        stmt.bindLong(13, value.date);
        stmt.bindLong(14, value.finishDate);
        stmt.bindLong(15, value.preSize);
        if (value.md5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.md5);
        }
        stmt.bindLong(17, value.lastModifiedTime);
        stmt.bindLong(18, value.step);
        final byte[] _tmp_1;
        // The request is encoded to bytes by the shared converter. If the converter returns null,
        // the column gets SQL NULL, and on reading that null goes back through
        // convertBytesToRequest.
        _tmp_1 = __roomTypeConverter.convertRequestToBytes(value.request);
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindBlob(19, _tmp_1);
        }
        final byte[] _tmp_2;
        // extra1, extra2 and extra3 each pass through the same object-to-bytes conversion into
        // their own blob columns, 20 to 22. Their order must match the column list.
        _tmp_2 = __roomTypeConverter.convertObjectToBytes(value.extra1);
        if (_tmp_2 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindBlob(20, _tmp_2);
        }
        final byte[] _tmp_3;
        _tmp_3 = __roomTypeConverter.convertObjectToBytes(value.extra2);
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindBlob(21, _tmp_3);
        }
        final byte[] _tmp_4;
        _tmp_4 = __roomTypeConverter.convertObjectToBytes(value.extra3);
        if (_tmp_4 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindBlob(22, _tmp_4);
        }
        final byte[] _tmp_5;
        // The stored exception goes into blob column 23 through the throwable converter. A null
        // result is stored as SQL NULL.
        _tmp_5 = __roomTypeConverter.convertThrowableToBytes(value.exception);
        if (_tmp_5 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindBlob(23, _tmp_5);
        }
        final String _tmp_6;
        // Unlike the other converted fields, pointInfo is stored as text, so it is bound with
        // bindString at position 24 rather than as a blob.
        _tmp_6 = __roomTypeConverter.convertPointInfoArrayToString(value.pointInfo);
        if (_tmp_6 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_6);
        }
        // tag is read through its getter. The same value also serves as the match key for the
        // delete and update adapters, so it is the column that identifies a row for them.
        if (value.getTag() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTag());
        }
        if (value.getOwnerTaskId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getOwnerTaskId());
        }
        final int _tmp_7;
        // dir is stored as 1 or 0, the same way as encrypt.
        _tmp_7 = value.getDir() ? 1 : 0;
        stmt.bindLong(27, _tmp_7);
        // backupType is bound as an integer from its getter. The readers pass it back into the
        // constructor.
        stmt.bindLong(28, value.getBackupType());
        if (value.getFileName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getFileName());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getUuid());
        }
        // filePathFrom and filePathTo are read as fields while their neighbours use getters. They
        // take the last two positions, 31 and 32.
        if (value.filePathFrom == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.filePathFrom);
        }
        if (value.filePathTo == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.filePathTo);
        }
      }
    };
    // The delete adapter needs only the tag from each entity. Every other field of the passed
    // object is ignored.
    this.__deletionAdapterOfRoomBackupProgress = new EntityDeletionOrUpdateAdapter<RoomBackupProgress>(__db) {
      @Override
      public String createQuery() {
        // The rows to delete are picked by tag alone. For a null tag the binder binds NULL, and in
        // SQL `tag` = NULL is never true, so nothing is deleted and the count is 0.
        return "DELETE FROM `room_backup_progress` WHERE `tag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomBackupProgress value) {
        // Only position 1 exists here, and it carries the tag, so the delete works from a stale or
        // partly filled entity as long as its tag is right.
        if (value.getTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTag());
        }
      }
    };
    // The update adapter sets every column from the entity and locates the row by the entity's
    // tag.
    this.__updateAdapterOfRoomBackupProgress = new EntityDeletionOrUpdateAdapter<RoomBackupProgress>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE means that if the new values would break a uniqueness constraint held
        // by another row, that other row is removed instead of the update failing. There are 33
        // placeholders: 32 for SET and one for the WHERE tag.
        return "UPDATE OR REPLACE `room_backup_progress` SET `url` = ?,`parentRemotePath` = ?,`previousPath` = ?,`encrypt` = ?,`encryptToken` = ?,`folder` = ?,`fraction` = ?,`totalSize` = ?,`currentSize` = ?,`endPosition` = ?,`status` = ?,`priority` = ?,`date` = ?,`finishDate` = ?,`preSize` = ?,`md5` = ?,`lastModifiedTime` = ?,`step` = ?,`request` = ?,`extra1` = ?,`extra2` = ?,`extra3` = ?,`exception` = ?,`pointInfo` = ?,`tag` = ?,`ownerTaskId` = ?,`dir` = ?,`backupType` = ?,`fileName` = ?,`uuid` = ?,`filePathFrom` = ?,`filePathTo` = ? WHERE `tag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomBackupProgress value) {
        if (value.url == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.url);
        }
        if (value.parentRemotePath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.parentRemotePath);
        }
        if (value.previousPath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.previousPath);
        }
        final int _tmp;
        _tmp = value.encrypt ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.encryptToken == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.encryptToken);
        }
        if (value.folder == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.folder);
        }
        stmt.bindDouble(7, value.fraction);
        stmt.bindLong(8, value.totalSize);
        stmt.bindLong(9, value.currentSize);
        stmt.bindLong(10, value.endPosition);
        stmt.bindLong(11, value.status);
        stmt.bindLong(12, value.priority);
        stmt.bindLong(13, value.date);
        stmt.bindLong(14, value.finishDate);
        stmt.bindLong(15, value.preSize);
        if (value.md5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.md5);
        }
        stmt.bindLong(17, value.lastModifiedTime);
        stmt.bindLong(18, value.step);
        final byte[] _tmp_1;
        _tmp_1 = __roomTypeConverter.convertRequestToBytes(value.request);
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindBlob(19, _tmp_1);
        }
        final byte[] _tmp_2;
        _tmp_2 = __roomTypeConverter.convertObjectToBytes(value.extra1);
        if (_tmp_2 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindBlob(20, _tmp_2);
        }
        final byte[] _tmp_3;
        _tmp_3 = __roomTypeConverter.convertObjectToBytes(value.extra2);
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindBlob(21, _tmp_3);
        }
        final byte[] _tmp_4;
        _tmp_4 = __roomTypeConverter.convertObjectToBytes(value.extra3);
        if (_tmp_4 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindBlob(22, _tmp_4);
        }
        final byte[] _tmp_5;
        _tmp_5 = __roomTypeConverter.convertThrowableToBytes(value.exception);
        if (_tmp_5 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindBlob(23, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __roomTypeConverter.convertPointInfoArrayToString(value.pointInfo);
        if (_tmp_6 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_6);
        }
        if (value.getTag() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTag());
        }
        if (value.getOwnerTaskId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getOwnerTaskId());
        }
        final int _tmp_7;
        _tmp_7 = value.getDir() ? 1 : 0;
        stmt.bindLong(27, _tmp_7);
        stmt.bindLong(28, value.getBackupType());
        if (value.getFileName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getFileName());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getUuid());
        }
        if (value.filePathFrom == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.filePathFrom);
        }
        if (value.filePathTo == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.filePathTo);
        }
        // Position 33 is the WHERE key and gets the same tag as position 25. For a tag such as t1
        // this runs SET ... `tag` = 't1' ... WHERE `tag` = 't1'. So a row can only be reached by
        // the tag the entity holds now, and changing an entity's tag in memory makes update miss
        // the old row.
        if (value.getTag() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getTag());
        }
      }
    };
    this.__preparedStmtOfDeleteByTag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With a null tag the predicate matches nothing, so deleteByTag(null) returns 0.
        final String _query = "DELETE FROM room_backup_progress WHERE tag=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByOwnerTaskId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all rows of one owner, whatever their status. For an unknown owner it returns 0.
        final String _query = "DELETE FROM room_backup_progress WHERE ownerTaskId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold. For owner o1 and status 3, rows of o1 with any other status
        // stay, and rows of other owners with status 3 stay too.
        final String _query = "DELETE FROM room_backup_progress WHERE ownerTaskId=? AND status=?";
        return _query;
      }
    };
  }

  @Override
  public void saveAll(final List<RoomBackupProgress> progressList) {
    // Fails fast if the calling thread is inside a suspending Room transaction. This blocking call
    // must not run there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomBackupProgress.insert(progressList);
      // The success flag is set only after the insert returns. If the insert throws, the flag
      // stays unset and the endTransaction in finally rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final RoomBackupProgress progress) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomBackupProgress.insert(progress);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final RoomBackupProgress task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // _total starts at 0 and takes the count from handle. A throw skips both the success flag
      // and the return, and the transaction rolls back.
      _total +=__deletionAdapterOfRoomBackupProgress.handle(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final List<RoomBackupProgress> tasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__deletionAdapterOfRoomBackupProgress.handleMultiple(tasks);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(final List<RoomBackupProgress> tasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfRoomBackupProgress.handleMultiple(tasks);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final RoomBackupProgress task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfRoomBackupProgress.handle(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByTag(final String tag) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. Every acquire must be paired with the
    // release in finally, or later calls cannot reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTag.acquire();
    int _argIndex = 1;
    if (tag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tag);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows the DELETE removed. That count becomes the
      // method's result once the transaction is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, so it is not handed to another
      // caller while this delete is still open.
      __preparedStmtOfDeleteByTag.release(_stmt);
    }
  }

  @Override
  public int deleteByOwnerTaskId(final String ownerTaskId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOwnerTaskId.acquire();
    int _argIndex = 1;
    if (ownerTaskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ownerTaskId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByOwnerTaskId.release(_stmt);
    }
  }

  @Override
  public int deleteByState(final String ownerTaskId, final int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByState.acquire();
    int _argIndex = 1;
    if (ownerTaskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ownerTaskId);
    }
    // The second placeholder is status, bound as a long from the int argument.
    _argIndex = 2;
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

  @Override
  public RoomBackupProgress queryByTag(String tag) {
    final String _sql = "SELECT * FROM room_backup_progress WHERE tag=?";
    // The pooled query is acquired with one argument slot, matching the single placeholder. The
    // release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs with no cancellation signal. The cursor it returns is closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before any row is read, so the column order of
      // SELECT * does not matter. A column missing from the result makes getColumnIndexOrThrow
      // throw before anything is built.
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
      final RoomBackupProgress _result;
      // moveToFirst is false when nothing matched, which leads to the null result. Any rows after
      // the first are never read.
      if(_cursor.moveToFirst()) {
        // tag is one of eight values the RoomBackupProgress constructor needs, so these eight are
        // read first. All other fields are assigned after the object exists.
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
        // dir is restored as true for any nonzero integer. So 1 becomes true, and so would 2,
        // while 0 becomes false.
        _tmpDir = _cursor.getInt(_cursorIndexOfDir) != 0;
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
        // The constructor receives tag, owner, dir, backupType, fileName, uuid and both file paths
        // in this exact order. Swapping two string arguments here would compile but store values
        // in the wrong fields.
        _result = new RoomBackupProgress(_tmpTag,_tmpOwnerTaskId,_tmpDir,_tmpBackupType,_tmpFileName,_tmpUuid,_tmpFilePathFrom,_tmpFilePathTo);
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
        // encrypt is restored from its 1 or 0 integer in the same way as dir.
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
        // fraction comes back through getFloat, even though it was bound as a double.
        _result.fraction = _cursor.getFloat(_cursorIndexOfFraction);
        _result.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _result.currentSize = _cursor.getLong(_cursorIndexOfCurrentSize);
        _result.endPosition = _cursor.getLong(_cursorIndexOfEndPosition);
        // status, priority and step are read as ints, while sizes and dates are read as longs.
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
        // A NULL blob is passed to the converter as null rather than skipped, so the converter
        // decides what a missing request becomes.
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
        // The stored exception is rebuilt from its blob by the throwable converter. A NULL column
        // is passed in as null.
        _result.exception = __roomTypeConverter.convertBytesToThrowable(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPointInfo)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfPointInfo);
        }
        // pointInfo is read as text, not as a blob, matching how it was bound.
        _result.pointInfo = __roomTypeConverter.convertStringToPointInfo(_tmp_5);
      } else {
        // No matching row gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, even if a converter
      // throws partway through a row.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RoomBackupProgress> queryByTaskOwner(String taskOwnerId) {
    final String _sql = "SELECT * FROM room_backup_progress WHERE ownerTaskId=?";
    // The query is acquired with one argument slot for the owner id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskOwnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskOwnerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // The list is sized from the cursor's row count, so it does not need to grow while rows are
      // added.
      final List<RoomBackupProgress> _result = new ArrayList<RoomBackupProgress>(_cursor.getCount());
      // moveToNext starts from before the first row and returns false after the last, so every
      // matching row is read exactly once.
      while(_cursor.moveToNext()) {
        final RoomBackupProgress _item;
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
        // Each row is built with the same eight-argument constructor as queryByTag. The remaining
        // fields are then copied column by column.
        _item = new RoomBackupProgress(_tmpTag,_tmpOwnerTaskId,_tmpDir,_tmpBackupType,_tmpFileName,_tmpUuid,_tmpFilePathFrom,_tmpFilePathTo);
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
        // Items are added in cursor order, which is unspecified here because the query has no
        // ORDER BY.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RoomBackupProgress> queryAllTasksByStatus(String taskOwnerId, int status) {
    // Rows are sorted by date ascending. Rows with equal dates have no defined order between them.
    final String _sql = "SELECT * FROM room_backup_progress WHERE  ownerTaskId=? AND   status=? order by date ASC";
    // Two argument slots are used: the owner id at 1 and the status at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (taskOwnerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskOwnerId);
    }
    _argIndex = 2;
    // The int status is bound as a long for comparison against the stored integer column.
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    // The transaction opens before the query. The cursor is closed in the inner finally, before
    // the outer finally ends the transaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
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
        // The list is sized from the row count. It comes back empty rather than null when nothing
        // matches.
        final List<RoomBackupProgress> _result = new ArrayList<RoomBackupProgress>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final RoomBackupProgress _item;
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
          // Each row is rebuilt with the same constructor and field copies as the other readers,
          // so all four read paths must be changed together when a column changes.
          _item = new RoomBackupProgress(_tmpTag,_tmpOwnerTaskId,_tmpDir,_tmpBackupType,_tmpFileName,_tmpUuid,_tmpFilePathFrom,_tmpFilePathTo);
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
        // The transaction is marked successful only after every row has converted. A throw from a
        // converter leaves the flag unset, and endTransaction rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The cursor and the pooled query are freed here, while the transaction is still open. The
        // outer finally then ends it.
        _statement.release();
      }
    } finally {
      // endTransaction runs on both the success and the exception path, so a failed read never
      // leaves the transaction open.
      __db.endTransaction();
    }
  }

  @Override
  public List<RoomBackupProgress> getRunningByOwner(String ownerTaskId) {
    // The excluded status 5 is written into the SQL text, not bound, so it is the only status
    // filter and cannot be changed by callers. Rows with equal dates keep no defined order.
    final String _sql = "SELECT * FROM room_backup_progress WHERE ownerTaskId=? AND status not in(5) order by date ASC";
    // Only the owner id is bound, so the pooled query needs just one argument slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ownerTaskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerTaskId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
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
        // The list is sized from the cursor's count. It is empty, not null, when the owner has
        // only status-5 rows or no rows at all.
        final List<RoomBackupProgress> _result = new ArrayList<RoomBackupProgress>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final RoomBackupProgress _item;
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
          // The same eight-argument construction is used again. Any change to the constructor's
          // parameter order must be made in all four readers.
          _item = new RoomBackupProgress(_tmpTag,_tmpOwnerTaskId,_tmpDir,_tmpBackupType,_tmpFileName,_tmpUuid,_tmpFilePathFrom,_tmpFilePathTo);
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
        // The success flag is set only after the full list is built, just as in
        // queryAllTasksByStatus.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // The transaction always ends here, after the inner finally has closed the cursor and
      // released the query.
      __db.endTransaction();
    }
  }

  // Returns an empty list, so no converter instances are supplied to this DAO from outside. It
  // builds its own RoomTypeConverter in the field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
