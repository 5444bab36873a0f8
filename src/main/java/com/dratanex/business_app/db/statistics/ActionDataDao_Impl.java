/*
 * Room data-access implementation for the action_data table, run against the RoomDatabase passed
 * to the constructor. The constructor builds one insert adapter and one delete adapter. save,
 * saveAll, delete and deleteAll each run one of those adapters inside its own transaction, which
 * commits only if the adapter call returns normally. The two query methods run a SELECT, the
 * second with a LIMIT, inside a transaction. Each maps every cursor row onto a new ActionData,
 * reading nullable text columns as null and numeric columns as primitives. Every method first
 * asserts that it is not being called from inside a suspending transaction.
 */
package com.dratanex.business_app.db.statistics;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ActionDataDao_Impl implements ActionDataDao {
  /**
   * Database that every adapter and query in this class uses; each transaction begun here is on
   * this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by save and saveAll, so both use the same INSERT text
   * and binding.
   */
  private final EntityInsertionAdapter<ActionData> __insertionAdapterOfActionData;

  /**
   * Shared by delete and deleteAll; it matches rows on id alone, so the other fields of the passed
   * object do not affect which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<ActionData> __deletionAdapterOfActionData;

  public ActionDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActionData = new EntityInsertionAdapter<ActionData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose key collides with an existing row overwrite it instead of
        // failing. nullif turns an id of 0 into NULL, so an object whose id is still 0 does not
        // store 0 as its key. Any other id, such as 42, is written as given and replaces an
        // existing row 42.
        return "INSERT OR REPLACE INTO `action_data` (`id`,`evtNo`,`dratanexNo`,`reportTime`,`clientVer`,`clientOs`,`sn`,`fwVer`,`nasVer`,`os`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActionData value) {
        // Bind positions 1 to 10 must follow the column order in the INSERT above. The id and
        // dratanexNo fields are bound without a null check; string fields bind NULL when they are
        // null.
        stmt.bindLong(1, value.getId());
        if (value.getEvtNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEvtNo());
        }
        stmt.bindLong(3, value.getDratanexNo());
        if (value.getReportTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReportTime());
        }
        if (value.getClientVer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClientVer());
        }
        if (value.getClientOs() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClientOs());
        }
        if (value.getSn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSn());
        }
        if (value.getFwVer() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFwVer());
        }
        if (value.getNasVer() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNasVer());
        }
        if (value.getOs() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOs());
        }
      }
    };
    this.__deletionAdapterOfActionData = new EntityDeletionOrUpdateAdapter<ActionData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `action_data` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActionData value) {
        // Only the id is bound; an object whose id has no matching row deletes nothing and adds 0
        // to the returned count.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void save(ActionData actionData) {
    // Fails fast when the caller is inside a suspending transaction, where this blocking call is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
      // block rolls the insert back.
      __insertionAdapterOfActionData.insert(actionData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(List<ActionData> actionDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go into one transaction, so an exception on any item rolls back the whole batch;
      // an empty list inserts nothing but still commits.
      __insertionAdapterOfActionData.insert(actionDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(ActionData actionData) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the DELETE removed, so an id with no row gives 0.
      _total +=__deletionAdapterOfActionData.handle(actionData);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(List<ActionData> actionDataList) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element and adds up the rows removed. For example,
      // three objects of which one is already gone give 2 if each remaining id names one row. A
      // failure on any element rolls back every delete in the list.
      _total +=__deletionAdapterOfActionData.handleMultiple(actionDataList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ActionData> queryAllActionData() {
    // There is no ORDER BY, so the order of the returned list is whatever SQLite produces and
    // should not be relied on.
    final String _sql = "select t.* from action_data t";
    // The statement comes from Room's shared pool and is handed back by release in the inner
    // finally; after that it must not be used.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read happens inside a transaction that is marked successful only after every row has
    // been mapped.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop; a missing column throws
        // before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfEvtNo = CursorUtil.getColumnIndexOrThrow(_cursor, "evtNo");
        final int _cursorIndexOfDratanexNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dratanexNo");
        final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportTime");
        final int _cursorIndexOfClientVer = CursorUtil.getColumnIndexOrThrow(_cursor, "clientVer");
        final int _cursorIndexOfClientOs = CursorUtil.getColumnIndexOrThrow(_cursor, "clientOs");
        final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
        final int _cursorIndexOfFwVer = CursorUtil.getColumnIndexOrThrow(_cursor, "fwVer");
        final int _cursorIndexOfNasVer = CursorUtil.getColumnIndexOrThrow(_cursor, "nasVer");
        final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
        // The list is presized from the row count; an empty table yields an empty list, never
        // null.
        final List<ActionData> _result = new ArrayList<ActionData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ActionData _item;
          _item = new ActionData();
          final long _tmpId;
          // The id and dratanexNo columns are read as primitives without a null check. Only the
          // string columns below keep NULL as null.
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpEvtNo;
          // Each text column is checked for NULL first, so the field receives null rather than
          // whatever getString would return.
          if (_cursor.isNull(_cursorIndexOfEvtNo)) {
            _tmpEvtNo = null;
          } else {
            _tmpEvtNo = _cursor.getString(_cursorIndexOfEvtNo);
          }
          _item.setEvtNo(_tmpEvtNo);
          final int _tmpDratanexNo;
          _tmpDratanexNo = _cursor.getInt(_cursorIndexOfDratanexNo);
          _item.setDratanexNo(_tmpDratanexNo);
          final String _tmpReportTime;
          if (_cursor.isNull(_cursorIndexOfReportTime)) {
            _tmpReportTime = null;
          } else {
            _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
          }
          _item.setReportTime(_tmpReportTime);
          final String _tmpClientVer;
          if (_cursor.isNull(_cursorIndexOfClientVer)) {
            _tmpClientVer = null;
          } else {
            _tmpClientVer = _cursor.getString(_cursorIndexOfClientVer);
          }
          _item.setClientVer(_tmpClientVer);
          final String _tmpClientOs;
          if (_cursor.isNull(_cursorIndexOfClientOs)) {
            _tmpClientOs = null;
          } else {
            _tmpClientOs = _cursor.getString(_cursorIndexOfClientOs);
          }
          _item.setClientOs(_tmpClientOs);
          final String _tmpSn;
          if (_cursor.isNull(_cursorIndexOfSn)) {
            _tmpSn = null;
          } else {
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
          }
          _item.setSn(_tmpSn);
          final String _tmpFwVer;
          if (_cursor.isNull(_cursorIndexOfFwVer)) {
            _tmpFwVer = null;
          } else {
            _tmpFwVer = _cursor.getString(_cursorIndexOfFwVer);
          }
          _item.setFwVer(_tmpFwVer);
          final String _tmpNasVer;
          if (_cursor.isNull(_cursorIndexOfNasVer)) {
            _tmpNasVer = null;
          } else {
            _tmpNasVer = _cursor.getString(_cursorIndexOfNasVer);
          }
          _item.setNasVer(_tmpNasVer);
          final String _tmpOs;
          if (_cursor.isNull(_cursorIndexOfOs)) {
            _tmpOs = null;
          } else {
            _tmpOs = _cursor.getString(_cursorIndexOfOs);
          }
          _item.setOs(_tmpOs);
          _result.add(_item);
        }
        // Reached only after the whole list is built, so an exception during mapping ends the
        // transaction without marking it successful.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled statement released before endTransaction runs in the
        // outer finally, whether or not mapping succeeded.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ActionData> queryAllActionData(int maxItemCount) {
    // LIMIT is bound from maxItemCount: 0 returns an empty list, and in SQLite a negative value
    // removes the bound. Without ORDER BY, which rows are kept is not defined; with 120 rows and a
    // limit of 50, any 50 may come back.
    final String _sql = "select t.* from action_data t limit ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to long for binding at position 1, the only placeholder.
    _statement.bindLong(_argIndex, maxItemCount);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfEvtNo = CursorUtil.getColumnIndexOrThrow(_cursor, "evtNo");
        final int _cursorIndexOfDratanexNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dratanexNo");
        final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportTime");
        final int _cursorIndexOfClientVer = CursorUtil.getColumnIndexOrThrow(_cursor, "clientVer");
        final int _cursorIndexOfClientOs = CursorUtil.getColumnIndexOrThrow(_cursor, "clientOs");
        final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
        final int _cursorIndexOfFwVer = CursorUtil.getColumnIndexOrThrow(_cursor, "fwVer");
        final int _cursorIndexOfNasVer = CursorUtil.getColumnIndexOrThrow(_cursor, "nasVer");
        final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
        final List<ActionData> _result = new ArrayList<ActionData>(_cursor.getCount());
        // Rows are mapped exactly as in the unlimited query above, so a change to one mapping must
        // be made in both.
        while (_cursor.moveToNext()) {
          final ActionData _item;
          _item = new ActionData();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpEvtNo;
          if (_cursor.isNull(_cursorIndexOfEvtNo)) {
            _tmpEvtNo = null;
          } else {
            _tmpEvtNo = _cursor.getString(_cursorIndexOfEvtNo);
          }
          _item.setEvtNo(_tmpEvtNo);
          final int _tmpDratanexNo;
          _tmpDratanexNo = _cursor.getInt(_cursorIndexOfDratanexNo);
          _item.setDratanexNo(_tmpDratanexNo);
          final String _tmpReportTime;
          if (_cursor.isNull(_cursorIndexOfReportTime)) {
            _tmpReportTime = null;
          } else {
            _tmpReportTime = _cursor.getString(_cursorIndexOfReportTime);
          }
          _item.setReportTime(_tmpReportTime);
          final String _tmpClientVer;
          if (_cursor.isNull(_cursorIndexOfClientVer)) {
            _tmpClientVer = null;
          } else {
            _tmpClientVer = _cursor.getString(_cursorIndexOfClientVer);
          }
          _item.setClientVer(_tmpClientVer);
          final String _tmpClientOs;
          if (_cursor.isNull(_cursorIndexOfClientOs)) {
            _tmpClientOs = null;
          } else {
            _tmpClientOs = _cursor.getString(_cursorIndexOfClientOs);
          }
          _item.setClientOs(_tmpClientOs);
          final String _tmpSn;
          if (_cursor.isNull(_cursorIndexOfSn)) {
            _tmpSn = null;
          } else {
            _tmpSn = _cursor.getString(_cursorIndexOfSn);
          }
          _item.setSn(_tmpSn);
          final String _tmpFwVer;
          if (_cursor.isNull(_cursorIndexOfFwVer)) {
            _tmpFwVer = null;
          } else {
            _tmpFwVer = _cursor.getString(_cursorIndexOfFwVer);
          }
          _item.setFwVer(_tmpFwVer);
          final String _tmpNasVer;
          if (_cursor.isNull(_cursorIndexOfNasVer)) {
            _tmpNasVer = null;
          } else {
            _tmpNasVer = _cursor.getString(_cursorIndexOfNasVer);
          }
          _item.setNasVer(_tmpNasVer);
          final String _tmpOs;
          if (_cursor.isNull(_cursorIndexOfOs)) {
            _tmpOs = null;
          } else {
            _tmpOs = _cursor.getString(_cursorIndexOfOs);
          }
          _item.setOs(_tmpOs);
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
   * Empty because ActionData's columns are all strings or integers, which need no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
