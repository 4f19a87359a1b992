/*
 * Stores survey rows in a SQLite table through Room and reads them back as results that pair each
 * row with its child rows, meaning the rows whose parent_id equals that row's id. Writes go
 * through an insert adapter, an update adapter and a shared delete statement, all built once in
 * the constructor. Each one binds an entry's fields by position, turning dates, amounts and
 * categories into text through converter singletons and turning enums into their names through
 * private helpers. Every read loads the requested rows, collects their ids into a map of empty
 * lists, lets __fetchRelationship_1 fill those lists with a second query, and only then builds the
 * results, all inside one transaction. Suspending calls finish through a Continuation, while the
 * changes methods return Flows that query again whenever the survey table changes.
 */
package com.obletix.room.survey;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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

import com.obletix.media.MediaQuality;
import com.obletix.payment.PayoutType;
import com.obletix.room.converter.BigDecimalConverter;
import com.obletix.room.converter.OffsetDateTimeConverter;
import com.obletix.room.converter.SurveyCategoryConverter;
import com.obletix.survey.SurveyType;
import com.obletix.survey.category.SurveyCategory;

import java.time.OffsetDateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Each public method maps onto one SQL statement or query on the survey table. The same
 * twenty-seven columns, in the same order, appear in the insert, the update and the child query.
 * Adding or reordering a column therefore means changing every bind index, every fixed cursor
 * index and all three column lists together.
 */
public final class SurveyDataBinding_Impl implements SurveyDataBinding {
  /**
   * Database that every statement runs on. Each operation begins and ends its own transaction
   * here, and the adapters and the shared statement below are tied to it when they are built.
   */
  private final RoomDatabase db;

  /**
   * Insert adapter whose statement uses INSERT OR IGNORE. An entry that hits a constraint conflict
   * is skipped instead of replacing the stored row, and the insert reports -1 for it instead of a
   * row id.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSurveyRoomEntry;

  /**
   * Update adapter keyed on id. Its UPDATE OR ABORT statement throws on a constraint conflict,
   * which skips setTransactionSuccessful in the caller, so the enclosing transaction rolls back.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSurveyRoomEntry;

  /**
   * Single delete-by-id statement shared across calls. A caller must acquire it, bind the id and
   * release it afterwards so that the next delete can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Builds the three write statements against the given database. No SQL runs here; each query
   * string is compiled only when its adapter or statement is first acquired.
   */
  public SurveyDataBinding_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfSurveyRoomEntry = new EntityInsertionAdapter<SurveyRoomEntry>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Twenty-seven columns and twenty-seven placeholders. The bind method below fills them by
        // position, so the order here and the indexes 1 to 27 there must stay in step.
        return "INSERT OR IGNORE INTO `survey` (`id`,`created`,`priority`,`type`,`is_featured`,`title`,`image`,`summary`,`description`,`payout_amount`,`payout_currency_code`,`payout_currency_symbol`,`payout_type`,`quota_available`,`quota_total`,`question_duration`,`question_image_required`,`question_video_required`,`visibility_is_locked`,`unlocks`,`message`,`sync_image_quality`,`sync_video_quality`,`parent_id`,`category`,`logType`,`useConversationApi`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyRoomEntry value) {
        // The id is bound as given. Unlike the nullable columns, it is never bound as NULL.
        stmt.bindLong(1, value.getId());
        // The creation time is stored as the converter's text form, and a null result binds NULL.
        // Every reader requires the parsed creation time to be non-null, so whatever is stored
        // here must convert back to a date or later reads of this row throw.
        final String _tmp = OffsetDateTimeConverter.INSTANCE.convert(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getPriority());
        // Enums are stored by constant name through the helper. A null type becomes NULL, and
        // SurveyType.STORY becomes the text STORY. The readers map the name back and throw on any
        // text their switch does not list.
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, __SurveyType_enumToString(value.getType()));
        }
        // Booleans are stored as 1 or 0, and the readers treat any nonzero value as true.
        final int _tmp_1 = value.is_featured() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSummary());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        // The payout amount is stored as the converter's text rather than as a SQLite number, so
        // the column holds exactly what the converter produces and is read back through the same
        // converter's parse. A null result binds NULL.
        final String _tmp_2 = BigDecimalConverter.INSTANCE.convert(value.getPayout_amount());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getPayout_currency_code() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPayout_currency_code());
        }
        if (value.getPayout_currency_symbol() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPayout_currency_symbol());
        }
        if (value.getPayout_type() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, __PayoutType_enumToString(value.getPayout_type()));
        }
        // Quota and duration values are bound through bindLong but read back with getInt, so only
        // values within int range survive a round trip.
        stmt.bindLong(14, value.getQuota_available());
        stmt.bindLong(15, value.getQuota_total());
        stmt.bindLong(16, value.getQuestion_duration());
        // The two question flags and the locked flag use the same 1 or 0 encoding as is_featured,
        // so any change in how booleans are stored must be mirrored in the readers.
        final int _tmp_3 = value.getQuestion_image_required() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        final int _tmp_4 = value.getQuestion_video_required() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        final int _tmp_5 = value.getVisibility_is_locked() ? 1 : 0;
        stmt.bindLong(19, _tmp_5);
        // unlocks uses the same date converter as created, but readers accept a null result for
        // it, so a missing unlock time is allowed.
        final String _tmp_6 = OffsetDateTimeConverter.INSTANCE.convert(value.getUnlocks());
        if (_tmp_6 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_6);
        }
        if (value.getMessage() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMessage());
        }
        // Both sync qualities go through the same name helper. A quality the helper's switch does
        // not list throws IllegalArgumentException and aborts the insert.
        if (value.getSync_image_quality() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, __MediaQuality_enumToString(value.getSync_image_quality()));
        }
        if (value.getSync_video_quality() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, __MediaQuality_enumToString(value.getSync_video_quality()));
        }
        // A null parent_id binds NULL. Such a row never appears in any child list, because the
        // child query matches parent_id with IN and NULL never matches. A row with a parent id
        // shows up in that parent's child list whenever the parent is read.
        if (value.getParent_id() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getParent_id());
        }
        // The category is stored as the converter's text, and a null result from the converter
        // binds NULL.
        final String _tmp_7 = SurveyCategoryConverter.INSTANCE.convert(value.getCategory());
        if (_tmp_7 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_7);
        }
        if (value.getLogType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLogType());
        }
        // Index 27 is the last column. A new column must extend both the query string above and
        // this sequence of binds.
        final int _tmp_8 = value.getUseConversationApi() ? 1 : 0;
        stmt.bindLong(27, _tmp_8);
      }
    };
    this.__updateAdapterOfSurveyRoomEntry = new EntityDeletionOrUpdateAdapter<SurveyRoomEntry>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets all twenty-seven columns, id included, and finds the row through the twenty-eighth
        // parameter. When no row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `survey` SET `id` = ?,`created` = ?,`priority` = ?,`type` = ?,`is_featured` = ?,`title` = ?,`image` = ?,`summary` = ?,`description` = ?,`payout_amount` = ?,`payout_currency_code` = ?,`payout_currency_symbol` = ?,`payout_type` = ?,`quota_available` = ?,`quota_total` = ?,`question_duration` = ?,`question_image_required` = ?,`question_video_required` = ?,`visibility_is_locked` = ?,`unlocks` = ?,`message` = ?,`sync_image_quality` = ?,`sync_video_quality` = ?,`parent_id` = ?,`category` = ?,`logType` = ?,`useConversationApi` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyRoomEntry value) {
        // Indexes 1 to 27 are bound exactly as in the insert adapter. A change to one binder has
        // to be made in the other too, or the two statements will write different encodings.
        stmt.bindLong(1, value.getId());
        final String _tmp = OffsetDateTimeConverter.INSTANCE.convert(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getPriority());
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, __SurveyType_enumToString(value.getType()));
        }
        final int _tmp_1 = value.is_featured() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSummary());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        final String _tmp_2 = BigDecimalConverter.INSTANCE.convert(value.getPayout_amount());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getPayout_currency_code() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPayout_currency_code());
        }
        if (value.getPayout_currency_symbol() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPayout_currency_symbol());
        }
        if (value.getPayout_type() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, __PayoutType_enumToString(value.getPayout_type()));
        }
        stmt.bindLong(14, value.getQuota_available());
        stmt.bindLong(15, value.getQuota_total());
        stmt.bindLong(16, value.getQuestion_duration());
        final int _tmp_3 = value.getQuestion_image_required() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        final int _tmp_4 = value.getQuestion_video_required() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
        final int _tmp_5 = value.getVisibility_is_locked() ? 1 : 0;
        stmt.bindLong(19, _tmp_5);
        final String _tmp_6 = OffsetDateTimeConverter.INSTANCE.convert(value.getUnlocks());
        if (_tmp_6 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_6);
        }
        if (value.getMessage() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMessage());
        }
        if (value.getSync_image_quality() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, __MediaQuality_enumToString(value.getSync_image_quality()));
        }
        if (value.getSync_video_quality() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, __MediaQuality_enumToString(value.getSync_video_quality()));
        }
        if (value.getParent_id() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getParent_id());
        }
        final String _tmp_7 = SurveyCategoryConverter.INSTANCE.convert(value.getCategory());
        if (_tmp_7 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_7);
        }
        if (value.getLogType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLogType());
        }
        final int _tmp_8 = value.getUseConversationApi() ? 1 : 0;
        stmt.bindLong(27, _tmp_8);
        // The WHERE id gets the same value as index 1, so the id column is rewritten to itself and
        // the entry's current id decides which row changes. Because of this, an entry cannot be
        // moved to a new id through this update.
        stmt.bindLong(28, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the survey id is matched. Rows whose parent_id equals that id are not named by this
        // statement.
        final String _query = "DELETE FROM survey WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list inside one transaction, so an exception part-way through rolls back
   * every earlier insert of the same call. The result holds one row id per input entry, in input
   * order, with -1 for any entry the OR IGNORE clause skipped. An empty list commits nothing and
   * returns an empty list.
   */
  @Override
  public Object insert(final List<SurveyRoomEntry> values,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // The transaction begins inside the callable, on the thread that execute uses, so begin
        // and end always happen on the same thread.
        db.beginTransaction();
        try {
          // The adapter acquires its compiled insert once and binds each entry in turn, instead of
          // compiling the statement once per entry.
          List<Long> _result = __insertionAdapterOfSurveyRoomEntry.insertAndReturnIdsList(values);
          // Marking success before endTransaction is what makes the insert commit. If any step
          // above throws, this line is skipped and endTransaction rolls the work back.
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates one entry in its own transaction. The count of changed rows returned by handle is
   * discarded, so the caller cannot tell a missing row from a successful update.
   */
  @Override
  public Object update(final SurveyRoomEntry value, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle binds the entry through the update adapter and runs the statement once. A
          // constraint conflict throws here, before success is marked.
          __updateAdapterOfSurveyRoomEntry.handle(value);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Runs the interface's default upsert body inside withTransaction, passing this instance and the
   * list. The database calls that body makes through this object therefore commit or roll back
   * together as one unit.
   */
  @Override
  public Object upsert(final List<SurveyRoomEntry> list, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(db, (it) -> {
      return SurveyDataBinding.DefaultImpls.upsert(SurveyDataBinding_Impl.this, list, it);
    }, continuation);
  }

  /**
   * Deletes the row with the given id. A missing id deletes nothing and is not an error.
   */
  @Override
  public Object delete(final long id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts. The finally
        // block releases it after endTransaction, so it is returned for reuse even when the delete
        // throws.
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns a Flow that emits the full list of surveys, each with its children, once on collection
   * and again whenever the survey table is invalidated. Children live in the same table, so a
   * change to a child row also triggers a new emission.
   */
  @Override
  public Flow<List<SurveyResult>> changes() {
    final String _sql = "SELECT * FROM survey";
    // The query has no parameters and is acquired once, outside the callable, so every run of the
    // Flow reuses the same object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(db, true, new String[]{"survey"}, new Callable<List<SurveyResult>>() {
      @Override
      public List<SurveyResult> call() throws Exception {
        // Parents and children are read in one transaction so both queries see the same table
        // state. The callable marks success at the end even though it writes nothing.
        db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(db, _statement, true, null);
          try {
            // Each column is found by name, since SELECT * returns whatever columns the table has.
            // getColumnIndexOrThrow fails the whole read if any of the twenty-seven is missing.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "is_featured");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfPayoutAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "payout_amount");
            final int _cursorIndexOfPayoutCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "payout_currency_code");
            final int _cursorIndexOfPayoutCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "payout_currency_symbol");
            final int _cursorIndexOfPayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "payout_type");
            final int _cursorIndexOfQuotaAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "quota_available");
            final int _cursorIndexOfQuotaTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "quota_total");
            final int _cursorIndexOfQuestionDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "question_duration");
            final int _cursorIndexOfQuestionImageRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "question_image_required");
            final int _cursorIndexOfQuestionVideoRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "question_video_required");
            final int _cursorIndexOfVisibilityIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility_is_locked");
            final int _cursorIndexOfUnlocks = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocks");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfSyncImageQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_image_quality");
            final int _cursorIndexOfSyncVideoQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_video_quality");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "logType");
            final int _cursorIndexOfUseConversationApi = CursorUtil.getColumnIndexOrThrow(_cursor, "useConversationApi");
            // First pass: create one empty child list per distinct row id. Rows that share an id
            // share one list, so that id's children would be attached to each of them.
            final HashMap<Long, ArrayList<SurveyRoomEntry>> _collectionsMap = new HashMap<Long, ArrayList<SurveyRoomEntry>>();
            while (_cursor.moveToNext()) {
              // The long is boxed into a Long key, and the same conversion is used for the lookup
              // below, so the keys match.
              final Long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<SurveyRoomEntry> _tmp_1 = _collectionsMap.get(_tmpKey);
              if (_tmp_1 == null) {
                _tmp_1 = new ArrayList<SurveyRoomEntry>();
                _collectionsMap.put(_tmpKey, _tmp_1);
              }
            }
            // Rewinds to before the first row so the building loop below starts again from row
            // one. Without this rewind, the second moveToNext loop would find no rows.
            _cursor.moveToPosition(-1);
            // Fills every list in the map with its matching child rows before any result is built,
            // so each SurveyResult below receives a list that is already complete.
            __fetchRelationship_1(_collectionsMap);
            // Sized to the row count, because each cursor row produces exactly one result.
            final List<SurveyResult> _result = new ArrayList<SurveyResult>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final OffsetDateTime _tmpCreated;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCreated);
              }
              // created is required. When the converter returns null for the stored value, the
              // whole read fails with IllegalStateException instead of skipping the row.
              final OffsetDateTime _tmp_3 = OffsetDateTimeConverter.INSTANCE.parse(_tmp_2);
              if (_tmp_3 == null) {
                throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
              } else {
                _tmpCreated = _tmp_3;
              }
              final long _tmpPriority;
              _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
              final SurveyType _tmpType;
              final String _tmp_4;
              // Unlike the plain text columns, type is read without an isNull check and passed
              // straight to the helper. The helper maps null to null and throws
              // IllegalArgumentException on any name it does not list, which aborts the read.
              _tmp_4 = _cursor.getString(_cursorIndexOfType);
              _tmpType = __SurveyType_stringToEnum(_tmp_4);
              final boolean _tmpIs_featured;
              final int _tmp_5;
              // Booleans come back as ints: 0 is false, and any other value, such as 1, is true.
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsFeatured);
              _tmpIs_featured = _tmp_5 != 0;
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpImage;
              if (_cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
              }
              final String _tmpSummary;
              if (_cursor.isNull(_cursorIndexOfSummary)) {
                _tmpSummary = null;
              } else {
                _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final BigDecimal _tmpPayout_amount;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfPayoutAmount)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfPayoutAmount);
              }
              // The converter receives null for a NULL column, and whatever it returns, null or
              // not, becomes the payout amount.
              _tmpPayout_amount = BigDecimalConverter.INSTANCE.parse(_tmp_6);
              final String _tmpPayout_currency_code;
              if (_cursor.isNull(_cursorIndexOfPayoutCurrencyCode)) {
                _tmpPayout_currency_code = null;
              } else {
                _tmpPayout_currency_code = _cursor.getString(_cursorIndexOfPayoutCurrencyCode);
              }
              final String _tmpPayout_currency_symbol;
              if (_cursor.isNull(_cursorIndexOfPayoutCurrencySymbol)) {
                _tmpPayout_currency_symbol = null;
              } else {
                _tmpPayout_currency_symbol = _cursor.getString(_cursorIndexOfPayoutCurrencySymbol);
              }
              final PayoutType _tmpPayout_type;
              final String _tmp_7;
              // payout_type and the two media quality columns below follow the same path as type.
              // The raw text goes to the name-to-enum helper, which throws on an unknown name.
              _tmp_7 = _cursor.getString(_cursorIndexOfPayoutType);
              _tmpPayout_type = __PayoutType_stringToEnum(_tmp_7);
              final int _tmpQuota_available;
              _tmpQuota_available = _cursor.getInt(_cursorIndexOfQuotaAvailable);
              final int _tmpQuota_total;
              _tmpQuota_total = _cursor.getInt(_cursorIndexOfQuotaTotal);
              final int _tmpQuestion_duration;
              _tmpQuestion_duration = _cursor.getInt(_cursorIndexOfQuestionDuration);
              final boolean _tmpQuestion_image_required;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfQuestionImageRequired);
              _tmpQuestion_image_required = _tmp_8 != 0;
              final boolean _tmpQuestion_video_required;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfQuestionVideoRequired);
              _tmpQuestion_video_required = _tmp_9 != 0;
              final boolean _tmpVisibility_is_locked;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfVisibilityIsLocked);
              _tmpVisibility_is_locked = _tmp_10 != 0;
              final OffsetDateTime _tmpUnlocks;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfUnlocks)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfUnlocks);
              }
              // unlocks takes whatever the converter returns, with no non-null check, unlike
              // created.
              _tmpUnlocks = OffsetDateTimeConverter.INSTANCE.parse(_tmp_11);
              final String _tmpMessage;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              }
              final MediaQuality _tmpSync_image_quality;
              final String _tmp_12;
              _tmp_12 = _cursor.getString(_cursorIndexOfSyncImageQuality);
              _tmpSync_image_quality = __MediaQuality_stringToEnum(_tmp_12);
              final MediaQuality _tmpSync_video_quality;
              final String _tmp_13;
              _tmp_13 = _cursor.getString(_cursorIndexOfSyncVideoQuality);
              _tmpSync_video_quality = __MediaQuality_stringToEnum(_tmp_13);
              final Long _tmpParent_id;
              if (_cursor.isNull(_cursorIndexOfParentId)) {
                _tmpParent_id = null;
              } else {
                // parent_id stays a boxed Long so that a NULL column remains null instead of
                // becoming 0.
                _tmpParent_id = _cursor.getLong(_cursorIndexOfParentId);
              }
              final SurveyCategory _tmpCategory;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfCategory);
              }
              // The category converter receives null for a NULL column, and its result is used as
              // is.
              _tmpCategory = SurveyCategoryConverter.INSTANCE.parse(_tmp_14);
              final String _tmpLogType;
              if (_cursor.isNull(_cursorIndexOfLogType)) {
                _tmpLogType = null;
              } else {
                _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
              }
              final boolean _tmpUseConversationApi;
              final int _tmp_15;
              _tmp_15 = _cursor.getInt(_cursorIndexOfUseConversationApi);
              _tmpUseConversationApi = _tmp_15 != 0;
              // Constructor arguments follow the column order of the table, so reordering columns
              // also means reordering this argument list.
              final SurveyRoomEntry _item_1 = new SurveyRoomEntry(_tmpId,_tmpCreated,_tmpPriority,_tmpType,_tmpIs_featured,_tmpTitle,_tmpImage,_tmpSummary,_tmpDescription,_tmpPayout_amount,_tmpPayout_currency_code,_tmpPayout_currency_symbol,_tmpPayout_type,_tmpQuota_available,_tmpQuota_total,_tmpQuestion_duration,_tmpQuestion_image_required,_tmpQuestion_video_required,_tmpVisibility_is_locked,_tmpUnlocks,_tmpMessage,_tmpSync_image_quality,_tmpSync_video_quality,_tmpParent_id,_tmpCategory,_tmpLogType,_tmpUseConversationApi);
              // Children are looked up again by this row's id. The empty-list fallback covers a
              // key that is missing from the map, so a result never holds a null list.
              ArrayList<SurveyRoomEntry> _tmpChildrenCollection = _collectionsMap.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpChildrenCollection == null) {
                _tmpChildrenCollection = new ArrayList<SurveyRoomEntry>();
              }
              // Each result pairs the row with the list from the map itself, so results that share
              // an id also share one list object.
              _result.add(new SurveyResult(_item_1,_tmpChildrenCollection));
            }
            // Marking success on this read-only transaction just ends it normally. The cursor is
            // closed in the finally below whether or not building succeeded.
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          db.endTransaction();
        }
      }

      // The query is shared by every emission of the Flow, so it cannot be released after a single
      // call. It goes back to the pool only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Works like the list Flow but for one id. It emits that survey with its children, or null while
   * no row has the id, and emits again after any change to the survey table, even one unrelated to
   * this id.
   */
  @Override
  public Flow<SurveyResult> changes(final long id) {
    final String _sql = "SELECT * FROM survey WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, outside the callable, and every re-run of the Flow reuses this
    // bound query.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(db, true, new String[]{"survey"}, new Callable<SurveyResult>() {
      @Override
      public SurveyResult call() throws Exception {
        db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "is_featured");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfPayoutAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "payout_amount");
            final int _cursorIndexOfPayoutCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "payout_currency_code");
            final int _cursorIndexOfPayoutCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "payout_currency_symbol");
            final int _cursorIndexOfPayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "payout_type");
            final int _cursorIndexOfQuotaAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "quota_available");
            final int _cursorIndexOfQuotaTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "quota_total");
            final int _cursorIndexOfQuestionDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "question_duration");
            final int _cursorIndexOfQuestionImageRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "question_image_required");
            final int _cursorIndexOfQuestionVideoRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "question_video_required");
            final int _cursorIndexOfVisibilityIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility_is_locked");
            final int _cursorIndexOfUnlocks = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocks");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfSyncImageQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_image_quality");
            final int _cursorIndexOfSyncVideoQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_video_quality");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "logType");
            final int _cursorIndexOfUseConversationApi = CursorUtil.getColumnIndexOrThrow(_cursor, "useConversationApi");
            final HashMap<Long, ArrayList<SurveyRoomEntry>> _collectionsMap = new HashMap<Long, ArrayList<SurveyRoomEntry>>();
            while (_cursor.moveToNext()) {
              final Long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<SurveyRoomEntry> _tmp_1 = _collectionsMap.get(_tmpKey);
              if (_tmp_1 == null) {
                _tmp_1 = new ArrayList<SurveyRoomEntry>();
                _collectionsMap.put(_tmpKey, _tmp_1);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationship_1(_collectionsMap);
            final SurveyResult _result;
            // Only the first row, if any, becomes the result. Any further rows with the same id
            // are ignored here, although the first pass above still gathered children under that
            // same key.
            if(_cursor.moveToFirst()) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final OffsetDateTime _tmpCreated;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCreated);
              }
              final OffsetDateTime _tmp_3 = OffsetDateTimeConverter.INSTANCE.parse(_tmp_2);
              if (_tmp_3 == null) {
                throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
              } else {
                _tmpCreated = _tmp_3;
              }
              final long _tmpPriority;
              _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
              final SurveyType _tmpType;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfType);
              _tmpType = __SurveyType_stringToEnum(_tmp_4);
              final boolean _tmpIs_featured;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsFeatured);
              _tmpIs_featured = _tmp_5 != 0;
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpImage;
              if (_cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
              }
              final String _tmpSummary;
              if (_cursor.isNull(_cursorIndexOfSummary)) {
                _tmpSummary = null;
              } else {
                _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final BigDecimal _tmpPayout_amount;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfPayoutAmount)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfPayoutAmount);
              }
              _tmpPayout_amount = BigDecimalConverter.INSTANCE.parse(_tmp_6);
              final String _tmpPayout_currency_code;
              if (_cursor.isNull(_cursorIndexOfPayoutCurrencyCode)) {
                _tmpPayout_currency_code = null;
              } else {
                _tmpPayout_currency_code = _cursor.getString(_cursorIndexOfPayoutCurrencyCode);
              }
              final String _tmpPayout_currency_symbol;
              if (_cursor.isNull(_cursorIndexOfPayoutCurrencySymbol)) {
                _tmpPayout_currency_symbol = null;
              } else {
                _tmpPayout_currency_symbol = _cursor.getString(_cursorIndexOfPayoutCurrencySymbol);
              }
              final PayoutType _tmpPayout_type;
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfPayoutType);
              _tmpPayout_type = __PayoutType_stringToEnum(_tmp_7);
              final int _tmpQuota_available;
              _tmpQuota_available = _cursor.getInt(_cursorIndexOfQuotaAvailable);
              final int _tmpQuota_total;
              _tmpQuota_total = _cursor.getInt(_cursorIndexOfQuotaTotal);
              final int _tmpQuestion_duration;
              _tmpQuestion_duration = _cursor.getInt(_cursorIndexOfQuestionDuration);
              final boolean _tmpQuestion_image_required;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfQuestionImageRequired);
              _tmpQuestion_image_required = _tmp_8 != 0;
              final boolean _tmpQuestion_video_required;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfQuestionVideoRequired);
              _tmpQuestion_video_required = _tmp_9 != 0;
              final boolean _tmpVisibility_is_locked;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfVisibilityIsLocked);
              _tmpVisibility_is_locked = _tmp_10 != 0;
              final OffsetDateTime _tmpUnlocks;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfUnlocks)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfUnlocks);
              }
              _tmpUnlocks = OffsetDateTimeConverter.INSTANCE.parse(_tmp_11);
              final String _tmpMessage;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              }
              final MediaQuality _tmpSync_image_quality;
              final String _tmp_12;
              _tmp_12 = _cursor.getString(_cursorIndexOfSyncImageQuality);
              _tmpSync_image_quality = __MediaQuality_stringToEnum(_tmp_12);
              final MediaQuality _tmpSync_video_quality;
              final String _tmp_13;
              _tmp_13 = _cursor.getString(_cursorIndexOfSyncVideoQuality);
              _tmpSync_video_quality = __MediaQuality_stringToEnum(_tmp_13);
              final Long _tmpParent_id;
              if (_cursor.isNull(_cursorIndexOfParentId)) {
                _tmpParent_id = null;
              } else {
                _tmpParent_id = _cursor.getLong(_cursorIndexOfParentId);
              }
              final SurveyCategory _tmpCategory;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfCategory);
              }
              _tmpCategory = SurveyCategoryConverter.INSTANCE.parse(_tmp_14);
              final String _tmpLogType;
              if (_cursor.isNull(_cursorIndexOfLogType)) {
                _tmpLogType = null;
              } else {
                _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
              }
              final boolean _tmpUseConversationApi;
              final int _tmp_15;
              _tmp_15 = _cursor.getInt(_cursorIndexOfUseConversationApi);
              _tmpUseConversationApi = _tmp_15 != 0;
              final SurveyRoomEntry _item_1 = new SurveyRoomEntry(_tmpId,_tmpCreated,_tmpPriority,_tmpType,_tmpIs_featured,_tmpTitle,_tmpImage,_tmpSummary,_tmpDescription,_tmpPayout_amount,_tmpPayout_currency_code,_tmpPayout_currency_symbol,_tmpPayout_type,_tmpQuota_available,_tmpQuota_total,_tmpQuestion_duration,_tmpQuestion_image_required,_tmpQuestion_video_required,_tmpVisibility_is_locked,_tmpUnlocks,_tmpMessage,_tmpSync_image_quality,_tmpSync_video_quality,_tmpParent_id,_tmpCategory,_tmpLogType,_tmpUseConversationApi);
              ArrayList<SurveyRoomEntry> _tmpChildrenCollection = _collectionsMap.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpChildrenCollection == null) {
                _tmpChildrenCollection = new ArrayList<SurveyRoomEntry>();
              }
              _result = new SurveyResult(_item_1,_tmpChildrenCollection);
            } else {
              // No row for the id gives null, which the Flow emits as a value instead of ending.
              _result = null;
            }
            // Marking success before returning lets the transaction end normally, even when the
            // result is null.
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
   * One-shot read of a survey with its children, returning null when the id is absent. Unlike the
   * Flow versions, the query is used only once, so it is released in the inner finally together
   * with the cursor.
   */
  @Override
  public Object get(final long id, final Continuation<? super SurveyResult> continuation) {
    final String _sql = "SELECT * FROM survey WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // A cancellation signal is created and handed to the execute call together with the callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, true, _cancellationSignal, new Callable<SurveyResult>() {
      @Override
      public SurveyResult call() throws Exception {
        db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "is_featured");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfPayoutAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "payout_amount");
            final int _cursorIndexOfPayoutCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "payout_currency_code");
            final int _cursorIndexOfPayoutCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "payout_currency_symbol");
            final int _cursorIndexOfPayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "payout_type");
            final int _cursorIndexOfQuotaAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "quota_available");
            final int _cursorIndexOfQuotaTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "quota_total");
            final int _cursorIndexOfQuestionDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "question_duration");
            final int _cursorIndexOfQuestionImageRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "question_image_required");
            final int _cursorIndexOfQuestionVideoRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "question_video_required");
            final int _cursorIndexOfVisibilityIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility_is_locked");
            final int _cursorIndexOfUnlocks = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocks");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfSyncImageQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_image_quality");
            final int _cursorIndexOfSyncVideoQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_video_quality");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "logType");
            final int _cursorIndexOfUseConversationApi = CursorUtil.getColumnIndexOrThrow(_cursor, "useConversationApi");
            final HashMap<Long, ArrayList<SurveyRoomEntry>> _collectionsMap = new HashMap<Long, ArrayList<SurveyRoomEntry>>();
            while (_cursor.moveToNext()) {
              final Long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<SurveyRoomEntry> _tmp_1 = _collectionsMap.get(_tmpKey);
              if (_tmp_1 == null) {
                _tmp_1 = new ArrayList<SurveyRoomEntry>();
                _collectionsMap.put(_tmpKey, _tmp_1);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationship_1(_collectionsMap);
            final SurveyResult _result;
            if(_cursor.moveToFirst()) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final OffsetDateTime _tmpCreated;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCreated)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCreated);
              }
              final OffsetDateTime _tmp_3 = OffsetDateTimeConverter.INSTANCE.parse(_tmp_2);
              if (_tmp_3 == null) {
                throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
              } else {
                _tmpCreated = _tmp_3;
              }
              final long _tmpPriority;
              _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
              final SurveyType _tmpType;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfType);
              _tmpType = __SurveyType_stringToEnum(_tmp_4);
              final boolean _tmpIs_featured;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsFeatured);
              _tmpIs_featured = _tmp_5 != 0;
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpImage;
              if (_cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
              }
              final String _tmpSummary;
              if (_cursor.isNull(_cursorIndexOfSummary)) {
                _tmpSummary = null;
              } else {
                _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final BigDecimal _tmpPayout_amount;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfPayoutAmount)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfPayoutAmount);
              }
              _tmpPayout_amount = BigDecimalConverter.INSTANCE.parse(_tmp_6);
              final String _tmpPayout_currency_code;
              if (_cursor.isNull(_cursorIndexOfPayoutCurrencyCode)) {
                _tmpPayout_currency_code = null;
              } else {
                _tmpPayout_currency_code = _cursor.getString(_cursorIndexOfPayoutCurrencyCode);
              }
              final String _tmpPayout_currency_symbol;
              if (_cursor.isNull(_cursorIndexOfPayoutCurrencySymbol)) {
                _tmpPayout_currency_symbol = null;
              } else {
                _tmpPayout_currency_symbol = _cursor.getString(_cursorIndexOfPayoutCurrencySymbol);
              }
              final PayoutType _tmpPayout_type;
              final String _tmp_7;
              _tmp_7 = _cursor.getString(_cursorIndexOfPayoutType);
              _tmpPayout_type = __PayoutType_stringToEnum(_tmp_7);
              final int _tmpQuota_available;
              _tmpQuota_available = _cursor.getInt(_cursorIndexOfQuotaAvailable);
              final int _tmpQuota_total;
              _tmpQuota_total = _cursor.getInt(_cursorIndexOfQuotaTotal);
              final int _tmpQuestion_duration;
              _tmpQuestion_duration = _cursor.getInt(_cursorIndexOfQuestionDuration);
              final boolean _tmpQuestion_image_required;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfQuestionImageRequired);
              _tmpQuestion_image_required = _tmp_8 != 0;
              final boolean _tmpQuestion_video_required;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfQuestionVideoRequired);
              _tmpQuestion_video_required = _tmp_9 != 0;
              final boolean _tmpVisibility_is_locked;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfVisibilityIsLocked);
              _tmpVisibility_is_locked = _tmp_10 != 0;
              final OffsetDateTime _tmpUnlocks;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfUnlocks)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfUnlocks);
              }
              _tmpUnlocks = OffsetDateTimeConverter.INSTANCE.parse(_tmp_11);
              final String _tmpMessage;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              }
              final MediaQuality _tmpSync_image_quality;
              final String _tmp_12;
              _tmp_12 = _cursor.getString(_cursorIndexOfSyncImageQuality);
              _tmpSync_image_quality = __MediaQuality_stringToEnum(_tmp_12);
              final MediaQuality _tmpSync_video_quality;
              final String _tmp_13;
              _tmp_13 = _cursor.getString(_cursorIndexOfSyncVideoQuality);
              _tmpSync_video_quality = __MediaQuality_stringToEnum(_tmp_13);
              final Long _tmpParent_id;
              if (_cursor.isNull(_cursorIndexOfParentId)) {
                _tmpParent_id = null;
              } else {
                _tmpParent_id = _cursor.getLong(_cursorIndexOfParentId);
              }
              final SurveyCategory _tmpCategory;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfCategory);
              }
              _tmpCategory = SurveyCategoryConverter.INSTANCE.parse(_tmp_14);
              final String _tmpLogType;
              if (_cursor.isNull(_cursorIndexOfLogType)) {
                _tmpLogType = null;
              } else {
                _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
              }
              final boolean _tmpUseConversationApi;
              final int _tmp_15;
              _tmp_15 = _cursor.getInt(_cursorIndexOfUseConversationApi);
              _tmpUseConversationApi = _tmp_15 != 0;
              final SurveyRoomEntry _item_1 = new SurveyRoomEntry(_tmpId,_tmpCreated,_tmpPriority,_tmpType,_tmpIs_featured,_tmpTitle,_tmpImage,_tmpSummary,_tmpDescription,_tmpPayout_amount,_tmpPayout_currency_code,_tmpPayout_currency_symbol,_tmpPayout_type,_tmpQuota_available,_tmpQuota_total,_tmpQuestion_duration,_tmpQuestion_image_required,_tmpQuestion_video_required,_tmpVisibility_is_locked,_tmpUnlocks,_tmpMessage,_tmpSync_image_quality,_tmpSync_video_quality,_tmpParent_id,_tmpCategory,_tmpLogType,_tmpUseConversationApi);
              ArrayList<SurveyRoomEntry> _tmpChildrenCollection = _collectionsMap.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpChildrenCollection == null) {
                _tmpChildrenCollection = new ArrayList<SurveyRoomEntry>();
              }
              _result = new SurveyResult(_item_1,_tmpChildrenCollection);
            } else {
              _result = null;
            }
            db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Released right after the cursor closes, in the same finally, so the pooled query is
            // returned even if building the result throws.
            _statement.release();
          }
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes every survey row whose id is not in the given list, keeping only the listed ones. For
   * ids [3, 7] the SQL becomes DELETE FROM survey WHERE id NOT IN (?,?), with 3 and 7 bound. An
   * empty list gives NOT IN (), which SQLite accepts and which matches every row, so all rows are
   * deleted. Listed ids that are not in the table have no effect.
   */
  @Override
  public Object prune(final List<Long> ids, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL is assembled on each call because its number of placeholders depends on the list
        // size.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM survey WHERE id NOT IN (");
        final int _inputSize = ids.size();
        // Adds one comma-separated placeholder per id, so the statement's parameter count always
        // equals the list size.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call because the SQL text changes with the list size, so unlike
        // the delete-by-id statement it cannot be shared.
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound in list order starting at index 1. A duplicate just repeats a value inside
        // NOT IN and changes nothing.
        for (long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // The statement is compiled and bound before the transaction begins. Only the delete
        // itself runs inside the transaction, which commits once the delete succeeds.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Reports no converter classes to supply to the database, because the converters used here are
   * reached directly through their INSTANCE singletons.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes an enum as its constant name, so WELCOME becomes the text WELCOME, and writes null as
   * null. The default branch fires only for a constant this switch does not list; it throws
   * IllegalArgumentException and aborts the write.
   */
  private String __SurveyType_enumToString(SurveyType _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case INTRO: {
        return "INTRO";
      }
      case MOMENT: {
        return "MOMENT";
      }
      case STORY: {
        return "STORY";
      }
      case WELCOME: {
        return "WELCOME";
      }
      case UNKNOWN: {
        return "UNKNOWN";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
    }
  }

  /**
   * Same mapping for payout types. Only MONETARY and PRIZE are listed, so any other constant
   * throws here.
   */
  private String __PayoutType_enumToString(PayoutType _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case MONETARY: {
        return "MONETARY";
      }
      case PRIZE: {
        return "PRIZE";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
    }
  }

  /**
   * Same mapping for media quality over HIGH, MID, LOW and UNCHANGED. Anything else throws and
   * stops the bind.
   */
  private String __MediaQuality_enumToString(MediaQuality _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case HIGH: {
        return "HIGH";
      }
      case MID: {
        return "MID";
      }
      case LOW: {
        return "LOW";
      }
      case UNCHANGED: {
        return "UNCHANGED";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
    }
  }

  /**
   * Reverses the name mapping, and null maps to null. Stored text must match a constant name
   * exactly, case included, so MOMENT maps to SurveyType.MOMENT while moment throws
   * IllegalArgumentException.
   */
  private SurveyType __SurveyType_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case "MOMENT": {
        return SurveyType.MOMENT;
      }
      case "INTRO": {
        return SurveyType.INTRO;
      }
      case "STORY": {
        return SurveyType.STORY;
      }
      case "UNKNOWN": {
        return SurveyType.UNKNOWN;
      }
      case "WELCOME": {
        return SurveyType.WELCOME;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
    }
  }

  /**
   * Accepts only PRIZE and MONETARY, and null stays null. Any other stored text throws and ends
   * the whole read.
   */
  private PayoutType __PayoutType_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case "PRIZE": {
        return PayoutType.PRIZE;
      }
      case "MONETARY": {
        return PayoutType.MONETARY;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
    }
  }

  /**
   * Accepts only LOW, MID, HIGH and UNCHANGED, and null stays null. Any other text throws.
   */
  private MediaQuality __MediaQuality_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case "LOW": {
        return MediaQuality.LOW;
      }
      case "MID": {
        return MediaQuality.MID;
      }
      case "HIGH": {
        return MediaQuality.HIGH;
      }
      case "UNCHANGED": {
        return MediaQuality.UNCHANGED;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
    }
  }

  /**
   * Fills the child lists in place. Each map key is a parent id, and every survey row whose
   * parent_id equals a key is built and appended to that key's list. Nothing is returned; the
   * caller's lists are changed directly. An empty map returns at once without querying.
   */
  private void __fetchRelationship_1(final HashMap<Long, ArrayList<SurveyRoomEntry>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // When there are more keys than one statement may bind, they are split into batches of at most
    // MAX_BIND_PARAMETER_CNT, and each batch is handled by a recursive call. If the limit is 999,
    // 2500 keys run as batches of 999, 999 and 502.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // check if the size is too big, if so divide;
      HashMap<Long, ArrayList<SurveyRoomEntry>> _tmpInnerMap = new HashMap<Long, ArrayList<SurveyRoomEntry>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      final Iterator<Long> _keyIterator = __mapKeySet.iterator();
      while (_keyIterator.hasNext()) {
        final Long _key = _keyIterator.next();
        // The batch map holds the same list objects as the full map, so children appended by the
        // recursive call land in the caller's lists.
        _tmpInnerMap.put(_key, _map.get(_key));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationship_1(_tmpInnerMap);
          // A fresh map starts the next batch and the counter resets, so no key is queried twice.
          _tmpInnerMap = new HashMap<Long, ArrayList<SurveyRoomEntry>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Queries the last partial batch. When the key count is an exact multiple of the limit, the
      // counter is 0 here and no extra query runs.
      if(_tmpIndex > 0) {
        __fetchRelationship_1(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are listed by name rather than with *, in the same order as the fixed cursor indexes
    // 0 to 26 below, so each field can be read by position.
    _stringBuilder.append("SELECT `id`,`created`,`priority`,`type`,`is_featured`,`title`,`image`,`summary`,`description`,`payout_amount`,`payout_currency_code`,`payout_currency_symbol`,`payout_type`,`quota_available`,`quota_total`,`question_duration`,`question_image_required`,`question_video_required`,`visibility_is_locked`,`unlocks`,`message`,`sync_image_quality`,`sync_video_quality`,`parent_id`,`category`,`logType`,`useConversationApi` FROM `survey` WHERE `parent_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The parameter count equals the key count, which the split above keeps within the bind limit.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : __mapKeySet) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Runs inside the transaction the calling read already has open, so the children match the
    // parent rows read just before.
    final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
    try {
      // If the result lacks a parent_id column, the method returns with every list left empty
      // instead of throwing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "parent_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions are fixed because the SELECT above names its columns in this order.
      // Editing one list without the other misreads every field after the change.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCreated = 1;
      final int _cursorIndexOfPriority = 2;
      final int _cursorIndexOfType = 3;
      final int _cursorIndexOfIsFeatured = 4;
      final int _cursorIndexOfTitle = 5;
      final int _cursorIndexOfImage = 6;
      final int _cursorIndexOfSummary = 7;
      final int _cursorIndexOfDescription = 8;
      final int _cursorIndexOfPayoutAmount = 9;
      final int _cursorIndexOfPayoutCurrencyCode = 10;
      final int _cursorIndexOfPayoutCurrencySymbol = 11;
      final int _cursorIndexOfPayoutType = 12;
      final int _cursorIndexOfQuotaAvailable = 13;
      final int _cursorIndexOfQuotaTotal = 14;
      final int _cursorIndexOfQuestionDuration = 15;
      final int _cursorIndexOfQuestionImageRequired = 16;
      final int _cursorIndexOfQuestionVideoRequired = 17;
      final int _cursorIndexOfVisibilityIsLocked = 18;
      final int _cursorIndexOfUnlocks = 19;
      final int _cursorIndexOfMessage = 20;
      final int _cursorIndexOfSyncImageQuality = 21;
      final int _cursorIndexOfSyncVideoQuality = 22;
      final int _cursorIndexOfParentId = 23;
      final int _cursorIndexOfCategory = 24;
      final int _cursorIndexOfLogType = 25;
      final int _cursorIndexOfUseConversationApi = 26;
      // Every row of this query has a parent id among the keys, but the lookup below still guards
      // against a missing list.
      while (_cursor.moveToNext()) {
        // The row's parent_id picks the list to append to. A row whose parent id is not a key of
        // this map is skipped.
        final ArrayList<SurveyRoomEntry> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final OffsetDateTime _tmpCreated;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCreated)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfCreated);
          }
          // A child row whose creation time converts to null fails the whole outer read, not just
          // this child.
          final OffsetDateTime _tmp_3 = OffsetDateTimeConverter.INSTANCE.parse(_tmp_2);
          if (_tmp_3 == null) {
            throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
          } else {
            _tmpCreated = _tmp_3;
          }
          final long _tmpPriority;
          _tmpPriority = _cursor.getLong(_cursorIndexOfPriority);
          final SurveyType _tmpType;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfType);
          _tmpType = __SurveyType_stringToEnum(_tmp_4);
          final boolean _tmpIs_featured;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsFeatured);
          _tmpIs_featured = _tmp_5 != 0;
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          final String _tmpSummary;
          if (_cursor.isNull(_cursorIndexOfSummary)) {
            _tmpSummary = null;
          } else {
            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final BigDecimal _tmpPayout_amount;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfPayoutAmount)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfPayoutAmount);
          }
          _tmpPayout_amount = BigDecimalConverter.INSTANCE.parse(_tmp_6);
          final String _tmpPayout_currency_code;
          if (_cursor.isNull(_cursorIndexOfPayoutCurrencyCode)) {
            _tmpPayout_currency_code = null;
          } else {
            _tmpPayout_currency_code = _cursor.getString(_cursorIndexOfPayoutCurrencyCode);
          }
          final String _tmpPayout_currency_symbol;
          if (_cursor.isNull(_cursorIndexOfPayoutCurrencySymbol)) {
            _tmpPayout_currency_symbol = null;
          } else {
            _tmpPayout_currency_symbol = _cursor.getString(_cursorIndexOfPayoutCurrencySymbol);
          }
          final PayoutType _tmpPayout_type;
          final String _tmp_7;
          _tmp_7 = _cursor.getString(_cursorIndexOfPayoutType);
          _tmpPayout_type = __PayoutType_stringToEnum(_tmp_7);
          final int _tmpQuota_available;
          _tmpQuota_available = _cursor.getInt(_cursorIndexOfQuotaAvailable);
          final int _tmpQuota_total;
          _tmpQuota_total = _cursor.getInt(_cursorIndexOfQuotaTotal);
          final int _tmpQuestion_duration;
          _tmpQuestion_duration = _cursor.getInt(_cursorIndexOfQuestionDuration);
          final boolean _tmpQuestion_image_required;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfQuestionImageRequired);
          _tmpQuestion_image_required = _tmp_8 != 0;
          final boolean _tmpQuestion_video_required;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfQuestionVideoRequired);
          _tmpQuestion_video_required = _tmp_9 != 0;
          final boolean _tmpVisibility_is_locked;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfVisibilityIsLocked);
          _tmpVisibility_is_locked = _tmp_10 != 0;
          final OffsetDateTime _tmpUnlocks;
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfUnlocks)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfUnlocks);
          }
          _tmpUnlocks = OffsetDateTimeConverter.INSTANCE.parse(_tmp_11);
          final String _tmpMessage;
          if (_cursor.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
          }
          final MediaQuality _tmpSync_image_quality;
          final String _tmp_12;
          _tmp_12 = _cursor.getString(_cursorIndexOfSyncImageQuality);
          _tmpSync_image_quality = __MediaQuality_stringToEnum(_tmp_12);
          final MediaQuality _tmpSync_video_quality;
          final String _tmp_13;
          _tmp_13 = _cursor.getString(_cursorIndexOfSyncVideoQuality);
          _tmpSync_video_quality = __MediaQuality_stringToEnum(_tmp_13);
          final Long _tmpParent_id;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParent_id = null;
          } else {
            _tmpParent_id = _cursor.getLong(_cursorIndexOfParentId);
          }
          final SurveyCategory _tmpCategory;
          final String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfCategory);
          }
          _tmpCategory = SurveyCategoryConverter.INSTANCE.parse(_tmp_14);
          final String _tmpLogType;
          if (_cursor.isNull(_cursorIndexOfLogType)) {
            _tmpLogType = null;
          } else {
            _tmpLogType = _cursor.getString(_cursorIndexOfLogType);
          }
          final boolean _tmpUseConversationApi;
          final int _tmp_15;
          _tmp_15 = _cursor.getInt(_cursorIndexOfUseConversationApi);
          _tmpUseConversationApi = _tmp_15 != 0;
          final SurveyRoomEntry _item_1;
          _item_1 = new SurveyRoomEntry(_tmpId,_tmpCreated,_tmpPriority,_tmpType,_tmpIs_featured,_tmpTitle,_tmpImage,_tmpSummary,_tmpDescription,_tmpPayout_amount,_tmpPayout_currency_code,_tmpPayout_currency_symbol,_tmpPayout_type,_tmpQuota_available,_tmpQuota_total,_tmpQuestion_duration,_tmpQuestion_image_required,_tmpQuestion_video_required,_tmpVisibility_is_locked,_tmpUnlocks,_tmpMessage,_tmpSync_image_quality,_tmpSync_video_quality,_tmpParent_id,_tmpCategory,_tmpLogType,_tmpUseConversationApi);
          // Children are appended in cursor order. The query has no ORDER BY, so list order is
          // whatever SQLite returns.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closed in finally so the cursor is released even when a converter or enum helper throws
      // part-way through a row.
      _cursor.close();
    }
  }
}
