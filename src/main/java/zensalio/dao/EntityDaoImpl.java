/*
 * Stores BannerItem objects in the `entity` table of a Room database and reads them back. The
 * constructor builds one adapter per write kind, each pairing SQL text with a bind method that
 * maps type, title, summary, imageUrl and link to columns id, name, sex, date and time in that
 * order. insert and delete each run their adapter inside a transaction on the shared database.
 * getAll reads every row through a cursor and rebuilds objects from the same five columns.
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

import app.ads.BannerItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EntityDaoImpl implements EntityDao {
  // Shared by every adapter and method; all statements and transactions go through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BannerItem> __insertionAdapterOfPersonData;

  private final EntityDeletionOrUpdateAdapter<BannerItem> __deletionAdapterOfPersonData;

  private final EntityDeletionOrUpdateAdapter<BannerItem> __updateAdapterOfPersonData;

  public EntityDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersonData = new EntityInsertionAdapter<BannerItem>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound 0 into NULL, so a BannerItem whose type is 0 lets the database pick
        // the key if id is an integer primary key; OR ABORT makes a constraint conflict abort the
        // statement and throw.
        return "INSERT OR ABORT INTO `entity` (`id`,`name`,`sex`,`date`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final BannerItem value) {
        stmt.bindLong(1, (long) value.type);
        // Null strings are bound with bindNull because bindString rejects null.
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.summary == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.summary);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imageUrl);
        }
        if (value.link == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.link);
        }
      }
    };
    this.__deletionAdapterOfPersonData = new EntityDeletionOrUpdateAdapter<BannerItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `entity` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final BannerItem value) {
        // Only the key is bound: the row whose id equals type is removed, and a type matching no
        // row deletes nothing.
        stmt.bindLong(1, (long) value.type);
      }
    };
    // Rewrites all five columns of the row whose id equals type.
    this.__updateAdapterOfPersonData = new EntityDeletionOrUpdateAdapter<BannerItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `entity` SET `id` = ?,`name` = ?,`sex` = ?,`date` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final BannerItem value) {
        stmt.bindLong(1, (long) value.type);
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.summary == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.summary);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imageUrl);
        }
        if (value.link == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.link);
        }
        // Parameter 6 is the WHERE key, so type is bound a second time after the SET values.
        stmt.bindLong(6, (long) value.type);
      }
    };
  }

  @Override
  public void insert(BannerItem personData) {
    // Rejects calls made inside a suspending transaction before any work starts.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      __insertionAdapterOfPersonData.insert(personData);
      // Without this mark, endTransaction rolls back, so an insert that throws leaves nothing
      // written.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(BannerItem personData) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle runs the delete for this one object and drops its affected-row count.
      __deletionAdapterOfPersonData.handle(personData);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public List<BannerItem> getAll() {
    final String _sql = "SELECT * FROM entity";
    // Borrows a pooled query object with zero arguments; the finally block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once before the loop; a missing column throws here rather than
      // per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Sized from the row count, so an empty table yields an empty list.
      final List<BannerItem> _result = new ArrayList<BannerItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BannerItem _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        // getString gives null for a NULL column, so nullable columns pass through unchanged.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpSex;
        _tmpSex = _cursor.getString(_cursorIndexOfSex);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item = new BannerItem(_tmpId,_tmpName,_tmpSex,_tmpDate,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
