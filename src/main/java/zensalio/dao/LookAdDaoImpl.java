/*
 * Stores LookAdEntity records in the `lookad` table of a Room database and reads them back. Two
 * adapters built in the constructor map id, three date strings and three int flags to same-named
 * columns. insert and update each run one adapter inside a transaction on the shared database.
 * getLookAdList reads every row through a cursor and rebuilds objects in the same seven-column
 * order.
 */
package zensalio.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.ads.LookAdEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LookAdDaoImpl implements LookAdDao {
  // All adapters, transactions and queries run against this one database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LookAdEntity> __insertionAdapterOfLookAdEntity;

  private final EntityDeletionOrUpdateAdapter<LookAdEntity> __updateAdapterOfLookAdEntity;

  public LookAdDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLookAdEntity = new EntityInsertionAdapter<LookAdEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is stored as NULL through nullif, letting the database assign the key if id
        // is an integer primary key; a constraint conflict aborts and throws.
        return "INSERT OR ABORT INTO `lookad` (`id`,`date1`,`date2`,`date3`,`lookFlag1`,`lookFlag2`,`lookFlag3`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final LookAdEntity value) {
        stmt.bindLong(1, (long) value.id);
        // Dates may be null and are then bound as SQL NULL, since bindString rejects null.
        if (value.date1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.date1);
        }
        if (value.date2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.date2);
        }
        if (value.date3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.date3);
        }
        stmt.bindLong(5, value.lookFlag1);
        stmt.bindLong(6, value.lookFlag2);
        stmt.bindLong(7, value.lookFlag3);
      }
    };
    // Overwrites every column, including id, of the row whose id matches.
    this.__updateAdapterOfLookAdEntity = new EntityDeletionOrUpdateAdapter<LookAdEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `lookad` SET `id` = ?,`date1` = ?,`date2` = ?,`date3` = ?,`lookFlag1` = ?,`lookFlag2` = ?,`lookFlag3` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final LookAdEntity value) {
        stmt.bindLong(1, (long) value.id);
        if (value.date1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.date1);
        }
        if (value.date2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.date2);
        }
        if (value.date3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.date3);
        }
        stmt.bindLong(5, value.lookFlag1);
        stmt.bindLong(6, value.lookFlag2);
        stmt.bindLong(7, value.lookFlag3);
        // Parameter 8 is the WHERE key, so the same id is bound again; an id matching no row
        // updates nothing and raises no error.
        stmt.bindLong(8, (long) value.id);
      }
    };
  }

  @Override
  public void insert(LookAdEntity entity) {
    // Refuses to run inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      __insertionAdapterOfLookAdEntity.insert(entity);
      // Marks success so endTransaction commits; if insert throws, this is skipped and the insert
      // rolls back.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void update(LookAdEntity entity) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle binds and runs the UPDATE for this one entity, discarding the changed-row count.
      __updateAdapterOfLookAdEntity.handle(entity);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<LookAdEntity> getLookAdList() {
      final String _sql = "SELECT * FROM lookad";
      // Borrows a pooled query object holding zero arguments; it goes back to the pool in the
      // finally block.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.__db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
          // Indexes are looked up once; a missing column throws IllegalArgumentException before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate1 = CursorUtil.getColumnIndexOrThrow(_cursor, "date1");
          final int _cursorIndexOfDate2 = CursorUtil.getColumnIndexOrThrow(_cursor, "date2");
          final int _cursorIndexOfDate3 = CursorUtil.getColumnIndexOrThrow(_cursor, "date3");
          final int _cursorIndexOfLookFlag1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lookFlag1");
          final int _cursorIndexOfLookFlag2 = CursorUtil.getColumnIndexOrThrow(_cursor, "lookFlag2");
          final int _cursorIndexOfLookFlag3 = CursorUtil.getColumnIndexOrThrow(_cursor, "lookFlag3");
          // Presized from the row count, so an empty table returns an empty list rather than null.
          final List<LookAdEntity> _result = new ArrayList<LookAdEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
              final LookAdEntity _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpDate1;
              // A NULL date column comes back as null from getString.
              _tmpDate1 = _cursor.getString(_cursorIndexOfDate1);
              final String _tmpDate2;
              _tmpDate2 = _cursor.getString(_cursorIndexOfDate2);
              final String _tmpDate3;
              _tmpDate3 = _cursor.getString(_cursorIndexOfDate3);
              final int _tmpLookFlag1;
              _tmpLookFlag1 = _cursor.getInt(_cursorIndexOfLookFlag1);
              final int _tmpLookFlag2;
              _tmpLookFlag2 = _cursor.getInt(_cursorIndexOfLookFlag2);
              final int _tmpLookFlag3;
              _tmpLookFlag3 = _cursor.getInt(_cursorIndexOfLookFlag3);
              _item = new LookAdEntity(_tmpId,_tmpDate1,_tmpDate2,_tmpDate3,_tmpLookFlag1,_tmpLookFlag2,_tmpLookFlag3);
              _result.add(_item);
          }
          return _result;
      } finally {
          // The cursor closes and the query is released whether the loop finishes or throws.
          _cursor.close();
          _statement.release();
      }
  }
}
