/*
 * Stores and reads survey conversation rows in the survey_conversation table through the Room
 * library, mapping each ConversationRoomEntry to twelve flat columns and back. Writes go through
 * an insertion adapter, an update adapter, three reusable shared statements and two statements
 * built per call for lists of question ids; apart from upsert, each write runs inside its own
 * transaction started within CoroutinesRoom.execute. Reads select by submission, or by submission
 * and question, and rebuild the nested question label and answer from the flat columns; changes
 * re-runs its query whenever the table is modified. Four private helpers translate the two enum
 * types to and from their constant names for every write and read path.
 */
package com.obletix.room.survey.conversation;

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
import com.obletix.room.survey.conversation.answer.EmbeddedAnswer;
import com.obletix.room.survey.conversation.answer.EmbeddedAnswerType;
import com.obletix.room.survey.conversation.question.EmbeddedQuestionLabel;
import com.obletix.room.survey.conversation.question.EmbeddedQuestionType;

import java.time.OffsetDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDataBinding_Impl implements ConversationDataBinding {
  // Database every adapter and shared statement below is created from; all transactions in this
  // class begin and end on it.
  private final RoomDatabase __db;

  // Builds the twelve-column INSERT OR IGNORE statement and binds one entry to it, so a row that
  // would break a key or uniqueness constraint is skipped instead of failing the call.
  private final EntityInsertionAdapter<ConversationRoomEntry> __insertionAdapterOfConversationRoomEntry;

  // Matches a row by its submission and question pair and overwrites all twelve columns with the
  // entry's values.
  private final EntityDeletionOrUpdateAdapter<ConversationRoomEntry> __updateAdapterOfConversationRoomEntry;

  // Shared statements like this one are acquired, bound and released on each call, so the same SQL
  // text is reused instead of rebuilt each time.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfSetInEdit;

  private final SharedSQLiteStatement __preparedStmtOfSetLocked;

  // Only creates the adapters and statement holders bound to the given database; no SQL runs until
  // one of the methods below is called.
  public ConversationDataBinding_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationRoomEntry = new EntityInsertionAdapter<ConversationRoomEntry>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes 1 to 12 used in bind below, so the
        // two must change together.
        return "INSERT OR IGNORE INTO `survey_conversation` (`submission`,`question`,`position`,`is_enabled`,`is_locked`,`is_answered`,`is_in_edit`,`question_type`,`question_label`,`answer_created`,`answer_type`,`answer_value`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationRoomEntry value) {
        stmt.bindLong(1, value.getSubmission());
        stmt.bindLong(2, value.getQuestion());
        stmt.bindLong(3, value.getPosition());
        final int _tmp;
        _tmp = value.is_enabled() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.is_locked() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.is_answered() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.is_in_edit() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        final EmbeddedQuestionLabel _tmp_4 = value.getLabel();
        // A null label writes NULL to both label columns; a present label writes each part on its
        // own, so a label with a type but no text stores the type name and NULL.
        if (_tmp_4 != null) {
          if (_tmp_4.getType() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, __EmbeddedQuestionType_enumToString(_tmp_4.getType()));
          }
          if (_tmp_4.getLabel() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmp_4.getLabel());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        final EmbeddedAnswer _tmp_5 = value.getAnswer();
        if (_tmp_5 != null) {
          // The creation time is stored as whatever OffsetDateTimeConverter.convert returns; if
          // that is null while the type or value is set, the readers below throw an
          // IllegalStateException when they meet this row.
          final String _tmp_6 = OffsetDateTimeConverter.convert(_tmp_5.getCreated());
          if (_tmp_6 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_6);
          }
          if (_tmp_5.getType() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, __EmbeddedAnswerType_enumToString(_tmp_5.getType()));
          }
          if (_tmp_5.getValue() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_5.getValue());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
      }
    };
    this.__updateAdapterOfConversationRoomEntry = new EntityDeletionOrUpdateAdapter<ConversationRoomEntry>(__db) {
      @Override
      public String createQuery() {
        // The key columns are set as well, but to the same values bound for the WHERE clause, so a
        // row's submission and question never change through this statement; OR ABORT aborts the
        // statement on a constraint violation.
        return "UPDATE OR ABORT `survey_conversation` SET `submission` = ?,`question` = ?,`position` = ?,`is_enabled` = ?,`is_locked` = ?,`is_answered` = ?,`is_in_edit` = ?,`question_type` = ?,`question_label` = ?,`answer_created` = ?,`answer_type` = ?,`answer_value` = ? WHERE `submission` = ? AND `question` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationRoomEntry value) {
        stmt.bindLong(1, value.getSubmission());
        stmt.bindLong(2, value.getQuestion());
        stmt.bindLong(3, value.getPosition());
        final int _tmp;
        _tmp = value.is_enabled() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.is_locked() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.is_answered() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.is_in_edit() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        final EmbeddedQuestionLabel _tmp_4 = value.getLabel();
        if (_tmp_4 != null) {
          if (_tmp_4.getType() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, __EmbeddedQuestionType_enumToString(_tmp_4.getType()));
          }
          if (_tmp_4.getLabel() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmp_4.getLabel());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
        final EmbeddedAnswer _tmp_5 = value.getAnswer();
        if (_tmp_5 != null) {
          final String _tmp_6 = OffsetDateTimeConverter.convert(_tmp_5.getCreated());
          if (_tmp_6 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_6);
          }
          if (_tmp_5.getType() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, __EmbeddedAnswerType_enumToString(_tmp_5.getType()));
          }
          if (_tmp_5.getValue() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_5.getValue());
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        // The WHERE pair comes from the entry itself, so an entry whose submission and question
        // match no stored row updates nothing and raises no error.
        stmt.bindLong(13, value.getSubmission());
        stmt.bindLong(14, value.getQuestion());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every conversation row of one submission in a single statement.
        final String _query = "DELETE FROM survey_conversation WHERE submission = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetInEdit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the flag as 1 or 0, placeholder 2 the submission; every row of that
        // submission gets the same value.
        final String _query = "UPDATE survey_conversation SET is_in_edit = ? WHERE submission = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetLocked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the in-edit statement, applied to is_locked for all rows of one
        // submission.
        final String _query = "UPDATE survey_conversation SET is_locked = ? WHERE submission = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ConversationRoomEntry value, Continuation<? super Long> p1) {
    // The true flag asks Room to run the block in its transaction context; inside,
    // setTransactionSuccessful is reached only if the insert returns normally, and endTransaction
    // in finally commits in that case or rolls back otherwise.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Because the statement uses OR IGNORE, a skipped row returns -1 instead of a new row
          // id.
          final Long _result = __insertionAdapterOfConversationRoomEntry.insertAndReturnId(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object insert(final List<ConversationRoomEntry> values,
      Continuation<? super List<Long>> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // All entries share one transaction, so an exception on any of them rolls back the whole
          // list; the returned ids follow input order, with -1 for each skipped entry.
          final List<Long> _result = __insertionAdapterOfConversationRoomEntry.insertAndReturnIdsList(values);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object update(final ConversationRoomEntry value, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The number of rows changed is dropped, so callers cannot tell whether the entry
          // matched a stored row.
          __updateAdapterOfConversationRoomEntry.handle(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object upsert(final ConversationRoomEntry value, Continuation<? super Unit> p1) {
    // Runs the interface's default upsert for this binding inside withTransaction, so every
    // statement it issues commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ConversationDataBinding.DefaultImpls.upsert(ConversationDataBinding_Impl.this, value, __cont), p1);
  }

  @Override
  public Object upsert(final List<ConversationRoomEntry> value, Continuation<? super Unit> p1) {
    // List form of the same wrapper; one transaction spans the whole list.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ConversationDataBinding.DefaultImpls.upsert(ConversationDataBinding_Impl.this, value, __cont), p1);
  }

  @Override
  public Object delete(final long submission, Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction begins; releasing it
        // in finally returns it even when the delete throws, so the next call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, submission);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, p1);
  }

  // Applies to every row of the submission, unlike the overload further down that limits the
  // change to listed question ids.
  @Override
  public Object setInEdit(final long submission, final boolean isInEdit,
      Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetInEdit.acquire();
        int _argIndex = 1;
        final int _tmp;
        // Booleans are written as 1 or 0 to match what the insert and update adapters store in
        // is_in_edit.
        _tmp = isInEdit ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, submission);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetInEdit.release(_stmt);
        }
      }
    }, p2);
  }

  // Same flow as setInEdit but on is_locked; the statement is released after the transaction ends,
  // whether it commits or rolls back.
  @Override
  public Object setLocked(final long submission, final boolean isLocked,
      Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetLocked.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = isLocked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, submission);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetLocked.release(_stmt);
        }
      }
    }, p2);
  }

  // Emits the full row list of one submission and emits again after each change Room reports for
  // survey_conversation.
  @Override
  public Flow<List<ConversationRoomEntry>> changes(long submission) {
    final String _sql = "SELECT * FROM survey_conversation WHERE submission = ?";
    // The query is acquired and bound once, outside the callable, because the same bound statement
    // is re-run on every emission; it therefore cannot be released after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, submission);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"survey_conversation"}, new Callable<List<ConversationRoomEntry>>() {
      @Override
      public List<ConversationRoomEntry> call() throws Exception {
        __db.beginTransaction();
        try {
          // Each re-query runs in a transaction so the rows of one emission come from a single
          // read of the table.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column indexes are looked up by name once per query rather than once per row;
            // getColumnIndexOrThrow throws if a column is absent from the result.
            final int _cursorIndexOfSubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "submission");
            final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
            final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
            final int _cursorIndexOfIsAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_answered");
            final int _cursorIndexOfIsInEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_in_edit");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "question_type");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "question_label");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_created");
            final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_type");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_value");
            // The list is sized from the row count; no matching rows gives an empty list, never
            // null.
            final List<ConversationRoomEntry> _result = new ArrayList<ConversationRoomEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ConversationRoomEntry _item;
              final long _tmpSubmission;
              _tmpSubmission = _cursor.getLong(_cursorIndexOfSubmission);
              final long _tmpQuestion;
              _tmpQuestion = _cursor.getLong(_cursorIndexOfQuestion);
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              final boolean _tmp;
              // Any non-zero integer reads as true, the inverse of the 1 or 0 the adapters write.
              _tmp = _cursor.getInt(_cursorIndexOfIsEnabled) != 0;
              final boolean _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocked) != 0;
              final boolean _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsAnswered) != 0;
              final boolean _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsInEdit) != 0;
              final EmbeddedQuestionLabel _tmpLabel;
              final EmbeddedQuestionType _tmpType;
              // A NULL question_type gives a null enum; a string the helper does not list throws
              // and fails the whole query, not just this row.
              _tmpType = __EmbeddedQuestionType_stringToEnum(_cursor.getString(_cursorIndexOfType));
              final String _tmpLabel_1;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel_1 = null;
              } else {
                _tmpLabel_1 = _cursor.getString(_cursorIndexOfLabel);
              }
              // The label object is always created, even when both columns are NULL, so an entry
              // saved with a null label reads back with a label whose type and text are both null.
              _tmpLabel = new EmbeddedQuestionLabel(_tmpType,_tmpLabel_1);
              final EmbeddedAnswer _tmpAnswer;
              // The answer is null only when all three answer columns are NULL. Example:
              // answer_created NULL, answer_type set to TEXT and answer_value NULL takes the else
              // branch and then throws at the creation-time check below.
              if (_cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfValue)) {
                _tmpAnswer = null;
              } else {
                final OffsetDateTime _tmpCreated;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCreated)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfCreated);
                }
                // A null result, from a NULL column or from the converter itself, is rejected,
                // because an answer read here must carry a creation time.
                _tmpCreated = OffsetDateTimeConverter.parse(_tmp_4);
                if (_tmpCreated == null) {
                  throw new IllegalStateException("Expected non-null " + "java.time.OffsetDateTime" + ", but it was null.");
                }
                final EmbeddedAnswerType _tmpType_1;
                _tmpType_1 = __EmbeddedAnswerType_stringToEnum(_cursor.getString(_cursorIndexOfType_1));
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                  _tmpValue = null;
                } else {
                  _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                _tmpAnswer = new EmbeddedAnswer(_tmpCreated,_tmpType_1,_tmpValue);
              }
              // The four booleans are passed as enabled, locked, answered, in edit, the same order
              // as indexes 4 to 7 in the adapters.
              _item = new ConversationRoomEntry(_tmpSubmission,_tmpQuestion,_tmpPosition,_tmp,_tmp_1,_tmp_2,_tmp_3,_tmpLabel,_tmpAnswer);
              _result.add(_item);
            }
            // Marking this read-only work successful makes endTransaction commit instead of
            // rolling back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the shared query only when the callable itself is collected, since the flow may
      // re-run it any number of times before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read of all rows for a submission; the row mapping matches changes, so a change to a
  // column must be made in all three readers.
  @Override
  public Object get(long submission, Continuation<? super List<ConversationRoomEntry>> p1) {
    final String _sql = "SELECT * FROM survey_conversation WHERE submission = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, submission);
    // The cancellation signal lets a cancelled coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ConversationRoomEntry>>() {
      @Override
      public List<ConversationRoomEntry> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfSubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "submission");
            final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
            final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
            final int _cursorIndexOfIsAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_answered");
            final int _cursorIndexOfIsInEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_in_edit");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "question_type");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "question_label");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_created");
            final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_type");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_value");
            // No rows gives an empty list, as in changes.
            final List<ConversationRoomEntry> _result = new ArrayList<ConversationRoomEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ConversationRoomEntry _item;
              final long _tmpSubmission;
              _tmpSubmission = _cursor.getLong(_cursorIndexOfSubmission);
              final long _tmpQuestion;
              _tmpQuestion = _cursor.getLong(_cursorIndexOfQuestion);
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              final boolean _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsEnabled) != 0;
              final boolean _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocked) != 0;
              final boolean _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsAnswered) != 0;
              final boolean _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsInEdit) != 0;
              final EmbeddedQuestionLabel _tmpLabel;
              final EmbeddedQuestionType _tmpType;
              _tmpType = __EmbeddedQuestionType_stringToEnum(_cursor.getString(_cursorIndexOfType));
              final String _tmpLabel_1;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel_1 = null;
              } else {
                _tmpLabel_1 = _cursor.getString(_cursorIndexOfLabel);
              }
              _tmpLabel = new EmbeddedQuestionLabel(_tmpType,_tmpLabel_1);
              final EmbeddedAnswer _tmpAnswer;
              // Same rule as in changes: three NULL columns give no answer, while a NULL creation
              // time beside any non-null answer column throws.
              if (_cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfValue)) {
                _tmpAnswer = null;
              } else {
                final OffsetDateTime _tmpCreated;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCreated)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfCreated);
                }
                _tmpCreated = OffsetDateTimeConverter.parse(_tmp_4);
                if (_tmpCreated == null) {
                  throw new IllegalStateException("Expected non-null " + "java.time.OffsetDateTime" + ", but it was null.");
                }
                final EmbeddedAnswerType _tmpType_1;
                _tmpType_1 = __EmbeddedAnswerType_stringToEnum(_cursor.getString(_cursorIndexOfType_1));
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                  _tmpValue = null;
                } else {
                  _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                _tmpAnswer = new EmbeddedAnswer(_tmpCreated,_tmpType_1,_tmpValue);
              }
              _item = new ConversationRoomEntry(_tmpSubmission,_tmpQuestion,_tmpPosition,_tmp,_tmp_1,_tmp_2,_tmp_3,_tmpLabel,_tmpAnswer);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Unlike changes, this query runs only once, so it is returned to Room's pool right
            // after the cursor closes.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object get(long submission, long question,
      Continuation<? super ConversationRoomEntry> p2) {
    // Looks up one row by its submission and question pair, the same pair the update adapter
    // matches on.
    final String _sql = "SELECT * FROM survey_conversation WHERE submission = ? AND question = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, submission);
    _argIndex = 2;
    _statement.bindLong(_argIndex, question);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<ConversationRoomEntry>() {
      @Override
      public ConversationRoomEntry call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfSubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "submission");
            final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
            final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
            final int _cursorIndexOfIsAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_answered");
            final int _cursorIndexOfIsInEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_in_edit");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "question_type");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "question_label");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_created");
            final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_type");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_value");
            final ConversationRoomEntry _result;
            // Only the first row is read; when nothing matches, the result is null rather than an
            // exception.
            if (_cursor.moveToFirst()) {
              final ConversationRoomEntry _item;
              final long _tmpSubmission;
              _tmpSubmission = _cursor.getLong(_cursorIndexOfSubmission);
              final long _tmpQuestion;
              _tmpQuestion = _cursor.getLong(_cursorIndexOfQuestion);
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              final boolean _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsEnabled) != 0;
              final boolean _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocked) != 0;
              final boolean _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsAnswered) != 0;
              final boolean _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsInEdit) != 0;
              final EmbeddedQuestionLabel _tmpLabel;
              final EmbeddedQuestionType _tmpType;
              _tmpType = __EmbeddedQuestionType_stringToEnum(_cursor.getString(_cursorIndexOfType));
              final String _tmpLabel_1;
              if (_cursor.isNull(_cursorIndexOfLabel)) {
                _tmpLabel_1 = null;
              } else {
                _tmpLabel_1 = _cursor.getString(_cursorIndexOfLabel);
              }
              _tmpLabel = new EmbeddedQuestionLabel(_tmpType,_tmpLabel_1);
              final EmbeddedAnswer _tmpAnswer;
              if (_cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfValue)) {
                _tmpAnswer = null;
              } else {
                final OffsetDateTime _tmpCreated;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCreated)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfCreated);
                }
                _tmpCreated = OffsetDateTimeConverter.parse(_tmp_4);
                if (_tmpCreated == null) {
                  throw new IllegalStateException("Expected non-null " + "java.time.OffsetDateTime" + ", but it was null.");
                }
                final EmbeddedAnswerType _tmpType_1;
                _tmpType_1 = __EmbeddedAnswerType_stringToEnum(_cursor.getString(_cursorIndexOfType_1));
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                  _tmpValue = null;
                } else {
                  _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                _tmpAnswer = new EmbeddedAnswer(_tmpCreated,_tmpType_1,_tmpValue);
              }
              _item = new ConversationRoomEntry(_tmpSubmission,_tmpQuestion,_tmpPosition,_tmp,_tmp_1,_tmp_2,_tmp_3,_tmpLabel,_tmpAnswer);
              _result = _item;
            } else {
              _result = null;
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
    }, p2);
  }

  // Changes is_enabled only for the listed question ids within one submission; other rows of that
  // submission keep their value.
  @Override
  public Object setEnabled(final long submission, final List<Long> questions, final boolean isEnabled,
      Continuation<? super Unit> p3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is built on each call because the IN list needs one placeholder per id. Example:
        // three ids give IN (?,?,?), with the flag at index 1, the submission at index 2 and the
        // ids at 3, 4 and 5.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE survey_conversation SET is_enabled = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE submission = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND question IN (");
        final int _inputSize = questions.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on every call because its text depends on the list length, so it cannot
        // be a shared statement like the fixed ones above.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        final int _tmp;
        _tmp = isEnabled ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, submission);
        _argIndex = 3;
        // Ids bind in list order starting at index 3; a repeated id just repeats a value in the IN
        // list and the row is updated once.
        for (long _item : questions) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex ++;
        }
        // Binding finishes before the transaction begins; only the execution itself is covered by
        // it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p3);
  }

  // Same construction as setEnabled, but sets is_in_edit for the listed question ids only.
  @Override
  public Object setInEdit(final long submission, final List<Long> questions,
      final boolean isInEdit, Continuation<? super Unit> p3) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE survey_conversation SET is_in_edit = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE submission = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND question IN (");
        final int _inputSize = questions.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        final int _tmp;
        _tmp = isInEdit ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, submission);
        _argIndex = 3;
        for (long _item : questions) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p3);
  }

  // Lists no converter classes the database must supply; the date conversion here goes through
  // static calls on OffsetDateTimeConverter instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Stores each constant under its own name; null passes through so the caller binds NULL. A
  // constant not listed reaches the default branch and throws, so one added to
  // EmbeddedQuestionType must be added here and in the reverse helper.
  private String __EmbeddedQuestionType_enumToString(EmbeddedQuestionType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case HTML: return "HTML";
      case IMAGE: return "IMAGE";
      case VIDEO: return "VIDEO";
      case UNKNOWN: return "UNKNOWN";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Covers fourteen answer types by name; the write fails with an IllegalArgumentException for any
  // other constant, rolling back the surrounding transaction.
  private String __EmbeddedAnswerType_enumToString(EmbeddedAnswerType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case BARCODE: return "BARCODE";
      case IMAGE: return "IMAGE";
      case VIDEO: return "VIDEO";
      case MULTIPLE_IMAGE: return "MULTIPLE_IMAGE";
      case MULTIPLE_TEXT: return "MULTIPLE_TEXT";
      case RESULT: return "RESULT";
      case SINGLE_IMAGE: return "SINGLE_IMAGE";
      case SINGLE_TEXT: return "SINGLE_TEXT";
      case SLIDER: return "SLIDER";
      case TEXT: return "TEXT";
      case CONFIRMATION: return "CONFIRMATION";
      case SKIPPED: return "SKIPPED";
      case NONE: return "NONE";
      case UNKNOWN: return "UNKNOWN";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Matching is exact and case-sensitive: a stored html in lower case throws instead of mapping to
  // HTML, and the exception fails the whole read.
  private EmbeddedQuestionType __EmbeddedQuestionType_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "HTML": return EmbeddedQuestionType.HTML;
      case "IMAGE": return EmbeddedQuestionType.IMAGE;
      case "VIDEO": return EmbeddedQuestionType.VIDEO;
      case "UNKNOWN": return EmbeddedQuestionType.UNKNOWN;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // The case order differs from the writer, but both list the same fourteen names, so every value
  // this class writes reads back to the same constant.
  private EmbeddedAnswerType __EmbeddedAnswerType_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "RESULT": return EmbeddedAnswerType.RESULT;
      case "SLIDER": return EmbeddedAnswerType.SLIDER;
      case "MULTIPLE_TEXT": return EmbeddedAnswerType.MULTIPLE_TEXT;
      case "SKIPPED": return EmbeddedAnswerType.SKIPPED;
      case "NONE": return EmbeddedAnswerType.NONE;
      case "TEXT": return EmbeddedAnswerType.TEXT;
      case "MULTIPLE_IMAGE": return EmbeddedAnswerType.MULTIPLE_IMAGE;
      case "IMAGE": return EmbeddedAnswerType.IMAGE;
      case "VIDEO": return EmbeddedAnswerType.VIDEO;
      case "CONFIRMATION": return EmbeddedAnswerType.CONFIRMATION;
      case "BARCODE": return EmbeddedAnswerType.BARCODE;
      case "UNKNOWN": return EmbeddedAnswerType.UNKNOWN;
      case "SINGLE_TEXT": return EmbeddedAnswerType.SINGLE_TEXT;
      case "SINGLE_IMAGE": return EmbeddedAnswerType.SINGLE_IMAGE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
