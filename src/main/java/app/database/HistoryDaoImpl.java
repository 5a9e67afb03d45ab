/*
 * Implements HistoryDao over a RoomDatabase. Prepared adapters turn a History into bound SQL for
 * insert-or-replace and delete-by-id, and the two queries map cursor rows back into History
 * objects. Writes run inside a transaction that commits only when the adapter call returns. Reads
 * acquire a pooled query, walk the cursor, and always close and release it. The adapters are built
 * once in the constructor and reused by every call.
 */
package app.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.starsage.entity.History;

import java.util.ArrayList;
import java.util.List;

public final class HistoryDaoImpl implements HistoryDao {
  /**
   * Database every statement runs on; both adapters are bound to this same instance in the
   * constructor.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<History> __insertionAdapterOfHistory;

  private final EntityDeletionOrUpdateAdapter<History> __deletionAdapterOfHistory;

  public HistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter positions 1 to 8 follow the column list in createQuery, so a column added to one
    // must be added at the same place in the other.
    this.__insertionAdapterOfHistory = new EntityInsertionAdapter<History>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `History` (`id`,`imgUrl`,`title`,`content`,`authorName`,`authorAvatar`,`curTimestamp`,`clickTime`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        stmt.bindLong(1, value.id);
        // Each nullable String binds SQL NULL when it is null. For example, a History with no
        // imgUrl stores NULL in column 2, and getString reads it back as null.
        if (value.imgUrl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.imgUrl);
        }
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        if (value.authorName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.authorName);
        }
        if (value.authorAvatar == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.authorAvatar);
        }
        if (value.curTimestamp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.curTimestamp);
        }
        // id and clickTime are primitive longs, so they are bound directly with no null branch.
        stmt.bindLong(8, value.clickTime);
      }
    };
    // Deletion matches on id alone. The other fields of the passed History are ignored, and an id
    // with no matching row deletes nothing.
    this.__deletionAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `History` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void delete(final History history) {
    // Fails fast if a suspending transaction is open; the delete then runs in its own blocking
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHistory.handle(history);
      // Marking success before endTransaction is what commits. If handle throws, this line is
      // skipped and endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final History history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as delete: an exception here skips setTransactionSuccessful, so
      // endTransaction rolls the write back.
      __insertionAdapterOfHistory.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<History> getRecentHistory() {
    final String _sql = "SELECT * FROM history ORDER BY clickTime DESC";
    // The 0 is the number of bind arguments, since the SQL has no placeholders; the pooled query
    // is handed back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so they do not depend on the
      // column order of SELECT *. A missing column throws here instead of misreading every row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
      final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "authorAvatar");
      final int _cursorIndexOfCurTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "curTimestamp");
      final int _cursorIndexOfClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTime");
      // Sized to the row count so the list does not grow while it fills. Rows keep the
      // clickTime-descending order of the query, and an empty table gives an empty list, not null.
      final List<History> _result = new ArrayList<History>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final History _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpAuthorName;
        _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        final String _tmpAuthorAvatar;
        _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
        final String _tmpCurTimestamp;
        _tmpCurTimestamp = _cursor.getString(_cursorIndexOfCurTimestamp);
        final long _tmpClickTime;
        _tmpClickTime = _cursor.getLong(_cursorIndexOfClickTime);
        // The constructor takes its fields in table column order; swapping two String arguments
        // would still compile but mix up the fields.
        _item = new History(_tmpId,_tmpImgUrl,_tmpTitle,_tmpContent,_tmpAuthorName,_tmpAuthorAvatar,_tmpCurTimestamp,_tmpClickTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement run even when mapping throws, so neither
      // leaks on a failed read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<History> getAll() {
    // Same mapping as getRecentHistory but with no ORDER BY, so row order is whatever SQLite
    // returns and callers must not rely on it. The lowercase history here and History in the write
    // SQL name one table, since SQLite table names ignore case.
    final String _sql = "SELECT * FROM history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
      final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "authorAvatar");
      final int _cursorIndexOfCurTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "curTimestamp");
      final int _cursorIndexOfClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTime");
      final List<History> _result = new ArrayList<History>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final History _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpImgUrl;
        _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpAuthorName;
        _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        final String _tmpAuthorAvatar;
        _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
        final String _tmpCurTimestamp;
        _tmpCurTimestamp = _cursor.getString(_cursorIndexOfCurTimestamp);
        final long _tmpClickTime;
        _tmpClickTime = _cursor.getLong(_cursorIndexOfClickTime);
        _item = new History(_tmpId,_tmpImgUrl,_tmpTitle,_tmpContent,_tmpAuthorName,_tmpAuthorAvatar,_tmpCurTimestamp,_tmpClickTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
