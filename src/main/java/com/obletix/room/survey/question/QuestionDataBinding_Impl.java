/*
 * Persists survey questions with their rules and options through Room and reads them back as
 * QuestionResult objects; each interface method is a suspending call that takes a Continuation and
 * returns an Object. Inserts and updates use adapters built once in the constructor and run inside
 * a write transaction, while rule and option deletes build an IN list with one placeholder per
 * question id. Question reads pass over the cursor twice: the first pass seeds maps of empty lists
 * keyed by question id, the relation helpers fill those lists, and the second pass builds each
 * QuestionResult. MediaOrientation and boolean columns are converted inline, and creation times go
 * through OffsetDateTimeConverter both ways.
 */
package com.obletix.room.survey.question;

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

import com.obletix.media.MediaOrientation;
import com.obletix.room.converter.OffsetDateTimeConverter;
import com.obletix.room.survey.question.option.QuestionOptionRoomEntry;
import com.obletix.room.survey.question.rule.QuestionRuleRoomEntry;

import java.time.OffsetDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Implements QuestionDataBinding on one RoomDatabase; the adapters and shared statements below are
 * created once per instance and reused by every call. The raw List parameters are read by the code
 * below as lists of entries or of Long ids, so callers must pass elements of those types.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionDataBinding_Impl implements QuestionDataBinding {
  // Database that every adapter, shared statement, query and transaction in this class runs
  // against.
  private final RoomDatabase __db;

  // Writes one question row per entry with INSERT OR IGNORE, so an entry that hits a constraint
  // conflict is skipped instead of aborting the remaining entries of the list.
  private final EntityInsertionAdapter __insertionAdapterOfQuestionRoomEntry;

  // Insert adapter for rule rows, used only by insertRules.
  private final EntityInsertionAdapter __insertionAdapterOfQuestionRuleRoomEntry;

  // Insert adapter for option rows, used only by insertOptions.
  private final EntityInsertionAdapter __insertionAdapterOfQuestionOptionRoomEntry;

  // Rewrites every column of the question row whose id matches the entry's id, using UPDATE OR
  // ABORT.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfQuestionRoomEntry;

  // Rewrites every column of the rule row whose id matches the entry's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfQuestionRuleRoomEntry;

  // Rewrites every column of the option row whose id matches the entry's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfQuestionOptionRoomEntry;

  // Reusable statement that deletes all questions of one survey; SharedSQLiteStatement hands out
  // its compiled statement through acquire and takes it back through release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable statement that deletes a single question row by its id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOne;

  // Only builds SQL text and binding code for each adapter and statement; no SQL runs until a
  // method below uses one of them.
  public QuestionDataBinding_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Question insert adapter: insertAndReturnIdsList runs bind once per entry against the
    // compiled INSERT and collects one row id per entry.
    this.__insertionAdapterOfQuestionRoomEntry = new EntityInsertionAdapter<QuestionRoomEntry>(__db) {
      @Override
      public String createQuery() {
        // The column list and the placeholder count (thirty each) must line up with bind indexes 1
        // to 30 below; a column added to the table has to be added here, in bind, in the question
        // update adapter and in both cursor readers.
        return "INSERT OR IGNORE INTO `survey_question` (`id`,`created`,`survey`,`position`,`label_type`,`label_value`,`is_api_validated`,`response_type`,`response_is_mandatory`,`response_label`,`response_url`,`image_instructions`,`image_quality`,`video_instructions`,`video_quality`,`option_is_other_enabled`,`option_other_label`,`validation_image_orientation`,`validation_image_gallery`,`validation_video_orientation`,`validation_video_gallery`,`validation_decimal_min`,`validation_decimal_max`,`validation_decimal_precision`,`validation_number_min`,`validation_number_max`,`validation_options_min`,`validation_options_max`,`validation_text_min_words`,`validation_text_max_words`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionRoomEntry value) {
        // The question id is bound exactly as given; unlike the rule and option inserts there is
        // no nullif here, so an id of 0 is written as 0.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // The creation time is stored as the string OffsetDateTimeConverter returns; if that is
        // null the column receives NULL, and a row whose stored time parses back to null makes
        // getAll and getOne throw IllegalStateException.
        _tmp = OffsetDateTimeConverter.INSTANCE.convert(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getSurvey());
        stmt.bindLong(4, value.getPosition());
        // Each nullable string column follows the same pattern: a null property binds SQL NULL,
        // and any other value, including an empty string, binds as text.
        if (value.getLabel_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabel_type());
        }
        if (value.getLabel_value() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLabel_value());
        }
        final int _tmp_1;
        // Non-null booleans are stored as integers, true as 1 and false as 0; the readers turn any
        // nonzero value back into true.
        _tmp_1 = value.is_api_validated() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getResponse_type() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResponse_type());
        }
        final int _tmp_2;
        _tmp_2 = value.getResponse_is_mandatory() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getResponse_label() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getResponse_label());
        }
        if (value.getResponse_url() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getResponse_url());
        }
        if (value.getImage_instructions() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImage_instructions());
        }
        if (value.getImage_quality() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImage_quality());
        }
        if (value.getVideo_instructions() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVideo_instructions());
        }
        if (value.getVideo_quality() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVideo_quality());
        }
        // Nullable Boolean columns keep three states: null binds NULL, true binds 1 and false
        // binds 0, and the readers map NULL back to null rather than to false.
        final Integer _tmp_3;
        if (value.getOption_is_other_enabled() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getOption_is_other_enabled() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_3);
        }
        if (value.getOption_other_label() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOption_other_label());
        }
        // Orientation is stored as the constant's name through __MediaOrientation_enumToString,
        // for example LANDSCAPE as the text LANDSCAPE; renaming a constant would make rows written
        // before the rename fail to read, because the reverse mapping throws on unknown text.
        if (value.getValidation_image_orientation() == null) {
          stmt.bindNull(18);
        } else {
          final String _tmp_4 = __MediaOrientation_enumToString(value.getValidation_image_orientation());
          stmt.bindString(18, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getValidation_image_gallery() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getValidation_image_gallery() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_5);
        }
        if (value.getValidation_video_orientation() == null) {
          stmt.bindNull(20);
        } else {
          final String _tmp_6 = __MediaOrientation_enumToString(value.getValidation_video_orientation());
          stmt.bindString(20, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getValidation_video_gallery() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getValidation_video_gallery() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_7);
        }
        // Decimal limits are widened to double for binding and loaded back with getFloat; a Float
        // such as 0.1f is stored as its exact double value 0.10000000149011612 and narrows back to
        // 0.1f on reading.
        if (value.getValidation_decimal_min() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getValidation_decimal_min());
        }
        if (value.getValidation_decimal_max() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getValidation_decimal_max());
        }
        // Nullable Integer limits are bound as longs and read back with getInt; the round trip
        // keeps the value because it started as an int.
        if (value.getValidation_decimal_precision() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getValidation_decimal_precision());
        }
        if (value.getValidation_number_min() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getValidation_number_min());
        }
        if (value.getValidation_number_max() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getValidation_number_max());
        }
        if (value.getValidation_options_min() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getValidation_options_min());
        }
        if (value.getValidation_options_max() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getValidation_options_max());
        }
        if (value.getValidation_text_min_words() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getValidation_text_min_words());
        }
        if (value.getValidation_text_max_words() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getValidation_text_max_words());
        }
      }
    };
    // Rule insert adapter; binds seven columns in the order named in its SQL.
    this.__insertionAdapterOfQuestionRuleRoomEntry = new EntityInsertionAdapter<QuestionRuleRoomEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into SQL NULL before the row is written, while any
        // other id, such as 7, is inserted unchanged.
        return "INSERT OR IGNORE INTO `survey_question_rule` (`id`,`question`,`type`,`key`,`enable`,`is_screen_out`,`is_end`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionRuleRoomEntry value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getQuestion());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey());
        }
        // enable is kept as text, not as a boolean, so a null value binds NULL and any string
        // passes through unchanged.
        if (value.getEnable() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEnable());
        }
        final int _tmp;
        // The two rule flags are non-null booleans, so they never bind NULL; they become 1 or 0.
        _tmp = value.is_screen_out() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.is_end() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    // Option insert adapter; its nine columns include the integer order and three nullable flags.
    this.__insertionAdapterOfQuestionOptionRoomEntry = new EntityInsertionAdapter<QuestionOptionRoomEntry>(__db) {
      @Override
      public String createQuery() {
        // The order column is quoted because ORDER is an SQL keyword; id gets the same nullif
        // mapping as the rule insert, so a bound 0 becomes NULL.
        return "INSERT OR IGNORE INTO `survey_question_option` (`id`,`question`,`type`,`key`,`value`,`order`,`is_exclusive`,`is_label_visible`,`is_default`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionOptionRoomEntry value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getQuestion());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
        // order is a non-null int written directly; the option reader loads it with getInt.
        stmt.bindLong(6, value.getOrder());
        // The three option flags are nullable Booleans, each bound as NULL, 1 or 0.
        final Integer _tmp;
        if (value.is_exclusive() == null) {
          _tmp = null;
        } else {
          _tmp = value.is_exclusive() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Integer _tmp_1;
        if (value.is_label_visible() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.is_label_visible() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.is_default() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.is_default() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
      }
    };
    // Question update adapter used by update(QuestionRoomEntry); handle binds one entry and runs
    // the UPDATE once.
    this.__updateAdapterOfQuestionRoomEntry = new EntityDeletionOrUpdateAdapter<QuestionRoomEntry>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, with the same value bound at parameters 1 and 31, so
        // this path rewrites every column but never moves the row to another id; OR ABORT turns a
        // constraint violation into an exception, which rolls back the update's transaction.
        return "UPDATE OR ABORT `survey_question` SET `id` = ?,`created` = ?,`survey` = ?,`position` = ?,`label_type` = ?,`label_value` = ?,`is_api_validated` = ?,`response_type` = ?,`response_is_mandatory` = ?,`response_label` = ?,`response_url` = ?,`image_instructions` = ?,`image_quality` = ?,`video_instructions` = ?,`video_quality` = ?,`option_is_other_enabled` = ?,`option_other_label` = ?,`validation_image_orientation` = ?,`validation_image_gallery` = ?,`validation_video_orientation` = ?,`validation_video_gallery` = ?,`validation_decimal_min` = ?,`validation_decimal_max` = ?,`validation_decimal_precision` = ?,`validation_number_min` = ?,`validation_number_max` = ?,`validation_options_min` = ?,`validation_options_max` = ?,`validation_text_min_words` = ?,`validation_text_max_words` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionRoomEntry value) {
        // Parameters 1 to 30 are bound exactly as in the insert adapter, so both bind methods must
        // change together if a column is added or reordered.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = OffsetDateTimeConverter.INSTANCE.convert(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getSurvey());
        stmt.bindLong(4, value.getPosition());
        if (value.getLabel_type() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLabel_type());
        }
        if (value.getLabel_value() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLabel_value());
        }
        final int _tmp_1;
        _tmp_1 = value.is_api_validated() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getResponse_type() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResponse_type());
        }
        final int _tmp_2;
        _tmp_2 = value.getResponse_is_mandatory() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getResponse_label() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getResponse_label());
        }
        if (value.getResponse_url() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getResponse_url());
        }
        if (value.getImage_instructions() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImage_instructions());
        }
        if (value.getImage_quality() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImage_quality());
        }
        if (value.getVideo_instructions() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVideo_instructions());
        }
        if (value.getVideo_quality() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVideo_quality());
        }
        final Integer _tmp_3;
        if (value.getOption_is_other_enabled() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getOption_is_other_enabled() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_3);
        }
        if (value.getOption_other_label() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOption_other_label());
        }
        if (value.getValidation_image_orientation() == null) {
          stmt.bindNull(18);
        } else {
          final String _tmp_4 = __MediaOrientation_enumToString(value.getValidation_image_orientation());
          stmt.bindString(18, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getValidation_image_gallery() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getValidation_image_gallery() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_5);
        }
        if (value.getValidation_video_orientation() == null) {
          stmt.bindNull(20);
        } else {
          final String _tmp_6 = __MediaOrientation_enumToString(value.getValidation_video_orientation());
          stmt.bindString(20, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getValidation_video_gallery() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getValidation_video_gallery() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_7);
        }
        if (value.getValidation_decimal_min() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getValidation_decimal_min());
        }
        if (value.getValidation_decimal_max() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getValidation_decimal_max());
        }
        if (value.getValidation_decimal_precision() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getValidation_decimal_precision());
        }
        if (value.getValidation_number_min() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getValidation_number_min());
        }
        if (value.getValidation_number_max() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getValidation_number_max());
        }
        if (value.getValidation_options_min() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getValidation_options_min());
        }
        if (value.getValidation_options_max() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getValidation_options_max());
        }
        if (value.getValidation_text_min_words() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getValidation_text_min_words());
        }
        if (value.getValidation_text_max_words() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getValidation_text_max_words());
        }
        // Parameter 31 fills the WHERE clause; an entry whose id matches no row updates nothing
        // and raises no error.
        stmt.bindLong(31, value.getId());
      }
    };
    // Rule update adapter: eight parameters, seven for the columns and one for the WHERE id.
    this.__updateAdapterOfQuestionRuleRoomEntry = new EntityDeletionOrUpdateAdapter<QuestionRuleRoomEntry>(__db) {
      @Override
      public String createQuery() {
        // As with questions, id appears in SET and in WHERE with the same value, so the row keeps
        // its id.
        return "UPDATE OR ABORT `survey_question_rule` SET `id` = ?,`question` = ?,`type` = ?,`key` = ?,`enable` = ?,`is_screen_out` = ?,`is_end` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionRuleRoomEntry value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getQuestion());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey());
        }
        if (value.getEnable() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEnable());
        }
        final int _tmp;
        _tmp = value.is_screen_out() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.is_end() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // Parameter 8 selects the row to rewrite by the entry's own id.
        stmt.bindLong(8, value.getId());
      }
    };
    // Option update adapter: ten parameters, nine for the columns and one for the WHERE id.
    this.__updateAdapterOfQuestionOptionRoomEntry = new EntityDeletionOrUpdateAdapter<QuestionOptionRoomEntry>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `survey_question_option` SET `id` = ?,`question` = ?,`type` = ?,`key` = ?,`value` = ?,`order` = ?,`is_exclusive` = ?,`is_label_visible` = ?,`is_default` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionOptionRoomEntry value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getQuestion());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
        stmt.bindLong(6, value.getOrder());
        final Integer _tmp;
        if (value.is_exclusive() == null) {
          _tmp = null;
        } else {
          _tmp = value.is_exclusive() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Integer _tmp_1;
        if (value.is_label_visible() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.is_label_visible() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.is_default() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.is_default() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        // Parameter 10 matches the option row by id; no match means no change and no error.
        stmt.bindLong(10, value.getId());
      }
    };
    // Prepared delete of every question in one survey; its single parameter is the survey id.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SQL names only survey_question, so rule and option rows are not part of this
        // statement.
        final String _query = "DELETE FROM survey_question WHERE survey = ?";
        return _query;
      }
    };
    // Prepared delete of one question; its single parameter is the question id.
    this.__preparedStmtOfDeleteOne = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM survey_question WHERE id = ?";
        return _query;
      }
    };
  }

  // Inserts the question entries in one write transaction and resolves the continuation with their
  // row ids in input order; if any entry throws, setTransactionSuccessful is skipped and
  // endTransaction rolls back every row of this call.
  @Override
  public Object insert(final List value, Continuation arg1) {
    // Passing true runs the callable as a write on Room's transaction dispatcher rather than on
    // the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element of the raw list must be a QuestionRoomEntry, because bind treats it as
          // one; the returned list holds one id per element.
          List<Long> _result = __insertionAdapterOfQuestionRoomEntry.insertAndReturnIdsList(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction runs in finally so the transaction closes even when the insert throws;
          // without the earlier success mark it rolls back.
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Inserts rule entries the same way, all in one transaction; elements must be
  // QuestionRuleRoomEntry, and elements whose id is 0 are inserted with a NULL id.
  @Override
  public Object insertRules(final List value, Continuation arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfQuestionRuleRoomEntry.insertAndReturnIdsList(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Inserts option entries in one transaction; elements must be QuestionOptionRoomEntry, and an id
  // of 0 is inserted as NULL.
  @Override
  public Object insertOptions(final List value, Continuation arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfQuestionOptionRoomEntry.insertAndReturnIdsList(value);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Rewrites one question row by id inside a write transaction and resolves with Unit; the count
  // of changed rows that handle reports is not passed on, so the caller cannot tell whether any
  // row matched.
  @Override
  public Object update(final QuestionRoomEntry value, Continuation arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfQuestionRoomEntry.handle(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Rewrites one rule row by id in a write transaction; zero matching rows is not an error.
  @Override
  public Object update(final QuestionRuleRoomEntry value, Continuation arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfQuestionRuleRoomEntry.handle(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Rewrites one option row by id the same way and resolves with Unit.
  @Override
  public Object update(final QuestionOptionRoomEntry value, Continuation arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfQuestionOptionRoomEntry.handle(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Runs the interface's default upsert body inside RoomDatabaseKt.withTransaction, so the DAO
  // calls it makes on this instance share one transaction and an exception from any of them rolls
  // them all back.
  @Override
  public Object upsert(final List list, Continuation arg1) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
        @Override
        public Object invoke(Continuation<? super Unit> __cont) {
          // Passing this instance lets the default body call back into the methods of this class;
          // it receives the transaction block's own continuation, not arg1.
          return QuestionDataBinding.DefaultImpls.upsert(QuestionDataBinding_Impl.this, list, __cont);
        }
      }, arg1);
  }

  // Loads every question of one survey with its rules and options; rows come back in whatever
  // order SQLite returns them, since the query has no ORDER BY, and a survey id with no questions
  // yields an empty list.
  @Override
  public Object getAll(final long survey, Continuation arg1) {
    final String _sql = "SELECT * FROM survey_question WHERE survey = ?";
    // acquire takes a pooled query sized for one argument; release in the finally block returns it
    // to the pool, so it must not be used after the callable ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, survey);
    // The signal is handed to CoroutinesRoom.execute, which cancels it when the calling coroutine
    // is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a plain read that does not go through the transaction dispatcher.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuestionResult>>() {
      @Override
      public List<QuestionResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Columns are looked up by name once, before both loops; a missing column makes
          // getColumnIndexOrThrow throw IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "survey");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "label_type");
          final int _cursorIndexOfLabelValue = CursorUtil.getColumnIndexOrThrow(_cursor, "label_value");
          final int _cursorIndexOfIsApiValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_api_validated");
          final int _cursorIndexOfResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "response_type");
          final int _cursorIndexOfResponseIsMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "response_is_mandatory");
          final int _cursorIndexOfResponseLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "response_label");
          final int _cursorIndexOfResponseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "response_url");
          final int _cursorIndexOfImageInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "image_instructions");
          final int _cursorIndexOfImageQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "image_quality");
          final int _cursorIndexOfVideoInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "video_instructions");
          final int _cursorIndexOfVideoQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "video_quality");
          final int _cursorIndexOfOptionIsOtherEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "option_is_other_enabled");
          final int _cursorIndexOfOptionOtherLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "option_other_label");
          final int _cursorIndexOfValidationImageOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_image_orientation");
          final int _cursorIndexOfValidationImageGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_image_gallery");
          final int _cursorIndexOfValidationVideoOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_video_orientation");
          final int _cursorIndexOfValidationVideoGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_video_gallery");
          final int _cursorIndexOfValidationDecimalMin = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_decimal_min");
          final int _cursorIndexOfValidationDecimalMax = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_decimal_max");
          final int _cursorIndexOfValidationDecimalPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_decimal_precision");
          final int _cursorIndexOfValidationNumberMin = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_number_min");
          final int _cursorIndexOfValidationNumberMax = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_number_max");
          final int _cursorIndexOfValidationOptionsMin = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_options_min");
          final int _cursorIndexOfValidationOptionsMax = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_options_max");
          final int _cursorIndexOfValidationTextMinWords = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_text_min_words");
          final int _cursorIndexOfValidationTextMaxWords = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_text_max_words");
          // Maps from question id to the list its rules or options will be added to; both passes
          // and both relation helpers work on these same list objects.
          final HashMap<Long, ArrayList<QuestionRuleRoomEntry>> _collectionSurveyQuestionRule = new HashMap<Long, ArrayList<QuestionRuleRoomEntry>>();
          final HashMap<Long, ArrayList<QuestionOptionRoomEntry>> _collectionSurveyQuestionOption = new HashMap<Long, ArrayList<QuestionOptionRoomEntry>>();
          // The first pass only collects ids: a duplicate id keeps the list already in the map
          // instead of replacing it, so every row with that id later gets the same list.
          while (_cursor.moveToNext()) {
            final Long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            if (_collectionSurveyQuestionRule.get(_tmpKey) == null) {
              _collectionSurveyQuestionRule.put(_tmpKey, new ArrayList<QuestionRuleRoomEntry>());
            }
            final Long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            if (_collectionSurveyQuestionOption.get(_tmpKey_1) == null) {
              _collectionSurveyQuestionOption.put(_tmpKey_1, new ArrayList<QuestionOptionRoomEntry>());
            }
          }
          // Rewinds to before the first row so the second moveToNext loop starts again at row 0;
          // without it that loop would see no rows and the result would be empty.
          _cursor.moveToPosition(-1);
          // Each helper fills the lists already in its map in place, so the second pass can take
          // them by id without any further query.
          __fetchRelationshipsurveyQuestionRuleAscomObletixRoomSurveyQuestionRuleQuestionRuleRoomEntry(_collectionSurveyQuestionRule);
          __fetchRelationshipsurveyQuestionOptionAscomObletixRoomSurveyQuestionOptionQuestionOptionRoomEntry(_collectionSurveyQuestionOption);
          // Capacity is the row count, one QuestionResult per row.
          final List<QuestionResult> _result = new ArrayList<QuestionResult>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuestionRoomEntry _tmpQuestion;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final OffsetDateTime _tmpCreated;
            final String _tmp;
            // A NULL created column reaches parse as null; whenever parse yields null the whole
            // call fails with IllegalStateException, and the finally block still closes the
            // cursor.
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreated);
            }
            OffsetDateTime _tmp_1 = OffsetDateTimeConverter.INSTANCE.parse(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
            } else {
              _tmpCreated = _tmp_1;
            }
            final long _tmpSurvey;
            _tmpSurvey = _cursor.getLong(_cursorIndexOfSurvey);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpLabel_type;
            if (_cursor.isNull(_cursorIndexOfLabelType)) {
              _tmpLabel_type = null;
            } else {
              _tmpLabel_type = _cursor.getString(_cursorIndexOfLabelType);
            }
            final String _tmpLabel_value;
            if (_cursor.isNull(_cursorIndexOfLabelValue)) {
              _tmpLabel_value = null;
            } else {
              _tmpLabel_value = _cursor.getString(_cursorIndexOfLabelValue);
            }
            final boolean _tmpIs_api_validated;
            final int _tmp_2;
            // This flag is non-null, so getInt is read without an isNull check and any nonzero
            // value counts as true: a stored 2 reads back as true.
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsApiValidated);
            _tmpIs_api_validated = _tmp_2 != 0;
            final String _tmpResponse_type;
            if (_cursor.isNull(_cursorIndexOfResponseType)) {
              _tmpResponse_type = null;
            } else {
              _tmpResponse_type = _cursor.getString(_cursorIndexOfResponseType);
            }
            final boolean _tmpResponse_is_mandatory;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfResponseIsMandatory);
            _tmpResponse_is_mandatory = _tmp_3 != 0;
            final String _tmpResponse_label;
            if (_cursor.isNull(_cursorIndexOfResponseLabel)) {
              _tmpResponse_label = null;
            } else {
              _tmpResponse_label = _cursor.getString(_cursorIndexOfResponseLabel);
            }
            final String _tmpResponse_url;
            if (_cursor.isNull(_cursorIndexOfResponseUrl)) {
              _tmpResponse_url = null;
            } else {
              _tmpResponse_url = _cursor.getString(_cursorIndexOfResponseUrl);
            }
            final String _tmpImage_instructions;
            if (_cursor.isNull(_cursorIndexOfImageInstructions)) {
              _tmpImage_instructions = null;
            } else {
              _tmpImage_instructions = _cursor.getString(_cursorIndexOfImageInstructions);
            }
            final String _tmpImage_quality;
            if (_cursor.isNull(_cursorIndexOfImageQuality)) {
              _tmpImage_quality = null;
            } else {
              _tmpImage_quality = _cursor.getString(_cursorIndexOfImageQuality);
            }
            final String _tmpVideo_instructions;
            if (_cursor.isNull(_cursorIndexOfVideoInstructions)) {
              _tmpVideo_instructions = null;
            } else {
              _tmpVideo_instructions = _cursor.getString(_cursorIndexOfVideoInstructions);
            }
            final String _tmpVideo_quality;
            if (_cursor.isNull(_cursorIndexOfVideoQuality)) {
              _tmpVideo_quality = null;
            } else {
              _tmpVideo_quality = _cursor.getString(_cursorIndexOfVideoQuality);
            }
            final Boolean _tmpOption_is_other_enabled;
            final Integer _tmp_4;
            // Nullable flag: isNull is checked first, so NULL becomes null; otherwise 0 reads as
            // false and any other value, such as 1, as true.
            if (_cursor.isNull(_cursorIndexOfOptionIsOtherEnabled)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfOptionIsOtherEnabled);
            }
            if (_tmp_4 == null) {
              _tmpOption_is_other_enabled = null;
            } else {
              _tmpOption_is_other_enabled = _tmp_4 != 0;
            }
            final String _tmpOption_other_label;
            if (_cursor.isNull(_cursorIndexOfOptionOtherLabel)) {
              _tmpOption_other_label = null;
            } else {
              _tmpOption_other_label = _cursor.getString(_cursorIndexOfOptionOtherLabel);
            }
            final MediaOrientation _tmpValidation_image_orientation;
            final String _tmp_5;
            // Orientation is read without an isNull check; a NULL column gives getString null,
            // which __MediaOrientation_stringToEnum passes through as null, while unknown text
            // throws IllegalArgumentException.
            _tmp_5 = _cursor.getString(_cursorIndexOfValidationImageOrientation);
            _tmpValidation_image_orientation = __MediaOrientation_stringToEnum(_tmp_5);
            final Boolean _tmpValidation_image_gallery;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfValidationImageGallery)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfValidationImageGallery);
            }
            if (_tmp_6 == null) {
              _tmpValidation_image_gallery = null;
            } else {
              _tmpValidation_image_gallery = _tmp_6 != 0;
            }
            final MediaOrientation _tmpValidation_video_orientation;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfValidationVideoOrientation);
            _tmpValidation_video_orientation = __MediaOrientation_stringToEnum(_tmp_7);
            final Boolean _tmpValidation_video_gallery;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfValidationVideoGallery)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfValidationVideoGallery);
            }
            if (_tmp_8 == null) {
              _tmpValidation_video_gallery = null;
            } else {
              _tmpValidation_video_gallery = _tmp_8 != 0;
            }
            final Float _tmpValidation_decimal_min;
            if (_cursor.isNull(_cursorIndexOfValidationDecimalMin)) {
              _tmpValidation_decimal_min = null;
            } else {
              // getFloat narrows the stored REAL to float; a limit that began as a Float, for
              // example 2.5f, reads back exactly.
              _tmpValidation_decimal_min = _cursor.getFloat(_cursorIndexOfValidationDecimalMin);
            }
            final Float _tmpValidation_decimal_max;
            if (_cursor.isNull(_cursorIndexOfValidationDecimalMax)) {
              _tmpValidation_decimal_max = null;
            } else {
              _tmpValidation_decimal_max = _cursor.getFloat(_cursorIndexOfValidationDecimalMax);
            }
            final Integer _tmpValidation_decimal_precision;
            if (_cursor.isNull(_cursorIndexOfValidationDecimalPrecision)) {
              _tmpValidation_decimal_precision = null;
            } else {
              _tmpValidation_decimal_precision = _cursor.getInt(_cursorIndexOfValidationDecimalPrecision);
            }
            final Integer _tmpValidation_number_min;
            if (_cursor.isNull(_cursorIndexOfValidationNumberMin)) {
              _tmpValidation_number_min = null;
            } else {
              _tmpValidation_number_min = _cursor.getInt(_cursorIndexOfValidationNumberMin);
            }
            final Integer _tmpValidation_number_max;
            if (_cursor.isNull(_cursorIndexOfValidationNumberMax)) {
              _tmpValidation_number_max = null;
            } else {
              _tmpValidation_number_max = _cursor.getInt(_cursorIndexOfValidationNumberMax);
            }
            final Integer _tmpValidation_options_min;
            if (_cursor.isNull(_cursorIndexOfValidationOptionsMin)) {
              _tmpValidation_options_min = null;
            } else {
              _tmpValidation_options_min = _cursor.getInt(_cursorIndexOfValidationOptionsMin);
            }
            final Integer _tmpValidation_options_max;
            if (_cursor.isNull(_cursorIndexOfValidationOptionsMax)) {
              _tmpValidation_options_max = null;
            } else {
              _tmpValidation_options_max = _cursor.getInt(_cursorIndexOfValidationOptionsMax);
            }
            final Integer _tmpValidation_text_min_words;
            if (_cursor.isNull(_cursorIndexOfValidationTextMinWords)) {
              _tmpValidation_text_min_words = null;
            } else {
              _tmpValidation_text_min_words = _cursor.getInt(_cursorIndexOfValidationTextMinWords);
            }
            final Integer _tmpValidation_text_max_words;
            if (_cursor.isNull(_cursorIndexOfValidationTextMaxWords)) {
              _tmpValidation_text_max_words = null;
            } else {
              _tmpValidation_text_max_words = _cursor.getInt(_cursorIndexOfValidationTextMaxWords);
            }
            // Constructor arguments are positional, thirty of them in table order; swapping two of
            // the same type, such as two Integer limits, would still compile and mix the values
            // up.
            _tmpQuestion = new QuestionRoomEntry(_tmpId,_tmpCreated,_tmpSurvey,_tmpPosition,_tmpLabel_type,_tmpLabel_value,_tmpIs_api_validated,_tmpResponse_type,_tmpResponse_is_mandatory,_tmpResponse_label,_tmpResponse_url,_tmpImage_instructions,_tmpImage_quality,_tmpVideo_instructions,_tmpVideo_quality,_tmpOption_is_other_enabled,_tmpOption_other_label,_tmpValidation_image_orientation,_tmpValidation_image_gallery,_tmpValidation_video_orientation,_tmpValidation_video_gallery,_tmpValidation_decimal_min,_tmpValidation_decimal_max,_tmpValidation_decimal_precision,_tmpValidation_number_min,_tmpValidation_number_max,_tmpValidation_options_min,_tmpValidation_options_max,_tmpValidation_text_min_words,_tmpValidation_text_max_words);
            ArrayList<QuestionRuleRoomEntry> _tmpRulesCollection;
            final Long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            // Looks up the list the relation helper filled; the empty-list fallback covers an id
            // missing from the map, so a QuestionResult never gets a null rules list.
            _tmpRulesCollection = _collectionSurveyQuestionRule.get(_tmpKey_2);
            if (_tmpRulesCollection == null) {
              _tmpRulesCollection = new ArrayList<QuestionRuleRoomEntry>();
            }
            ArrayList<QuestionOptionRoomEntry> _tmpOptionsCollection;
            final Long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            // Same lookup for options; a question with no option rows gets the empty list seeded
            // in the first pass.
            _tmpOptionsCollection = _collectionSurveyQuestionOption.get(_tmpKey_3);
            if (_tmpOptionsCollection == null) {
              _tmpOptionsCollection = new ArrayList<QuestionOptionRoomEntry>();
            }
            // QuestionResult receives the list objects from the maps themselves, not copies made
            // here.
            _result.add(new QuestionResult(_tmpQuestion,_tmpRulesCollection,_tmpOptionsCollection));
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen even when a row fails to
          // convert, so a thrown exception leaves neither open.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Loads one question by id with its rules and options, or resolves with null when no row has
  // that id.
  @Override
  public Object getOne(final long id, Continuation arg1) {
    final String _sql = "SELECT * FROM survey_question WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<QuestionResult>() {
      @Override
      public QuestionResult call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfSurvey = CursorUtil.getColumnIndexOrThrow(_cursor, "survey");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "label_type");
          final int _cursorIndexOfLabelValue = CursorUtil.getColumnIndexOrThrow(_cursor, "label_value");
          final int _cursorIndexOfIsApiValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_api_validated");
          final int _cursorIndexOfResponseType = CursorUtil.getColumnIndexOrThrow(_cursor, "response_type");
          final int _cursorIndexOfResponseIsMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "response_is_mandatory");
          final int _cursorIndexOfResponseLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "response_label");
          final int _cursorIndexOfResponseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "response_url");
          final int _cursorIndexOfImageInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "image_instructions");
          final int _cursorIndexOfImageQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "image_quality");
          final int _cursorIndexOfVideoInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "video_instructions");
          final int _cursorIndexOfVideoQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "video_quality");
          final int _cursorIndexOfOptionIsOtherEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "option_is_other_enabled");
          final int _cursorIndexOfOptionOtherLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "option_other_label");
          final int _cursorIndexOfValidationImageOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_image_orientation");
          final int _cursorIndexOfValidationImageGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_image_gallery");
          final int _cursorIndexOfValidationVideoOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_video_orientation");
          final int _cursorIndexOfValidationVideoGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_video_gallery");
          final int _cursorIndexOfValidationDecimalMin = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_decimal_min");
          final int _cursorIndexOfValidationDecimalMax = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_decimal_max");
          final int _cursorIndexOfValidationDecimalPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_decimal_precision");
          final int _cursorIndexOfValidationNumberMin = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_number_min");
          final int _cursorIndexOfValidationNumberMax = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_number_max");
          final int _cursorIndexOfValidationOptionsMin = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_options_min");
          final int _cursorIndexOfValidationOptionsMax = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_options_max");
          final int _cursorIndexOfValidationTextMinWords = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_text_min_words");
          final int _cursorIndexOfValidationTextMaxWords = CursorUtil.getColumnIndexOrThrow(_cursor, "validation_text_max_words");
          final HashMap<Long, ArrayList<QuestionRuleRoomEntry>> _collectionSurveyQuestionRule = new HashMap<Long, ArrayList<QuestionRuleRoomEntry>>();
          final HashMap<Long, ArrayList<QuestionOptionRoomEntry>> _collectionSurveyQuestionOption = new HashMap<Long, ArrayList<QuestionOptionRoomEntry>>();
          // The first pass runs over every row even though only the first one is converted later,
          // so any extra matching row would still have its relations fetched.
          while (_cursor.moveToNext()) {
            final Long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            if (_collectionSurveyQuestionRule.get(_tmpKey) == null) {
              _collectionSurveyQuestionRule.put(_tmpKey, new ArrayList<QuestionRuleRoomEntry>());
            }
            final Long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            if (_collectionSurveyQuestionOption.get(_tmpKey_1) == null) {
              _collectionSurveyQuestionOption.put(_tmpKey_1, new ArrayList<QuestionOptionRoomEntry>());
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipsurveyQuestionRuleAscomObletixRoomSurveyQuestionRuleQuestionRuleRoomEntry(_collectionSurveyQuestionRule);
          __fetchRelationshipsurveyQuestionOptionAscomObletixRoomSurveyQuestionOptionQuestionOptionRoomEntry(_collectionSurveyQuestionOption);
          final QuestionResult _result;
          // Only the first row is converted; later rows matching the id are ignored.
          if(_cursor.moveToFirst()) {
            final QuestionRoomEntry _tmpQuestion;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final OffsetDateTime _tmpCreated;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreated);
            }
            // As in getAll, a creation time that parses to null aborts the call with
            // IllegalStateException instead of returning a partial result.
            OffsetDateTime _tmp_1 = OffsetDateTimeConverter.INSTANCE.parse(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null java.time.OffsetDateTime, but it was null.");
            } else {
              _tmpCreated = _tmp_1;
            }
            final long _tmpSurvey;
            _tmpSurvey = _cursor.getLong(_cursorIndexOfSurvey);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpLabel_type;
            if (_cursor.isNull(_cursorIndexOfLabelType)) {
              _tmpLabel_type = null;
            } else {
              _tmpLabel_type = _cursor.getString(_cursorIndexOfLabelType);
            }
            final String _tmpLabel_value;
            if (_cursor.isNull(_cursorIndexOfLabelValue)) {
              _tmpLabel_value = null;
            } else {
              _tmpLabel_value = _cursor.getString(_cursorIndexOfLabelValue);
            }
            final boolean _tmpIs_api_validated;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsApiValidated);
            _tmpIs_api_validated = _tmp_2 != 0;
            final String _tmpResponse_type;
            if (_cursor.isNull(_cursorIndexOfResponseType)) {
              _tmpResponse_type = null;
            } else {
              _tmpResponse_type = _cursor.getString(_cursorIndexOfResponseType);
            }
            final boolean _tmpResponse_is_mandatory;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfResponseIsMandatory);
            _tmpResponse_is_mandatory = _tmp_3 != 0;
            final String _tmpResponse_label;
            if (_cursor.isNull(_cursorIndexOfResponseLabel)) {
              _tmpResponse_label = null;
            } else {
              _tmpResponse_label = _cursor.getString(_cursorIndexOfResponseLabel);
            }
            final String _tmpResponse_url;
            if (_cursor.isNull(_cursorIndexOfResponseUrl)) {
              _tmpResponse_url = null;
            } else {
              _tmpResponse_url = _cursor.getString(_cursorIndexOfResponseUrl);
            }
            final String _tmpImage_instructions;
            if (_cursor.isNull(_cursorIndexOfImageInstructions)) {
              _tmpImage_instructions = null;
            } else {
              _tmpImage_instructions = _cursor.getString(_cursorIndexOfImageInstructions);
            }
            final String _tmpImage_quality;
            if (_cursor.isNull(_cursorIndexOfImageQuality)) {
              _tmpImage_quality = null;
            } else {
              _tmpImage_quality = _cursor.getString(_cursorIndexOfImageQuality);
            }
            final String _tmpVideo_instructions;
            if (_cursor.isNull(_cursorIndexOfVideoInstructions)) {
              _tmpVideo_instructions = null;
            } else {
              _tmpVideo_instructions = _cursor.getString(_cursorIndexOfVideoInstructions);
            }
            final String _tmpVideo_quality;
            if (_cursor.isNull(_cursorIndexOfVideoQuality)) {
              _tmpVideo_quality = null;
            } else {
              _tmpVideo_quality = _cursor.getString(_cursorIndexOfVideoQuality);
            }
            final Boolean _tmpOption_is_other_enabled;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOptionIsOtherEnabled)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfOptionIsOtherEnabled);
            }
            if (_tmp_4 == null) {
              _tmpOption_is_other_enabled = null;
            } else {
              _tmpOption_is_other_enabled = _tmp_4 != 0;
            }
            final String _tmpOption_other_label;
            if (_cursor.isNull(_cursorIndexOfOptionOtherLabel)) {
              _tmpOption_other_label = null;
            } else {
              _tmpOption_other_label = _cursor.getString(_cursorIndexOfOptionOtherLabel);
            }
            final MediaOrientation _tmpValidation_image_orientation;
            final String _tmp_5;
            // NULL orientation text becomes a null enum; text other than the three known names
            // throws.
            _tmp_5 = _cursor.getString(_cursorIndexOfValidationImageOrientation);
            _tmpValidation_image_orientation = __MediaOrientation_stringToEnum(_tmp_5);
            final Boolean _tmpValidation_image_gallery;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfValidationImageGallery)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfValidationImageGallery);
            }
            if (_tmp_6 == null) {
              _tmpValidation_image_gallery = null;
            } else {
              _tmpValidation_image_gallery = _tmp_6 != 0;
            }
            final MediaOrientation _tmpValidation_video_orientation;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfValidationVideoOrientation);
            _tmpValidation_video_orientation = __MediaOrientation_stringToEnum(_tmp_7);
            final Boolean _tmpValidation_video_gallery;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfValidationVideoGallery)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfValidationVideoGallery);
            }
            if (_tmp_8 == null) {
              _tmpValidation_video_gallery = null;
            } else {
              _tmpValidation_video_gallery = _tmp_8 != 0;
            }
            final Float _tmpValidation_decimal_min;
            if (_cursor.isNull(_cursorIndexOfValidationDecimalMin)) {
              _tmpValidation_decimal_min = null;
            } else {
              _tmpValidation_decimal_min = _cursor.getFloat(_cursorIndexOfValidationDecimalMin);
            }
            final Float _tmpValidation_decimal_max;
            if (_cursor.isNull(_cursorIndexOfValidationDecimalMax)) {
              _tmpValidation_decimal_max = null;
            } else {
              _tmpValidation_decimal_max = _cursor.getFloat(_cursorIndexOfValidationDecimalMax);
            }
            final Integer _tmpValidation_decimal_precision;
            if (_cursor.isNull(_cursorIndexOfValidationDecimalPrecision)) {
              _tmpValidation_decimal_precision = null;
            } else {
              _tmpValidation_decimal_precision = _cursor.getInt(_cursorIndexOfValidationDecimalPrecision);
            }
            final Integer _tmpValidation_number_min;
            if (_cursor.isNull(_cursorIndexOfValidationNumberMin)) {
              _tmpValidation_number_min = null;
            } else {
              _tmpValidation_number_min = _cursor.getInt(_cursorIndexOfValidationNumberMin);
            }
            final Integer _tmpValidation_number_max;
            if (_cursor.isNull(_cursorIndexOfValidationNumberMax)) {
              _tmpValidation_number_max = null;
            } else {
              _tmpValidation_number_max = _cursor.getInt(_cursorIndexOfValidationNumberMax);
            }
            final Integer _tmpValidation_options_min;
            if (_cursor.isNull(_cursorIndexOfValidationOptionsMin)) {
              _tmpValidation_options_min = null;
            } else {
              _tmpValidation_options_min = _cursor.getInt(_cursorIndexOfValidationOptionsMin);
            }
            final Integer _tmpValidation_options_max;
            if (_cursor.isNull(_cursorIndexOfValidationOptionsMax)) {
              _tmpValidation_options_max = null;
            } else {
              _tmpValidation_options_max = _cursor.getInt(_cursorIndexOfValidationOptionsMax);
            }
            final Integer _tmpValidation_text_min_words;
            if (_cursor.isNull(_cursorIndexOfValidationTextMinWords)) {
              _tmpValidation_text_min_words = null;
            } else {
              _tmpValidation_text_min_words = _cursor.getInt(_cursorIndexOfValidationTextMinWords);
            }
            final Integer _tmpValidation_text_max_words;
            if (_cursor.isNull(_cursorIndexOfValidationTextMaxWords)) {
              _tmpValidation_text_max_words = null;
            } else {
              _tmpValidation_text_max_words = _cursor.getInt(_cursorIndexOfValidationTextMaxWords);
            }
            // Same positional constructor as in getAll; both readers must be kept in step with the
            // entity.
            _tmpQuestion = new QuestionRoomEntry(_tmpId,_tmpCreated,_tmpSurvey,_tmpPosition,_tmpLabel_type,_tmpLabel_value,_tmpIs_api_validated,_tmpResponse_type,_tmpResponse_is_mandatory,_tmpResponse_label,_tmpResponse_url,_tmpImage_instructions,_tmpImage_quality,_tmpVideo_instructions,_tmpVideo_quality,_tmpOption_is_other_enabled,_tmpOption_other_label,_tmpValidation_image_orientation,_tmpValidation_image_gallery,_tmpValidation_video_orientation,_tmpValidation_video_gallery,_tmpValidation_decimal_min,_tmpValidation_decimal_max,_tmpValidation_decimal_precision,_tmpValidation_number_min,_tmpValidation_number_max,_tmpValidation_options_min,_tmpValidation_options_max,_tmpValidation_text_min_words,_tmpValidation_text_max_words);
            ArrayList<QuestionRuleRoomEntry> _tmpRulesCollection;
            final Long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            _tmpRulesCollection = _collectionSurveyQuestionRule.get(_tmpKey_2);
            if (_tmpRulesCollection == null) {
              _tmpRulesCollection = new ArrayList<QuestionRuleRoomEntry>();
            }
            ArrayList<QuestionOptionRoomEntry> _tmpOptionsCollection;
            final Long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpOptionsCollection = _collectionSurveyQuestionOption.get(_tmpKey_3);
            if (_tmpOptionsCollection == null) {
              _tmpOptionsCollection = new ArrayList<QuestionOptionRoomEntry>();
            }
            // The rules and options lists are the objects the relation helpers filled, not copies.
            _result = new QuestionResult(_tmpQuestion,_tmpRulesCollection,_tmpOptionsCollection);
          } else {
            // No row for the id: the continuation resumes with null, so callers must handle a
            // missing question.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query goes back to the pool whether the row converted or not.
          _statement.release();
        }
      }
    }, arg1);
  }

  // Deletes every rule whose question id is in the list, in one write transaction; the SQL is
  // built at call time because the number of placeholders equals the list size.
  @Override
  public Object deleteRules(final List questions, Continuation arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM survey_question_rule WHERE question IN (");
        // With three ids the text becomes IN (?,?,?); an empty list gives IN (), which SQLite
        // accepts and which matches no rows.
        final int _inputSize = questions.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled before the transaction starts; the number of ids must stay within SQLite's bind
        // parameter limit, since this query is not split into chunks as the relation helpers are.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Each element is unboxed to long, so the list must hold Long values and no nulls; a null
        // element throws NullPointerException before any row is deleted.
        for (long _item : (List<Long>) questions) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex ++;
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, which this method does not
          // pass on.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Deletes every option whose question id is in the list, built and bound exactly like
  // deleteRules.
  @Override
  public Object deleteOptions(final List questions, Continuation arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM survey_question_option WHERE question IN (");
        // Placeholder count follows the list size, as in deleteRules: two ids give IN (?,?).
        final int _inputSize = questions.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Same unboxing rule: every element must be a non-null Long.
        for (long _item : (List<Long>) questions) {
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
    }, arg1);
  }

  // Reports no converter classes for the database to supply; OffsetDateTimeConverter is called
  // through its INSTANCE field directly, and MediaOrientation uses the private helpers in this
  // class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps a MediaOrientation to its stored text; null maps to null, and because the three names are
  // spelled out, a constant outside them throws IllegalArgumentException rather than writing text
  // the reader could not parse.
  private String __MediaOrientation_enumToString(MediaOrientation _value) {
    if (_value == null) return null;
    switch (_value) {
      case PORTRAIT: return "PORTRAIT";
      case LANDSCAPE: return "LANDSCAPE";
      case ANY: return "ANY";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Fills each list in _map with the rule rows whose question column equals that list's key,
  // issuing one IN query per group of at most RoomDatabase.MAX_BIND_PARAMETER_CNT keys; the lists
  // are changed in place and nothing is returned.
  private void __fetchRelationshipsurveyQuestionRuleAscomObletixRoomSurveyQuestionRuleQuestionRuleRoomEntry(
      final HashMap<Long, ArrayList<QuestionRuleRoomEntry>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // No question rows means no keys and no query; the caller's empty map stays as it is.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in chunks below the bind parameter limit.
      HashMap<Long, ArrayList<QuestionRuleRoomEntry>> _tmpInnerMap = new HashMap<Long, ArrayList<QuestionRuleRoomEntry>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      // Chunk maps hold the caller's own list objects, so rows added while handling a chunk land
      // in _map's lists too; with a limit of 999, 2100 keys give chunks of 999, 999 and 102.
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // Each recursive call gets a chunk that is not above the limit, so it goes straight to
          // the query path below.
          __fetchRelationshipsurveyQuestionRuleAscomObletixRoomSurveyQuestionRuleQuestionRuleRoomEntry(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<QuestionRuleRoomEntry>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the remainder chunk; if the key count is an exact multiple of the limit, _tmpIndex
      // is 0 here and nothing more is queried.
      if (_tmpIndex > 0) {
        __fetchRelationshipsurveyQuestionRuleAscomObletixRoomSurveyQuestionRuleQuestionRuleRoomEntry(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // No ORDER BY, so the order of rules within one question's list is whatever order SQLite
    // returns the rows in.
    _stringBuilder.append("SELECT `id`,`question`,`type`,`key`,`enable`,`is_screen_out`,`is_end` FROM `survey_question_rule` WHERE `question` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // One bind argument per key: for 3 keys the SQL ends with IN (?,?,?) and _argCount is 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
    int _argIndex = 1;
    for (long _item : __mapKeySet) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Runs on the calling thread, which is inside the callable of getAll or getOne.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name; -1 means no such column, and the method then returns with
      // every list left as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "question");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The other columns use fixed indexes 0 to 6, which hold only while the SELECT list above
      // keeps this order.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfQuestion = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfKey = 3;
      final int _cursorIndexOfEnable = 4;
      final int _cursorIndexOfIsScreenOut = 5;
      final int _cursorIndexOfIsEnd = 6;
      while(_cursor.moveToNext()) {
        final Long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<QuestionRuleRoomEntry> _tmpPojoList;
        // A row whose question id is not a key in this map is skipped without building an entry.
        _tmpPojoList = _map.get(_tmpKey);
        if (_tmpPojoList != null) {
          final QuestionRuleRoomEntry _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpQuestion;
          _tmpQuestion = _cursor.getLong(_cursorIndexOfQuestion);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpEnable;
          if (_cursor.isNull(_cursorIndexOfEnable)) {
            _tmpEnable = null;
          } else {
            _tmpEnable = _cursor.getString(_cursorIndexOfEnable);
          }
          final boolean _tmpIs_screen_out;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsScreenOut);
          _tmpIs_screen_out = _tmp != 0;
          final boolean _tmpIs_end;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnd);
          _tmpIs_end = _tmp_1 != 0;
          // Constructor arguments follow the SELECT column order, id first and is_end last.
          _item_1 = new QuestionRuleRoomEntry(_tmpId,_tmpQuestion,_tmpType,_tmpKey_1,_tmpEnable,_tmpIs_screen_out,_tmpIs_end);
          _tmpPojoList.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed in finally even if a row fails to convert.
      _cursor.close();
    }
  }

  // Fills each list in _map with the option rows for its question id, using the same chunking, IN
  // query and in-place filling as the rule helper.
  private void __fetchRelationshipsurveyQuestionOptionAscomObletixRoomSurveyQuestionOptionQuestionOptionRoomEntry(
      final HashMap<Long, ArrayList<QuestionOptionRoomEntry>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in chunks below the bind parameter limit.
      HashMap<Long, ArrayList<QuestionOptionRoomEntry>> _tmpInnerMap = new HashMap<Long, ArrayList<QuestionOptionRoomEntry>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        // Chunks share list objects with _map, so options found for a chunk appear in the caller's
        // lists.
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipsurveyQuestionOptionAscomObletixRoomSurveyQuestionOptionQuestionOptionRoomEntry(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<QuestionOptionRoomEntry>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipsurveyQuestionOptionAscomObletixRoomSurveyQuestionOptionQuestionOptionRoomEntry(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // No ORDER BY here either: the order column is loaded into each entry but does not sort the
    // list, so code that needs options in order must sort them itself.
    _stringBuilder.append("SELECT `id`,`question`,`type`,`key`,`value`,`order`,`is_exclusive`,`is_label_visible`,`is_default` FROM `survey_question_option` WHERE `question` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
    int _argIndex = 1;
    for (long _item : __mapKeySet) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "question");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes 0 to 8 mirror the SELECT list above and must move with it.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfQuestion = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfKey = 3;
      final int _cursorIndexOfValue = 4;
      final int _cursorIndexOfOrder = 5;
      final int _cursorIndexOfIsExclusive = 6;
      final int _cursorIndexOfIsLabelVisible = 7;
      final int _cursorIndexOfIsDefault = 8;
      while(_cursor.moveToNext()) {
        final Long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<QuestionOptionRoomEntry> _tmpPojoList;
        _tmpPojoList = _map.get(_tmpKey);
        if (_tmpPojoList != null) {
          final QuestionOptionRoomEntry _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpQuestion;
          _tmpQuestion = _cursor.getLong(_cursorIndexOfQuestion);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          final int _tmpOrder;
          // order is non-null and read with getInt, with no isNull check.
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          final Boolean _tmpIs_exclusive;
          final Integer _tmp;
          // Each of the three option flags reads NULL as null, 0 as false and any other value as
          // true.
          if (_cursor.isNull(_cursorIndexOfIsExclusive)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsExclusive);
          }
          if (_tmp == null) {
            _tmpIs_exclusive = null;
          } else {
            _tmpIs_exclusive = _tmp != 0;
          }
          final Boolean _tmpIs_label_visible;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsLabelVisible)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLabelVisible);
          }
          if (_tmp_1 == null) {
            _tmpIs_label_visible = null;
          } else {
            _tmpIs_label_visible = _tmp_1 != 0;
          }
          final Boolean _tmpIs_default;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsDefault)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
          }
          if (_tmp_2 == null) {
            _tmpIs_default = null;
          } else {
            _tmpIs_default = _tmp_2 != 0;
          }
          _item_1 = new QuestionOptionRoomEntry(_tmpId,_tmpQuestion,_tmpType,_tmpKey_1,_tmpValue,_tmpOrder,_tmpIs_exclusive,_tmpIs_label_visible,_tmpIs_default);
          _tmpPojoList.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even when building an option entry throws.
      _cursor.close();
    }
  }

  // Turns stored text back into a MediaOrientation; null stays null, and matching is
  // case-sensitive, so only the three exact names are accepted and text such as portrait throws
  // IllegalArgumentException.
  private MediaOrientation __MediaOrientation_stringToEnum(String _value) {
    if (_value == null) return null;
    switch (_value) {
      case "PORTRAIT": return MediaOrientation.PORTRAIT;
      case "LANDSCAPE": return MediaOrientation.LANDSCAPE;
      case "ANY": return MediaOrientation.ANY;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
