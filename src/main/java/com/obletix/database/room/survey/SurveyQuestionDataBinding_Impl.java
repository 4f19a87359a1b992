/*
 * Stores and reads survey question rows in the SQLite table `survey_question` through Room, with
 * each operation taking a Continuation so Kotlin can call it as a suspend function. The
 * constructor builds three reusable statements on the shared RoomDatabase: an insert that skips
 * existing ids, an update keyed by id, and a delete by id. Single writes run through
 * CoroutinesRoom.execute inside their own transaction. prune and upsert run the interface's
 * default bodies inside RoomDatabaseKt.withTransaction, so their several calls commit or roll back
 * together. getAll reads all rows of one survey and rebuilds entries column by column.
 */
package com.obletix.database.room.survey;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obletix.database.room.survey.entity.SurveyQuestionRoomEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
public final class SurveyQuestionDataBinding_Impl implements SurveyQuestionDataBinding {
  /**
   * Every adapter, shared statement and query in this class runs against this one database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SurveyQuestionRoomEntry> __insertionAdapterOfSurveyQuestionRoomEntry;

  private final EntityDeletionOrUpdateAdapter<SurveyQuestionRoomEntry> __updateAdapterOfSurveyQuestionRoomEntry;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public SurveyQuestionDataBinding_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveyQuestionRoomEntry = new EntityInsertionAdapter<SurveyQuestionRoomEntry>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row whose id already exists instead of replacing it, so the stored row
        // keeps its old values and the returned rowid is -1.
        return "INSERT OR IGNORE INTO `survey_question` (`id`,`survey`,`order`,`type`,`label`,`config`,`response`,`rules`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyQuestionRoomEntry value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSurvey());
        stmt.bindLong(3, value.getOrder());
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabel());
        }
        if (value.getConfig() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getConfig());
        }
        if (value.getResponse() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getResponse());
        }
        if (value.getRules() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRules());
        }
      }
    };
    this.__updateAdapterOfSurveyQuestionRoomEntry = new EntityDeletionOrUpdateAdapter<SurveyQuestionRoomEntry>(__db) {
      @Override
      public String createQuery() {
        // Every column is overwritten, including id, and the row is matched on id. OR ABORT stops
        // the statement on a constraint failure, and an id with no row changes nothing.
        return "UPDATE OR ABORT `survey_question` SET `id` = ?,`survey` = ?,`order` = ?,`type` = ?,`label` = ?,`config` = ?,`response` = ?,`rules` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyQuestionRoomEntry value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSurvey());
        stmt.bindLong(3, value.getOrder());
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabel());
        }
        if (value.getConfig() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getConfig());
        }
        if (value.getResponse() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getResponse());
        }
        if (value.getRules() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRules());
        }
        // The ninth placeholder is the WHERE id. It takes the same getId value as placeholder 1,
        // so an update can never move a row to a different id.
        stmt.bindLong(9, value.getId());
      }
    };
    // Compiled once and shared; acquire and release in delete hand it to one caller at a time.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM survey_question WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final SurveyQuestionRoomEntry value, final Continuation<? super Long> continuation) {
    // Runs on Room's write path and returns the new rowid, or -1 when the id already existed and
    // the insert was ignored.
    return CoroutinesRoom.execute(__db, true, () -> __db.runInTransaction(() -> __insertionAdapterOfSurveyQuestionRoomEntry.insertAndReturnId(value)), continuation);
  }

  @Override
  public Object insert(final List<? extends SurveyQuestionRoomEntry> values,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Ids come back in the order of values, with -1 for each ignored duplicate. An empty
          // input gives an empty list.
          List<Long> _result = __insertionAdapterOfSurveyQuestionRoomEntry.insertAndReturnIdsList(values);
          // If any row throws before this line, endTransaction rolls back the whole batch, so no
          // partial insert is kept.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final SurveyQuestionRoomEntry value,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Updates just this one entry; an id that matches no row is not an error.
          __updateAdapterOfSurveyQuestionRoomEntry.handle(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object prune(final long survey, final List<Long> ids,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // The logic of prune is in the interface's default implementation. It is wrapped in
        // withTransaction so all the DAO calls it makes act as one unit.
        return SurveyQuestionDataBinding.DefaultImpls.prune(SurveyQuestionDataBinding_Impl.this, survey, ids, __cont);
      }
    }, continuation);
  }

  @Override
  public Object upsert(final long survey, final List<SurveyQuestionRoomEntry> values,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // Same wrapping as prune, so the default upsert commits all of its inserts and updates
        // together or none of them.
        return SurveyQuestionDataBinding.DefaultImpls.upsert(SurveyQuestionDataBinding_Impl.this, survey, values, __cont);
      }
    }, continuation);
  }

  @Override
  public Object delete(final long id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The id is bound before the transaction begins. The statement is released in finally
        // after endTransaction, so it returns to the pool even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // Deleting an id that has no row affects zero rows and does not throw.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final long survey,
      final Continuation<? super List<SurveyQuestionRoomEntry>> continuation) {
    final String _sql = "SELECT * FROM survey_question WHERE survey = ?";
    // The query has one argument slot. The survey id is bound now, before the Callable runs, and
    // the pooled query is released only once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, survey);
    // Lets a cancelled coroutine cancel the query that is running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means a plain read with no transaction wrapper.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SurveyQuestionRoomEntry>>() {
      @Override
      public List<SurveyQuestionRoomEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name, so a missing column fails here and not
          // once per row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "survey");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          final int _cursorIndexOfRules = CursorUtil.getColumnIndexOrThrow(_cursor, "rules");
          // Sized to the row count. A survey with no questions gives an empty list, never null.
          final List<SurveyQuestionRoomEntry> _result = new ArrayList<SurveyQuestionRoomEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveyQuestionRoomEntry _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpSurvey;
            _tmpSurvey = _cursor.getLong(_cursorIndexOfSurvey);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final String _tmpType;
            // A SQL NULL comes back as Java null, which mirrors how the adapters bind null text
            // fields.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpConfig;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmpConfig = null;
            } else {
              _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
            }
            final String _tmpResponse;
            if (_cursor.isNull(_cursorIndexOfResponse)) {
              _tmpResponse = null;
            } else {
              _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
            }
            final String _tmpRules;
            if (_cursor.isNull(_cursorIndexOfRules)) {
              _tmpRules = null;
            } else {
              _tmpRules = _cursor.getString(_cursorIndexOfRules);
            }
            _item = new SurveyQuestionRoomEntry(_tmpId,_tmpSurvey,_tmpOrder,_tmpType,_tmpLabel,_tmpConfig,_tmpResponse,_tmpRules);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even if building a row throws, so neither the cursor nor the pooled query leaks.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * An empty list, since every column maps straight to a long, an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
