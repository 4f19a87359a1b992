/*
 * Room data-access implementation that exposes the achievement table as a Kotlin Flow. changes()
 * runs a sorted SELECT and maps each cursor row into an AchievementRoomEntry, turning the
 * completed text back into an OffsetDateTime through OffsetDateTimeConverter. Room re-runs that
 * query and emits a fresh list whenever the achievement table is invalidated.
 */
package com.obletix.database.room.achievement;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obletix.database.room.achievement.entity.AchievementRoomEntry;
import com.obletix.database.room.converter.OffsetDateTimeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.OffsetDateTime;

public final class AchievementDataBinding_Impl implements AchievementDataBinding {
  /**
   * Every query runs against this database, and its invalidation tracking drives re-emission of
   * the flow.
   */
  private final RoomDatabase db;

  public AchievementDataBinding_Impl(RoomDatabase __db) {
    this.db = __db;
    new EntityInsertionAdapter<AchievementRoomEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `achievement` (`type`,`completed`,`isRead`,`progress`,`pending`,`target`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AchievementRoomEntry value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        final String _tmp;
        _tmp = OffsetDateTimeConverter.INSTANCE.fromOffsetDateTime(value.getCompleted());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.getProgress());
        stmt.bindLong(5, value.getPending());
        stmt.bindLong(6, value.getTarget());
      }
    };
    new EntityDeletionOrUpdateAdapter<AchievementRoomEntry>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `achievement` SET `type` = ?,`completed` = ?,`isRead` = ?,`progress` = ?,`pending` = ?,`target` = ? WHERE `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AchievementRoomEntry value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        final String _tmp;
        _tmp = OffsetDateTimeConverter.INSTANCE.fromOffsetDateTime(value.getCompleted());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isRead() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.getProgress());
        stmt.bindLong(5, value.getPending());
        stmt.bindLong(6, value.getTarget());
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
      }
    };
  }

  /**
   * Rows come back ordered by type, ascending; an empty table yields an empty list, not null.
   */
  @Override
  public Flow<List<AchievementRoomEntry>> changes() {
    final String _sql = "SELECT * FROM achievement ORDER BY type ASC";
    // The query has zero bind arguments; Room pools the acquired query object, and finalize()
    // below hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing true makes Room run the callable in a transaction; the array names the tables whose
    // writes cause a new emission.
    return CoroutinesRoom.createFlow(db, true, new String[]{"achievement"}, new Callable<List<AchievementRoomEntry>>() {
      @Override
      public List<AchievementRoomEntry> call() throws Exception {
        // Reading inside a transaction gives one consistent snapshot of all rows;
        // setTransactionSuccessful is reached only after every row is mapped, and the finally
        // block ends the transaction even when mapping throws.
        db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(db, _statement, false, null);
          try {
            // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow
            // fails if any of the six columns is missing from the result.
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfPending = CursorUtil.getColumnIndexOrThrow(_cursor, "pending");
            final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
            // The list is presized from the row count so adding rows does not regrow it.
            final List<AchievementRoomEntry> _result = new ArrayList<AchievementRoomEntry>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AchievementRoomEntry _item;
              final String _tmpType;
              // A NULL type in the row is passed through to the entry as null.
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final OffsetDateTime _tmpCompleted;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCompleted)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCompleted);
              }
              // A NULL completed column is handed to the converter as null, so the entry's
              // completed value is whatever the converter returns for null.
              _tmpCompleted = OffsetDateTimeConverter.INSTANCE.toOffsetDateTime(_tmp);
              final boolean _tmpIsRead;
              final int _tmp_1;
              // isRead is stored as an integer: 0 reads as false, and any other value, such as 1
              // or 5, reads as true.
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp_1 != 0;
              final int _tmpProgress;
              _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
              final int _tmpPending;
              _tmpPending = _cursor.getInt(_cursorIndexOfPending);
              final int _tmpTarget;
              _tmpTarget = _cursor.getInt(_cursorIndexOfTarget);
              _item = new AchievementRoomEntry(_tmpType,_tmpCompleted,_tmpIsRead,_tmpProgress,_tmpPending,_tmpTarget);
              _result.add(_item);
            }
            db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the outer finally ends the transaction, so the read
            // finishes inside it.
            _cursor.close();
          }
        } finally {
          db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query to Room once this callable is garbage collected; until then,
        // every re-run of the flow reuses the same statement.
        _statement.release();
      }
    });
  }

  /**
   * The database has to supply no type converters for this class, because OffsetDateTimeConverter
   * is used directly through its INSTANCE.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
