/*
 * Implements DeviceBindRelationDao against the RoomDatabase passed in. The constructor builds an
 * insertion adapter, a deletion adapter, an update adapter and a shared delete-by-user statement.
 * Each write runs inside begin, setTransactionSuccessful and end, so a throw before the success
 * mark rolls the write back. Reads bind their arguments to a pooled RoomSQLiteQuery, walk a Cursor
 * and rebuild each DeviceBindRelation with its embedded ServerUserBindResultBean from eight
 * columns. Blocking methods do the work on the caller's thread, while the rx methods wait for a
 * subscription.
 */
package com.dratanex.business_app.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dratanex.business_app.appmodel.server.ServerUserBindResultBean;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class DeviceBindRelationDao_Impl implements DeviceBindRelationDao {
  /**
   * The database that every adapter and statement runs against, and whose transactions wrap each
   * write.
   */
  private final RoomDatabase __db;

  /**
   * Writes a full row with INSERT OR REPLACE, and is shared by both save overloads and rxSave.
   */
  private final EntityInsertionAdapter<DeviceBindRelation> __insertionAdapterOfDeviceBindRelation;

  private final EntityDeletionOrUpdateAdapter<DeviceBindRelation> __deletionAdapterOfDeviceBindRelation;

  /**
   * Rewrites every column of the row carrying the entity's id, and is used by update and rxUpdate.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceBindRelation> __updateAdapterOfDeviceBindRelation;

  /**
   * Compiled once and reused. Each acquire in deleteByUser is paired with a release so the next
   * call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUser;

  public DeviceBindRelationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceBindRelation = new EntityInsertionAdapter<DeviceBindRelation>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns id 0 into NULL so SQLite assigns a fresh id. For example, a new
        // entity with id 0 becomes a new row, while one holding id 5 replaces row 5 entirely.
        return "INSERT OR REPLACE INTO `device_bind_relation` (`id`,`dratanex_no`,`deviceSN`,`role`,`status`,`api_token`,`refresh_token`,`key`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceBindRelation value) {
        // Binding order must match the column list above: 1 id, 2 dratanex_no, 3 deviceSN, and 4
        // to 8 the bean's role, status, api_token, refresh_token and key.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDratanex_no());
        // Null strings are bound explicitly with bindNull rather than passed to bindString.
        if (value.getDeviceSN() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceSN());
        }
        final ServerUserBindResultBean _tmpBindResultBean = value.getBindResultBean();
        if (_tmpBindResultBean != null) {
          stmt.bindLong(4, _tmpBindResultBean.getRole());
          stmt.bindLong(5, _tmpBindResultBean.getStatus());
          if (_tmpBindResultBean.getApi_token() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpBindResultBean.getApi_token());
          }
          if (_tmpBindResultBean.getRefresh_token() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpBindResultBean.getRefresh_token());
          }
          if (_tmpBindResultBean.getKey() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpBindResultBean.getKey());
          }
        } else {
          // A null bean stores NULL in all five columns, and the readers turn that back into a
          // null bean. A bean with role 0, status 0 and no strings stores 0 and 0, so it still
          // reads back as a non-null bean.
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
      }
    };
    this.__deletionAdapterOfDeviceBindRelation = new EntityDeletionOrUpdateAdapter<DeviceBindRelation>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row. Every other field of the passed entity is ignored, so an
        // entity with a different SN still deletes the row with its id.
        return "DELETE FROM `device_bind_relation` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceBindRelation value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDeviceBindRelation = new EntityDeletionOrUpdateAdapter<DeviceBindRelation>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 8 are the new values, in the insert's column order, and parameter 9 is
        // the WHERE id. Both take the entity's id, so the row keeps its key.
        return "UPDATE OR REPLACE `device_bind_relation` SET `id` = ?,`dratanex_no` = ?,`deviceSN` = ?,`role` = ?,`status` = ?,`api_token` = ?,`refresh_token` = ?,`key` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceBindRelation value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDratanex_no());
        if (value.getDeviceSN() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeviceSN());
        }
        final ServerUserBindResultBean _tmpBindResultBean = value.getBindResultBean();
        if (_tmpBindResultBean != null) {
          stmt.bindLong(4, _tmpBindResultBean.getRole());
          stmt.bindLong(5, _tmpBindResultBean.getStatus());
          if (_tmpBindResultBean.getApi_token() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpBindResultBean.getApi_token());
          }
          if (_tmpBindResultBean.getRefresh_token() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpBindResultBean.getRefresh_token());
          }
          if (_tmpBindResultBean.getKey() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpBindResultBean.getKey());
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
        // If the id has no row, the update touches nothing rather than inserting one.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM device_bind_relation WHERE dratanex_no=?";
        return _query;
      }
    };
  }

  /**
   * endTransaction in the finally commits only if setTransactionSuccessful was reached and
   * otherwise rolls back. The new id is not written back into the entity, so it keeps id 0, and a
   * later delete or update with that same object matches no row.
   */
  @Override
  public void save(DeviceBindRelation deviceInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceBindRelation.insert(deviceInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is inserted in one transaction, so if any insert throws, none of the rows stay.
   * An empty list writes nothing.
   */
  @Override
  public void save(List<DeviceBindRelation> deviceInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceBindRelation.insert(deviceInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Nothing is written until subscription, and each subscription inserts again. The Completable
   * errors with whatever the insert throws.
   */
  @Override
  public Completable rxSave(final DeviceBindRelation deviceBindInfo) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDeviceBindRelation.insert(deviceBindInfo);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * handle returns the number of rows removed, which is 0 or 1 since id is the primary key. For
   * example, an unsaved entity with id 0 gives 0.
   */
  @Override
  public int delete(DeviceBindRelation deviceBindInfo) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfDeviceBindRelation.handle(deviceBindInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deferred form of delete. Each subscription repeats the delete and emits the count, so a second
   * run emits 0.
   */
  @Override
  public Single<Integer> rxDelete(final DeviceBindRelation deviceBindInfo) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total +=__deletionAdapterOfDeviceBindRelation.handle(deviceBindInfo);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Returns the number of rows changed, which is 0 when the id is absent.
   */
  @Override
  public int update(DeviceBindRelation deviceBindInfo) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfDeviceBindRelation.handle(deviceBindInfo);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Integer> rxUpdate(final DeviceBindRelation deviceBindInfo) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total +=__updateAdapterOfDeviceBindRelation.handle(deviceBindInfo);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Returns how many rows were removed across all of that user's devices. For example, a user
   * bound to three SNs gives 3, and an unknown user gives 0.
   */
  @Override
  public int deleteByUser(int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUser.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when the delete throws, so the shared statement
      // is never left checked out.
      __preparedStmtOfDeleteByUser.release(_stmt);
    }
  }

  /**
   * Binds both arguments to a pooled two-argument query, reads at most one row thanks to LIMIT 1,
   * and returns the statement to the pool in the finally.
   */
  @Override
  public DeviceBindRelation query(int userId, String deviceSN) {
    final String _sql = "SELECT * FROM device_bind_relation WHERE dratanex_no=? AND deviceSN=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (deviceSN == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceSN);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before any row is read, and the lookup fails
      // if the table lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDratanexNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dratanex_no");
      final int _cursorIndexOfDeviceSN = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSN");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfApiToken = CursorUtil.getColumnIndexOrThrow(_cursor, "api_token");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final DeviceBindRelation _result;
      // moveToFirst is false on an empty result, which yields null.
      if(_cursor.moveToFirst()) {
        final ServerUserBindResultBean _tmpBindResultBean;
        // The bean is null only when all five embedded columns are NULL. If any one holds a value,
        // a bean is built, and role and status are then read with getInt without a null check.
        if (_cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfApiToken) && _cursor.isNull(_cursorIndexOfRefreshToken) && _cursor.isNull(_cursorIndexOfKey)) {
          _tmpBindResultBean = null;
        } else {
          _tmpBindResultBean = new ServerUserBindResultBean();
          _tmpBindResultBean.setRole(_cursor.getInt(_cursorIndexOfRole));
          _tmpBindResultBean.setStatus(_cursor.getInt(_cursorIndexOfStatus));
          _tmpBindResultBean.setApi_token(_cursor.isNull(_cursorIndexOfApiToken) ? null : _cursor.getString(_cursorIndexOfApiToken));
          _tmpBindResultBean.setRefresh_token(_cursor.isNull(_cursorIndexOfRefreshToken) ? null : _cursor.getString(_cursorIndexOfRefreshToken));
          _tmpBindResultBean.setKey(_cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey));
        }
        _result = new DeviceBindRelation();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setDratanex_no(_cursor.getInt(_cursorIndexOfDratanexNo));
        _result.setDeviceSN(_cursor.isNull(_cursorIndexOfDeviceSN) ? null : _cursor.getString(_cursorIndexOfDeviceSN));
        _result.setBindResultBean(_tmpBindResultBean);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed on every path, including a throw while reading.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same row mapping as query, repeated for every row in table order.
   */
  @Override
  public List<DeviceBindRelation> getAll() {
    final String _sql = "SELECT * FROM device_bind_relation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDratanexNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dratanex_no");
      final int _cursorIndexOfDeviceSN = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSN");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfApiToken = CursorUtil.getColumnIndexOrThrow(_cursor, "api_token");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      // Presized to the row count, and empty rather than null when the table has no rows.
      final List<DeviceBindRelation> _result = new ArrayList<DeviceBindRelation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceBindRelation _item;
        final ServerUserBindResultBean _tmpBindResultBean;
        if (_cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfApiToken) && _cursor.isNull(_cursorIndexOfRefreshToken) && _cursor.isNull(_cursorIndexOfKey)) {
          _tmpBindResultBean = null;
        } else {
          _tmpBindResultBean = new ServerUserBindResultBean();
          _tmpBindResultBean.setRole(_cursor.getInt(_cursorIndexOfRole));
          _tmpBindResultBean.setStatus(_cursor.getInt(_cursorIndexOfStatus));
          _tmpBindResultBean.setApi_token(_cursor.isNull(_cursorIndexOfApiToken) ? null : _cursor.getString(_cursorIndexOfApiToken));
          _tmpBindResultBean.setRefresh_token(_cursor.isNull(_cursorIndexOfRefreshToken) ? null : _cursor.getString(_cursorIndexOfRefreshToken));
          _tmpBindResultBean.setKey(_cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey));
        }
        _item = new DeviceBindRelation();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setDratanex_no(_cursor.getInt(_cursorIndexOfDratanexNo));
        _item.setDeviceSN(_cursor.isNull(_cursorIndexOfDeviceSN) ? null : _cursor.getString(_cursorIndexOfDeviceSN));
        _item.setBindResultBean(_tmpBindResultBean);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Arguments are bound now, but the SELECT runs only when the Single is subscribed. No
   * assertNotSuspendingTransaction check is made here.
   */
  @Override
  public Single<DeviceBindRelation> rxQuery(int userId, String deviceSN) {
    final String _sql = "SELECT * FROM device_bind_relation WHERE dratanex_no=? AND deviceSN=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (deviceSN == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceSN);
    }
    return RxRoom.createSingle(new Callable<DeviceBindRelation>() {
      @Override
      protected void finalize() {
        // The bound query is kept for the Callable's whole lifetime, so every subscription reruns
        // it with the same arguments. It goes back to the pool only when the Callable is
        // finalized.
        _statement.release();
      }

      @Override
      public DeviceBindRelation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDratanexNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dratanex_no");
          final int _cursorIndexOfDeviceSN = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSN");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfApiToken = CursorUtil.getColumnIndexOrThrow(_cursor, "api_token");
          final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final DeviceBindRelation _result;
          if(_cursor.moveToFirst()) {
            final ServerUserBindResultBean _tmpBindResultBean;
            if (_cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfApiToken) && _cursor.isNull(_cursorIndexOfRefreshToken) && _cursor.isNull(_cursorIndexOfKey)) {
              _tmpBindResultBean = null;
            } else {
              _tmpBindResultBean = new ServerUserBindResultBean();
              _tmpBindResultBean.setRole(_cursor.getInt(_cursorIndexOfRole));
              _tmpBindResultBean.setStatus(_cursor.getInt(_cursorIndexOfStatus));
              _tmpBindResultBean.setApi_token(_cursor.isNull(_cursorIndexOfApiToken) ? null : _cursor.getString(_cursorIndexOfApiToken));
              _tmpBindResultBean.setRefresh_token(_cursor.isNull(_cursorIndexOfRefreshToken) ? null : _cursor.getString(_cursorIndexOfRefreshToken));
              _tmpBindResultBean.setKey(_cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey));
            }
            _result = new DeviceBindRelation();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setDratanex_no(_cursor.getInt(_cursorIndexOfDratanexNo));
            _result.setDeviceSN(_cursor.isNull(_cursorIndexOfDeviceSN) ? null : _cursor.getString(_cursorIndexOfDeviceSN));
            _result.setBindResultBean(_tmpBindResultBean);
          } else {
            _result = null;
          }
          // An RxJava Single cannot emit null, so an empty result becomes an error carrying the
          // SQL text instead.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns an empty list because every column maps to an int or a String, so no type converters
   * are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
