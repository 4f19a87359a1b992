/*
 * Stores, reads and watches survey submission rows in the `survey_submission` SQLite table through
 * Room. The constructor prepares four reusable write statements: insert-or-ignore, update by id,
 * delete by id and set status. Each suspend write runs on Room's coroutine executor inside its own
 * transaction, which is committed only if the statement finishes without throwing. Every read maps
 * rows to `SubmissionRoomEntry` the same way: dates pass through `OffsetDateTimeConverter` and the
 * status passes through the two private enum/string switches at the end of the class. The two
 * `Flow` readers re-run their query whenever Room reports that `survey_submission` has changed.
 */
package com.obletix.room.survey.submission;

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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obletix.room.converter.OffsetDateTimeConverter;
import com.obletix.submission.SubmissionStatus;

import java.time.OffsetDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class SubmissionDataBinding_Impl implements SubmissionDataBinding {
  /**
   * Database that every adapter, shared statement, query and transaction in this class is bound
   * to.
   */
  private final RoomDatabase db;

  /**
   * Writes all six columns with `INSERT OR IGNORE`, so if an insert meets a conflict, the existing
   * row stays unchanged instead of failing the call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSubmissionRoomEntry;

  /**
   * Rewrites all six columns of the row whose id matches the entry's own id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSubmissionRoomEntry;

  /**
   * Compiled once and handed out by `acquire`; each use must `release` it so the next caller can
   * reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Shared like the delete statement; binds the status text first and the id second.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetStatus;

  public SubmissionDataBinding_Impl(RoomDatabase __db) {
    this.db = __db;
    // Bind indices 1 to 6 must follow the column order in the INSERT text: id, created, expires,
    // survey, status, message.
    this.__insertionAdapterOfSubmissionRoomEntry = new EntityInsertionAdapter<SubmissionRoomEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `survey_submission` (`id`,`created`,`expires`,`survey`,`status`,`message`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubmissionRoomEntry value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // A converter result of null is bound as SQL NULL; the readers later reject a NULL
        // `created` with an IllegalStateException, so such a row can be written but not read back.
        _tmp = OffsetDateTimeConverter.INSTANCE.convert(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = OffsetDateTimeConverter.INSTANCE.convert(value.getExpires());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        stmt.bindLong(4, value.getSurvey());
        // The status is stored as the constant's name text, for example COMPLETED becomes
        // "COMPLETED"; a null status is stored as NULL and reads back as null.
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, __SubmissionStatus_enumToString(value.getStatus()));
        }
        if (value.getMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessage());
        }
      }
    };
    // Binds the same six values as the insert adapter, plus the id a seventh time for the WHERE
    // clause.
    this.__updateAdapterOfSubmissionRoomEntry = new EntityDeletionOrUpdateAdapter<SubmissionRoomEntry>(__db) {
      @Override
      public String createQuery() {
        // `OR ABORT` makes a constraint violation throw; the caller's finally block then ends the
        // transaction without marking it successful, so nothing is committed.
        return "UPDATE OR ABORT `survey_submission` SET `id` = ?,`created` = ?,`expires` = ?,`survey` = ?,`status` = ?,`message` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubmissionRoomEntry value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = OffsetDateTimeConverter.INSTANCE.convert(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = OffsetDateTimeConverter.INSTANCE.convert(value.getExpires());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        stmt.bindLong(4, value.getSurvey());
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, __SubmissionStatus_enumToString(value.getStatus()));
        }
        if (value.getMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessage());
        }
        // The WHERE id comes from the same entry as the SET id, so the row is located by its own
        // id and its id never changes through this update.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM survey_submission WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE survey_submission SET status = ? WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the row id that `insertAndReturnId` reports for the single entry; the write happens
   * inside a transaction on Room's writer.
   */
  @Override
  public Object insert(final SubmissionRoomEntry value, Continuation<? super Long> p1) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          long _result = __insertionAdapterOfSubmissionRoomEntry.insertAndReturnId(value);
          // Marked successful only after the insert returns; if the insert throws, the finally
          // block ends the transaction uncommitted.
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * All entries go in one transaction, so an exception on any entry leaves none of them committed;
   * the returned ids follow the input order.
   */
  @Override
  public Object insert(final List<SubmissionRoomEntry> value, Continuation<? super List<Long>> p1) {
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfSubmissionRoomEntry.insertAndReturnIdsList(value);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * The count of changed rows from `handle` is discarded, so an entry whose id has no row changes
   * nothing and still completes normally.
   */
  @Override
  public Object update(final SubmissionRoomEntry value, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __updateAdapterOfSubmissionRoomEntry.handle(value);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, p1);
  }

  // Runs the interface's default upsert inside a single transaction.
  @Override
  public Object upsert(final SubmissionRoomEntry value, Continuation<? super Long> p1) {
    // Passing this instance as the receiver means the default body calls this class's methods,
    // which then run inside the transaction opened here.
    return RoomDatabaseKt.withTransaction(db, (Continuation<? super Long> it) -> {
        return SubmissionDataBinding.DefaultImpls.upsert(SubmissionDataBinding_Impl.this, value, it);
    }, p1);
  }

  /**
   * The list form works the same way, so the whole batch commits or fails as one unit.
   */
  @Override
  public Object upsert(final List<SubmissionRoomEntry> value, Continuation<? super List<Long>> p1) {
    return RoomDatabaseKt.withTransaction(db, (Continuation<? super List<Long>> it) -> {
        return SubmissionDataBinding.DefaultImpls.upsert(SubmissionDataBinding_Impl.this, value, it);
    }, p1);
  }

  /**
   * Deleting an id that has no row changes nothing and still completes normally.
   */
  @Override
  public Object delete(final long id, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is bound before the transaction begins; binding index 1 is the only
        // argument.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // Released after `endTransaction` and inside finally, so the shared statement returns to
          // the pool even when the delete throws.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, p1);
  }

  /**
   * For example, setStatus(5, COMPLETED) binds "COMPLETED" at index 1 and 5 at index 2, changing
   * only that row's status column; a null status writes NULL.
   */
  @Override
  public Object setStatus(final long id, final SubmissionStatus status, Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetStatus.acquire();
        int _argIndex = 1;
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, __SubmissionStatus_enumToString(status));
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
          // Released last in finally, in the same way as the delete statement.
          __preparedStmtOfSetStatus.release(_stmt);
        }
      }
    }, p2);
  }

  /**
   * Emits the matching row, or null when there is none, and emits again after each change to
   * `survey_submission`, even a change to some other row.
   */
  @Override
  public Flow changes(final long id) {
    final String _sql = "SELECT * FROM survey_submission WHERE id = ?";
    // One query object holds the bound id for the life of the flow, because the callable runs
    // again after every table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(db, true, new String[]{"survey_submission"}, new Callable<SubmissionRoomEntry>() {
      @Override
      public SubmissionRoomEntry call() throws Exception {
        db.beginTransaction();
        try {
          // Column positions are looked up by name on each run; `getColumnIndexOrThrow` throws if
          // a column is missing from the result.
          final Cursor _cursor = DBUtil.query(db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
            final int _cursorIndexOfSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "survey");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final SubmissionRoomEntry _result;
            // Only the first row is read; any further rows with the same id are ignored.
            if(_cursor.moveToFirst()) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final OffsetDateTime _tmpCreated;
              final java.lang.String _tmp;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCreated);
              }
              // A NULL or unparseable-to-null `created` value makes this run throw instead of
              // emitting an entry with a missing date; `expires` is checked the same way below.
              _tmpCreated = OffsetDateTimeConverter.parse(_tmp);
              if (_tmpCreated == null) {
                throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
              }
              final OffsetDateTime _tmpExpires;
              final java.lang.String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfExpires)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfExpires);
              }
              _tmpExpires = OffsetDateTimeConverter.parse(_tmp_1);
              if (_tmpExpires == null) {
                throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
              }
              final long _tmpSurvey;
              _tmpSurvey = _cursor.getLong(_cursorIndexOfSurvey);
              final SubmissionStatus _tmpStatus;
              final java.lang.String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
              }
              // A NULL status maps to null, but text that matches no constant makes
              // `__SubmissionStatus_stringToEnum` throw IllegalArgumentException.
              _tmpStatus = __SubmissionStatus_stringToEnum(_tmp_2);
              final String _tmpMessage;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              }
              _result = new SubmissionRoomEntry(_tmpId,_tmpCreated,_tmpExpires,_tmpSurvey,_tmpStatus,_tmpMessage);
            } else {
              // No matching row: the flow emits null rather than throwing.
              _result = null;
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

      // The query object is released only when this callable is garbage-collected, because every
      // emission reuses the same bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every row in the table as a list and re-emits after each change; an empty table yields
   * an empty list, not null.
   */
  @Override
  public Flow changes() {
    final String _sql = "SELECT * FROM survey_submission";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(db, true, new String[]{"survey_submission"}, new Callable<List<SubmissionRoomEntry>>() {
      @Override
      public List<SubmissionRoomEntry> call() throws Exception {
        db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
            final int _cursorIndexOfSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "survey");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            // The list is pre-sized to the cursor's row count; rows are appended in cursor order.
            final List<SubmissionRoomEntry> _result = new ArrayList<SubmissionRoomEntry>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SubmissionRoomEntry _item;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final OffsetDateTime _tmpCreated;
              final java.lang.String _tmp;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCreated);
              }
              _tmpCreated = OffsetDateTimeConverter.parse(_tmp);
              // One row with a NULL date makes the whole emission throw, not just drop that row.
              if (_tmpCreated == null) {
                throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
              }
              final OffsetDateTime _tmpExpires;
              final java.lang.String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfExpires)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfExpires);
              }
              _tmpExpires = OffsetDateTimeConverter.parse(_tmp_1);
              if (_tmpExpires == null) {
                throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
              }
              final long _tmpSurvey;
              _tmpSurvey = _cursor.getLong(_cursorIndexOfSurvey);
              final SubmissionStatus _tmpStatus;
              final java.lang.String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
              }
              _tmpStatus = __SubmissionStatus_stringToEnum(_tmp_2);
              final String _tmpMessage;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              }
              _item = new SubmissionRoomEntry(_tmpId,_tmpCreated,_tmpExpires,_tmpSurvey,_tmpStatus,_tmpMessage);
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
        _statement.release();
      }
    });
  }

  /**
   * One-shot query for the rows with the given survey value; the cancellation signal lets a
   * cancelled coroutine interrupt the running query.
   */
  @Override
  public Object all(final long survey, Continuation<? super List<SubmissionRoomEntry>> p1) {
    final String _sql = "SELECT * FROM survey_submission WHERE survey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, survey);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, true, _cancellationSignal, new Callable<List<SubmissionRoomEntry>>() {
      @Override
      public List<SubmissionRoomEntry> call() throws Exception {
        db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
            final int _cursorIndexOfSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "survey");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            // Returns an empty list when no row has that survey value.
            final List<SubmissionRoomEntry> _result = new ArrayList<SubmissionRoomEntry>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SubmissionRoomEntry _item;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final OffsetDateTime _tmpCreated;
              final java.lang.String _tmp;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCreated);
              }
              _tmpCreated = OffsetDateTimeConverter.parse(_tmp);
              if (_tmpCreated == null) {
                throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
              }
              final OffsetDateTime _tmpExpires;
              final java.lang.String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfExpires)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfExpires);
              }
              _tmpExpires = OffsetDateTimeConverter.parse(_tmp_1);
              if (_tmpExpires == null) {
                throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
              }
              final long _tmpSurvey;
              _tmpSurvey = _cursor.getLong(_cursorIndexOfSurvey);
              final SubmissionStatus _tmpStatus;
              final java.lang.String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
              }
              _tmpStatus = __SubmissionStatus_stringToEnum(_tmp_2);
              final String _tmpMessage;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              }
              _item = new SubmissionRoomEntry(_tmpId,_tmpCreated,_tmpExpires,_tmpSurvey,_tmpStatus,_tmpMessage);
              _result.add(_item);
            }
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // This query runs once, so it is released right after its cursor closes, unlike the
            // flow readers, which keep theirs alive.
            _statement.release();
          }
        } finally {
          db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * One-shot lookup that returns the first row with this id, or null when none exists; it decodes
   * rows with the same rules as the flow readers.
   */
  @Override
  public Object get(final long id, Continuation<? super SubmissionRoomEntry> p1) {
    final String _sql = "SELECT * FROM survey_submission WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, true, _cancellationSignal, new Callable<SubmissionRoomEntry>() {
      @Override
      public SubmissionRoomEntry call() throws Exception {
        db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfExpires = CursorUtil.getColumnIndexOrThrow(_cursor, "expires");
            final int _cursorIndexOfSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "survey");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final SubmissionRoomEntry _result;
            if(_cursor.moveToFirst()) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final OffsetDateTime _tmpCreated;
              final java.lang.String _tmp;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCreated);
              }
              _tmpCreated = OffsetDateTimeConverter.parse(_tmp);
              if (_tmpCreated == null) {
                throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
              }
              final OffsetDateTime _tmpExpires;
              final java.lang.String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfExpires)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfExpires);
              }
              _tmpExpires = OffsetDateTimeConverter.parse(_tmp_1);
              if (_tmpExpires == null) {
                throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
              }
              final long _tmpSurvey;
              _tmpSurvey = _cursor.getLong(_cursorIndexOfSurvey);
              final SubmissionStatus _tmpStatus;
              final java.lang.String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
              }
              _tmpStatus = __SubmissionStatus_stringToEnum(_tmp_2);
              final String _tmpMessage;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              }
              _result = new SubmissionRoomEntry(_tmpId,_tmpCreated,_tmpExpires,_tmpSurvey,_tmpStatus,_tmpMessage);
            } else {
              _result = null;
            }
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Released together with the cursor because this query object is never reused.
            _statement.release();
          }
        } finally {
          db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Deletes every row whose id is not in `ids`; the ids in the list are the rows that are kept.
   */
  @Override
  public Object prune(final List<Long> ids, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SQL is built on each call with one placeholder per id; for example, ids [3, 7] give
        // `DELETE ... WHERE id NOT IN (?,?)`, with 3 bound at index 1 and 7 at index 2.
        _stringBuilder.append("DELETE FROM survey_submission WHERE id NOT IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh instead of shared, because the statement text depends on the size of the
        // list.
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : (List<Long>) ids) {
          // Each Long is unboxed to bind it, so a null element throws NullPointerException before
          // the transaction begins.
          _stmt.bindLong(_argIndex, _item);
          _argIndex ++;
        }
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
   * Returns an empty list, so no converter instances have to be supplied by the database; the date
   * converter is called directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes each constant as its own name; this must stay an exact mirror of
   * `__SubmissionStatus_stringToEnum`, or stored values will not read back.
   */
  private String __SubmissionStatus_enumToString(SubmissionStatus _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case DRAFT:
      return "DRAFT";
      case RESERVED:
      return "RESERVED";
      case PROGRESS:
      return "PROGRESS";
      case INELIGIBLE:
      return "INELIGIBLE";
      case INCOMPLETE:
      return "INCOMPLETE";
      case COMPLETED:
      return "COMPLETED";
      case RESUBMIT:
      return "RESUBMIT";
      case RESIGN:
      return "RESIGN";
      case NOT_APPROVED:
      return "NOT_APPROVED";
      case UNPAID:
      return "UNPAID";
      case FINAL:
      return "FINAL";
      case UNKNOWN:
      return "UNKNOWN";
      // Reached only by a constant that has no case here, so adding a constant to the enum without
      // a matching case makes every write of it throw.
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Matching is exact and case-sensitive, so "completed" or " COMPLETED" throws
   * IllegalArgumentException, while a NULL column returns null.
   */
  private SubmissionStatus __SubmissionStatus_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "DRAFT":
      return SubmissionStatus.DRAFT;
      case "RESERVED":
      return SubmissionStatus.RESERVED;
      case "PROGRESS":
      return SubmissionStatus.PROGRESS;
      case "INELIGIBLE":
      return SubmissionStatus.INELIGIBLE;
      case "INCOMPLETE":
      return SubmissionStatus.INCOMPLETE;
      case "COMPLETED":
      return SubmissionStatus.COMPLETED;
      case "RESUBMIT":
      return SubmissionStatus.RESUBMIT;
      case "RESIGN":
      return SubmissionStatus.RESIGN;
      case "NOT_APPROVED":
      return SubmissionStatus.NOT_APPROVED;
      case "UNPAID":
      return SubmissionStatus.UNPAID;
      case "FINAL":
      return SubmissionStatus.FINAL;
      case "UNKNOWN":
      return SubmissionStatus.UNKNOWN;
      // Any stored text outside the listed names fails the read that is decoding that row.
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
