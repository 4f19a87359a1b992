/*
 * Room data-access implementation for the activity table, whose rows hold an id, a created
 * timestamp stored as text, and a data string. Insert, update and prune run as suspending calls
 * through CoroutinesRoom.execute, each in its own transaction, while upsert runs the interface's
 * default logic inside withTransaction. changes() exposes the whole table, newest first, as a Flow
 * that re-queries whenever activity is written. The two adapters built in the constructor hold the
 * INSERT and UPDATE SQL and bind entry fields to positional parameters, converting created through
 * OffsetDateTimeConverter.
 */
package com.obletix.database.room.activity;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obletix.database.room.activity.entity.ActivityRoomEntry;
import com.obletix.database.room.converter.OffsetDateTimeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.OffsetDateTime;

public final class ActivityDataBinding_Impl implements ActivityDataBinding {
  private final RoomDatabase db;

  /**
   * The insert uses OR IGNORE, so re-inserting an existing id leaves the stored row untouched
   * instead of replacing it.
   */
  private final EntityInsertionAdapter<ActivityRoomEntry> __insertionAdapterOfActivityRoomEntry;

  /**
   * The update matches by id, so the entry's id is bound twice: once as the new value and once in
   * the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<ActivityRoomEntry> __updateAdapterOfActivityRoomEntry;

  public ActivityDataBinding_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfActivityRoomEntry = new EntityInsertionAdapter<ActivityRoomEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `activity` (`id`,`created`,`data`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityRoomEntry value) {
        // Parameters 1 to 3 must stay in the order of the column list in createQuery(); null
        // fields are bound as SQL NULL, not skipped.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        // created is converted to text before binding, and a null result binds NULL.
        _tmp = OffsetDateTimeConverter.INSTANCE.fromOffsetDateTime(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
      }
    };
    this.__updateAdapterOfActivityRoomEntry = new EntityDeletionOrUpdateAdapter<ActivityRoomEntry>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `activity` SET `id` = ?,`created` = ?,`data` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityRoomEntry value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        _tmp = OffsetDateTimeConverter.INSTANCE.fromOffsetDateTime(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
        // Parameter 4 is the WHERE id, so an entry whose id matches no row changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
      }
    };
  }

  /**
   * Returns the new row id through the continuation; when the id already exists, OR IGNORE inserts
   * nothing and Room reports -1.
   */
  @Override
  public Object insert(final ActivityRoomEntry value, final Continuation<? super Long> continuation) {
    // runInTransaction wraps the insert, so the id is obtained within the same transaction as the
    // write.
    return CoroutinesRoom.execute(db, true, () -> db.runInTransaction(() -> __insertionAdapterOfActivityRoomEntry.insertAndReturnId(value)), continuation);
  }

  /**
   * One transaction covers the whole batch, and the ids come back in input order; for example,
   * entries a and b give the list [idA, idB].
   */
  @Override
  public Object insert(final List<? extends ActivityRoomEntry> values,
      Continuation<? super List<Long>> p1) {
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfActivityRoomEntry.insertAndReturnIdsList(values);
          // The transaction is marked successful only after every entry is inserted; an exception
          // skips this line, so endTransaction rolls back the whole batch.
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object update(final ActivityRoomEntry value, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle binds the entry and executes the UPDATE; the count of changed rows is discarded
          // here.
          __updateAdapterOfActivityRoomEntry.handle(value);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * withTransaction runs the interface's default upsert on this instance inside one suspending
   * transaction, so the DAO calls it makes commit together or roll back together on failure.
   */
  @Override
  public Object upsert(final List<ActivityRoomEntry> values,
      Continuation<? super Unit> p1) {
    return RoomDatabaseKt.withTransaction(db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> p1) {
        return ActivityDataBinding.DefaultImpls.upsert(ActivityDataBinding_Impl.this, values, p1);
      }
    }, p1);
  }

  @Override
  public Flow<List<ActivityRoomEntry>> changes() {
    // Rows are sorted newest first by the value SQLite's datetime() derives from the created text,
    // not by the raw string.
    final String _sql = "SELECT * FROM activity ORDER BY datetime(created) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs this callable and emits a fresh list each time the activity table is written.
    return CoroutinesRoom.createFlow(db, true, new String[]{"activity"}, new Callable<List<ActivityRoomEntry>>() {
      @Override
      public List<ActivityRoomEntry> call() throws Exception {
        // Reading inside a transaction keeps the list consistent; the finally blocks close the
        // cursor first and then end the transaction, even if mapping throws.
        db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(db, _statement, false, null);
          try {
            // Column indexes are resolved by name once, before the loop, and a missing column
            // throws at this point.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final List<ActivityRoomEntry> _result = new ArrayList<ActivityRoomEntry>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ActivityRoomEntry _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final OffsetDateTime _tmpCreated;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCreated);
              }
              // A NULL created column is handed to the converter as null.
              _tmpCreated = OffsetDateTimeConverter.INSTANCE.toOffsetDateTime(_tmp);
              final String _tmpData;
              if (_cursor.isNull(_cursorIndexOfData)) {
                _tmpData = null;
              } else {
                _tmpData = _cursor.getString(_cursorIndexOfData);
              }
              _item = new ActivityRoomEntry(_tmpId,_tmpCreated,_tmpData);
              _result.add(_item);
            }
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query to Room once this callable is garbage collected.
        _statement.release();
      }
    });
  }

  /**
   * Deletes every row whose id is absent from ids, keeping only the listed ones.
   */
  @Override
  public Object prune(final List<String> ids, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built on each call because the number of placeholders follows the list size:
        // ids ["a","b"] give DELETE FROM activity WHERE id NOT IN (?,?), with a bound at 1 and b
        // at 2.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM activity WHERE id NOT IN (");
        final int _inputSize = ids.size();
        // An empty list yields NOT IN (), which SQLite accepts and treats as true for every row,
        // so every row is deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
          // A null id binds NULL; under SQL's NOT IN rules, a NULL in the list makes the test
          // unknown for each unlisted row, so then no row is deleted.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // The statement is compiled and bound before the transaction begins; only the delete
        // itself runs inside it.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * The database has to supply no type converters for this class, because OffsetDateTimeConverter
   * is used directly through its INSTANCE.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
