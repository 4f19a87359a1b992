/*
 * Defines the SQLite schema behind the DataBindings database and hands out one lazily created
 * data-access binding per feature area. When the helper built in createOpenHelper opens the file,
 * RoomOpenHelper calls the nested delegate: createAllTables on a new file, onValidateSchema to
 * compare every table with what the entities expect, and onOpen to switch on foreign keys and
 * start invalidation tracking before queries run. The same nineteen table names appear separately
 * in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables, so adding or renaming a table means touching all five. Each of the fourteen
 * binding getters builds its binding with this instance as the only constructor argument.
 */
package com.obletix.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obletix.room.cytatro.CytaTroSurveyDataBinding;
import com.obletix.room.cytatro.CytaTroSurveyDataBinding_Impl;
import com.obletix.room.cytatro.category.CytaTroCategoryDataBinding;
import com.obletix.room.cytatro.category.CytaTroCategoryDataBinding_Impl;
import com.obletix.room.navigation.deeplink.DeeplinkDataBinding;
import com.obletix.room.navigation.deeplink.DeeplinkDataBinding_Impl;
import com.obletix.room.poll.PollDataBinding;
import com.obletix.room.poll.PollDataBinding_Impl;
import com.obletix.room.post.PostDataBinding;
import com.obletix.room.post.PostDataBinding_Impl;
import com.obletix.room.product.ProductDataBinding;
import com.obletix.room.product.ProductDataBinding_Impl;
import com.obletix.room.product.image.ProductImageDataBinding;
import com.obletix.room.product.image.ProductImageDataBinding_Impl;
import com.obletix.room.survey.SurveyDataBinding;
import com.obletix.room.survey.SurveyDataBinding_Impl;
import com.obletix.room.survey.answer.AnswerDataBinding;
import com.obletix.room.survey.answer.AnswerDataBinding_Impl;
import com.obletix.room.survey.conversation.ConversationDataBinding;
import com.obletix.room.survey.conversation.ConversationDataBinding_Impl;
import com.obletix.room.survey.question.QuestionDataBinding;
import com.obletix.room.survey.question.QuestionDataBinding_Impl;
import com.obletix.room.survey.reminder.ReminderDataBinding;
import com.obletix.room.survey.reminder.ReminderDataBinding_Impl;
import com.obletix.room.survey.submission.SubmissionDataBinding;
import com.obletix.room.survey.submission.SubmissionDataBinding_Impl;
import com.obletix.room.survey.sync.SurveySyncDataBinding;
import com.obletix.room.survey.sync.SurveySyncDataBinding_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Silences unchecked and deprecation warnings for the whole class body, including the anonymous
 * delegate inside createOpenHelper. It has no effect at run time, so removing it changes only what
 * the build reports.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DataBindings_Impl extends DataBindings {
  // Each binding field starts null and is filled at most once by its getter under the instance
  // lock. The field is volatile so a thread that sees a non-null value on the unlocked fast path
  // also sees the binding fully constructed. Without volatile, that first unlocked read could
  // observe a reference whose constructor writes are not yet visible.
  private volatile AnswerDataBinding _answerDataBinding;

  // Backs getSurveyConversation; null until that getter first runs, then fixed for the life of
  // this instance.
  private volatile ConversationDataBinding _conversationDataBinding;

  // Backs getDeeplinkDataBinding; filled once under the instance lock and read without locking
  // afterwards.
  private volatile DeeplinkDataBinding _deeplinkDataBinding;

  // Backs getCytaTroCategoryDataBinding; follows the same null-then-once rule as the other binding
  // fields.
  private volatile CytaTroCategoryDataBinding _cytaTroCategoryDataBinding;

  // Backs getCytaTroSurveyDataBinding; written only inside the synchronized block of its getter.
  private volatile CytaTroSurveyDataBinding _cytaTroSurveyDataBinding;

  // Backs getPoll; the getter name differs from the field name, so search by type when tracing its
  // use.
  private volatile PollDataBinding _pollDataBinding;

  // Backs getPost; created on first request and never replaced.
  private volatile PostDataBinding _postDataBinding;

  // Backs getProduct; created on first request and never replaced.
  private volatile ProductDataBinding _productDataBinding;

  // Backs getProductImage; created on first request and never replaced.
  private volatile ProductImageDataBinding _productImageDataBinding;

  // Backs getSurveyQuestion; created on first request and never replaced.
  private volatile QuestionDataBinding _questionDataBinding;

  // Backs getSurveyReminder; created on first request and never replaced.
  private volatile ReminderDataBinding _reminderDataBinding;

  // Backs getSurveySubmission; created on first request and never replaced.
  private volatile SubmissionDataBinding _submissionDataBinding;

  // Backs getSurvey; created on first request and never replaced.
  private volatile SurveyDataBinding _surveyDataBinding;

  // Backs getSurveySync; created on first request and never replaced.
  private volatile SurveySyncDataBinding _surveySyncDataBinding;

  // Builds the open helper Room uses for every connection. The delegate holds all schema
  // knowledge, while the configuration supplies the context, file name and the factory that
  // actually creates the helper, so this method is where schema and storage meet.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The integer given to the delegate is the schema version this code claims. When an existing
    // file carries another version, RoomOpenHelper runs onPreMigrate, the configured migrations
    // and onPostMigrate, or falls back to dropAllTables and createAllTables when the configuration
    // allows destructive migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(154) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each url maps to exactly one destination because url alone is the primary key; a second
        // row with the same url violates that key unless the writing statement chooses a conflict
        // strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `deeplink` (`url` TEXT NOT NULL, `destination` TEXT NOT NULL, PRIMARY KEY(`url`))");
        // The composite key lets one survey carry many categories while each survey and category
        // pair appears once. SQLite resolves a foreign key target only when rows are written, so
        // this table can be created before in_brain_survey without error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `in_brain_category` (`survey` TEXT NOT NULL, `category` TEXT NOT NULL, PRIMARY KEY(`survey`, `category`), FOREIGN KEY(`survey`) REFERENCES `in_brain_survey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Here id is TEXT, unlike the INTEGER ids of the survey table, so the two survey tables
        // cannot share keys. The payout amount is stored as TEXT, so any numeric handling happens
        // outside SQL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `in_brain_survey` (`id` TEXT NOT NULL, `duration` INTEGER NOT NULL, `payout_amount` TEXT NOT NULL, `payout_currency_code` TEXT NOT NULL, `payout_currency_symbol` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Answer is the only nullable column, so a poll row can exist before any answer has been
        // recorded for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `poll` (`id` INTEGER NOT NULL, `created` TEXT NOT NULL, `priority` INTEGER NOT NULL, `title` TEXT NOT NULL, `image` TEXT NOT NULL, `question` INTEGER NOT NULL, `answer` TEXT, PRIMARY KEY(`id`))");
        // Options are keyed by poll and key together; with foreign keys switched on in onOpen,
        // deleting a poll deletes its options through ON DELETE CASCADE.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `poll_option` (`poll` INTEGER NOT NULL, `key` TEXT NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`poll`, `key`), FOREIGN KEY(`poll`) REFERENCES `poll`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Separate single-column indexes cover lookups by poll alone and by key alone; the
        // composite primary key only helps queries that start with poll.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_poll_option_poll` ON `poll_option` (`poll`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_poll_option_key` ON `poll_option` (`key`)");
        // Results mirror the options layout, one votes count per poll and key pair, and also
        // vanish with their poll through the cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `poll_result` (`poll` INTEGER NOT NULL, `key` TEXT NOT NULL, `votes` INTEGER NOT NULL, PRIMARY KEY(`poll`, `key`), FOREIGN KEY(`poll`) REFERENCES `poll`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_poll_result_poll` ON `poll_result` (`poll`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_poll_result_key` ON `poll_result` (`key`)");
        // The id is supplied by the writer rather than generated, since it is a plain INTEGER
        // primary key without AUTOINCREMENT; message and url may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `post` (`id` INTEGER NOT NULL, `created` TEXT NOT NULL, `priority` INTEGER NOT NULL, `isLiked` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `message` TEXT, `url` TEXT, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the highest
        // row is deleted, so an image id stays unique across the table's whole history. Each image
        // belongs to one post and is removed with it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `post_image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post` INTEGER NOT NULL, `created` TEXT NOT NULL, `thumb_url` TEXT NOT NULL, `thumb_width` INTEGER NOT NULL, `thumb_height` INTEGER NOT NULL, `full_url` TEXT NOT NULL, `full_width` INTEGER NOT NULL, `full_height` INTEGER NOT NULL, FOREIGN KEY(`post`) REFERENCES `post`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_post_image_post` ON `post_image` (`post`)");
        // A product is identified by the barcode type and value together, so the same value under
        // two different types gives two distinct products.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`barcode_type` TEXT NOT NULL, `barcode_value` TEXT NOT NULL, `brand` TEXT NOT NULL, `manufacturer` TEXT, `product` TEXT NOT NULL, `packaging` TEXT, PRIMARY KEY(`barcode_type`, `barcode_value`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_barcode_type` ON `product` (`barcode_type`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_barcode_value` ON `product` (`barcode_value`)");
        // The two-column foreign key must match the product primary key column for column and in
        // the same order; SQLite rejects a parent key that is not the primary key or a unique
        // index. Images have their own AUTOINCREMENT id, so a product can hold several.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `barcode_type` TEXT NOT NULL, `barcode_value` TEXT NOT NULL, `type` TEXT NOT NULL, `url` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, FOREIGN KEY(`barcode_type`, `barcode_value`) REFERENCES `product`(`barcode_type`, `barcode_value`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_image_barcode_type` ON `product_image` (`barcode_type`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_product_image_barcode_value` ON `product_image` (`barcode_value`)");
        // The widest table, with 27 columns; parent_id is a nullable INTEGER with no foreign key,
        // so SQLite does not check that it names an existing survey. Survey ids are written by
        // callers rather than generated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `survey` (`id` INTEGER NOT NULL, `created` TEXT NOT NULL, `priority` INTEGER NOT NULL, `type` TEXT NOT NULL, `is_featured` INTEGER NOT NULL, `title` TEXT NOT NULL, `image` TEXT NOT NULL, `summary` TEXT NOT NULL, `description` TEXT NOT NULL, `payout_amount` TEXT NOT NULL, `payout_currency_code` TEXT NOT NULL, `payout_currency_symbol` TEXT NOT NULL, `payout_type` TEXT NOT NULL, `quota_available` INTEGER NOT NULL, `quota_total` INTEGER NOT NULL, `question_duration` INTEGER NOT NULL, `question_image_required` INTEGER NOT NULL, `question_video_required` INTEGER NOT NULL, `visibility_is_locked` INTEGER NOT NULL, `unlocks` TEXT, `message` TEXT, `sync_image_quality` TEXT NOT NULL, `sync_video_quality` TEXT NOT NULL, `parent_id` INTEGER, `category` TEXT, `logType` TEXT NOT NULL, `useConversationApi` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key on submission and question allows one answer per question in each submission.
        // Only submission has a foreign key, so deleting a question row leaves its answers in
        // place while deleting a submission removes them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `survey_answer` (`submission` INTEGER NOT NULL, `question` INTEGER NOT NULL, `created` TEXT NOT NULL, `answer_type` TEXT NOT NULL, `answer_format` TEXT, `answer_value` TEXT, PRIMARY KEY(`submission`, `question`), FOREIGN KEY(`submission`) REFERENCES `survey_submission`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_survey_answer_submission` ON `survey_answer` (`submission`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_survey_answer_question` ON `survey_answer` (`question`)");
        // Two foreign keys mean a conversation row disappears when either its question or its
        // submission is deleted, as long as foreign keys are switched on for the connection.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `survey_conversation` (`submission` INTEGER NOT NULL, `question` INTEGER NOT NULL, `position` INTEGER NOT NULL, `is_enabled` INTEGER NOT NULL, `is_locked` INTEGER NOT NULL, `is_answered` INTEGER NOT NULL, `is_in_edit` INTEGER NOT NULL, `question_type` TEXT NOT NULL, `question_label` TEXT, `answer_created` TEXT, `answer_type` TEXT, `answer_value` TEXT, PRIMARY KEY(`submission`, `question`), FOREIGN KEY(`question`) REFERENCES `survey_question`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`submission`) REFERENCES `survey_submission`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_survey_conversation_submission` ON `survey_conversation` (`submission`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_survey_conversation_question` ON `survey_conversation` (`question`)");
        // Most validation columns are nullable so a question sets only the limits that apply to
        // its response type. The decimal bounds use REAL while the other bounds use INTEGER, and
        // each question is removed with its survey.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `survey_question` (`id` INTEGER NOT NULL, `created` TEXT NOT NULL, `survey` INTEGER NOT NULL, `position` INTEGER NOT NULL, `label_type` TEXT, `label_value` TEXT, `is_api_validated` INTEGER NOT NULL, `response_type` TEXT NOT NULL, `response_is_mandatory` INTEGER NOT NULL, `response_label` TEXT, `response_url` TEXT, `image_instructions` TEXT, `image_quality` TEXT, `video_instructions` TEXT, `video_quality` TEXT, `option_is_other_enabled` INTEGER, `option_other_label` TEXT, `validation_image_orientation` TEXT, `validation_image_gallery` INTEGER, `validation_video_orientation` TEXT, `validation_video_gallery` INTEGER, `validation_decimal_min` REAL, `validation_decimal_max` REAL, `validation_decimal_precision` INTEGER, `validation_number_min` INTEGER, `validation_number_max` INTEGER, `validation_options_min` INTEGER, `validation_options_max` INTEGER, `validation_text_min_words` INTEGER, `validation_text_max_words` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`survey`) REFERENCES `survey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_survey_question_survey` ON `survey_question` (`survey`)");
        // Rules get generated ids and belong to one question; key is nullable here, unlike the key
        // column of the option table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `survey_question_rule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question` INTEGER NOT NULL, `type` TEXT NOT NULL, `key` TEXT, `enable` TEXT NOT NULL, `is_screen_out` INTEGER NOT NULL, `is_end` INTEGER NOT NULL, FOREIGN KEY(`question`) REFERENCES `survey_question`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_survey_question_rule_question` ON `survey_question_rule` (`question`)");
        // The column named order has to stay quoted in every statement because ORDER is an SQL
        // keyword; an unquoted reference would be a syntax error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `survey_question_option` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question` INTEGER NOT NULL, `type` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, `order` INTEGER NOT NULL, `is_exclusive` INTEGER, `is_label_visible` INTEGER, `is_default` INTEGER, FOREIGN KEY(`question`) REFERENCES `survey_question`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_survey_question_option_question` ON `survey_question_option` (`question`)");
        // Using survey as the whole primary key caps each survey at one reminder row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `survey_reminder` (`survey` INTEGER NOT NULL, `time` TEXT NOT NULL, PRIMARY KEY(`survey`), FOREIGN KEY(`survey`) REFERENCES `survey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Submissions hang off a survey and are in turn the parent of answers, conversations and
        // sync rows, so deleting a survey cascades through two levels.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `survey_submission` (`id` INTEGER NOT NULL, `created` TEXT NOT NULL, `expires` TEXT NOT NULL, `survey` INTEGER NOT NULL, `status` TEXT NOT NULL, `message` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`survey`) REFERENCES `survey`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_survey_submission_survey` ON `survey_submission` (`survey`)");
        // Sync rows are keyed by a TEXT uid rather than by submission, so one submission can have
        // many of them; the status counters may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `survey_sync` (`uid` TEXT NOT NULL, `created` TEXT NOT NULL, `submission` INTEGER NOT NULL, `type` TEXT NOT NULL, `value` TEXT, `status_type` TEXT NOT NULL, `status_current` INTEGER, `status_total` INTEGER, `status_retries` INTEGER, PRIMARY KEY(`uid`), FOREIGN KEY(`submission`) REFERENCES `survey_submission`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_survey_sync_submission` ON `survey_sync` (`submission`)");
        // Room's own bookkeeping table, created here with the data tables but left out of the
        // drop, clear and invalidation lists below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at a fixed id, so reopening or recreating never
        // adds a second one. The stored string is the same text passed as the first hash to
        // RoomOpenHelper below, and the two must change together whenever the schema changes, or
        // later opens will reject the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '28f44099eff41da09d55a0b7590c30a6')");
      }

      // Runs when destructive migration rebuilds the file; it removes every data table and leaves
      // room_master_table for createAllTables to overwrite.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Tables are dropped in the same order they are created; IF EXISTS keeps the step from
        // failing on a file where some tables were never made.
        _db.execSQL("DROP TABLE IF EXISTS `deeplink`");
        _db.execSQL("DROP TABLE IF EXISTS `in_brain_category`");
        _db.execSQL("DROP TABLE IF EXISTS `in_brain_survey`");
        _db.execSQL("DROP TABLE IF EXISTS `poll`");
        _db.execSQL("DROP TABLE IF EXISTS `poll_option`");
        _db.execSQL("DROP TABLE IF EXISTS `poll_result`");
        _db.execSQL("DROP TABLE IF EXISTS `post`");
        _db.execSQL("DROP TABLE IF EXISTS `post_image`");
        _db.execSQL("DROP TABLE IF EXISTS `product`");
        _db.execSQL("DROP TABLE IF EXISTS `product_image`");
        _db.execSQL("DROP TABLE IF EXISTS `survey`");
        _db.execSQL("DROP TABLE IF EXISTS `survey_answer`");
        _db.execSQL("DROP TABLE IF EXISTS `survey_conversation`");
        _db.execSQL("DROP TABLE IF EXISTS `survey_question`");
        _db.execSQL("DROP TABLE IF EXISTS `survey_question_rule`");
        _db.execSQL("DROP TABLE IF EXISTS `survey_question_option`");
        _db.execSQL("DROP TABLE IF EXISTS `survey_reminder`");
        _db.execSQL("DROP TABLE IF EXISTS `survey_submission`");
        _db.execSQL("DROP TABLE IF EXISTS `survey_sync`");
        // Callbacks hear about the destructive migration only after every table is gone, and the
        // null guard lets the method run when none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs for a newly created file, after createAllTables has built the tables, so registered
      // callbacks can seed data into a complete schema.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // The loop caches the list size and uses indexed access, visiting callbacks in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration and validation have finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The base class's database reference is set before anything else so work triggered below
        // already sees the live connection.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking for the tables named in createInvalidationTracker; it has to run
        // before callbacks or queries that observers depend on.
        internalInitInvalidationTracker(_db);
        // Registered callbacks run last, so they see foreign keys enabled and invalidation
        // tracking already in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations touch the file, clearing full-text-search sync triggers so
      // migration steps can alter tables without them firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is needed after migration; validation runs as a separate step.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each of the nineteen tables, builds the expected layout, reads the actual layout from
      // the open file and compares them. The first mismatch ends the method with a failure naming
      // the table and its entry class and printing both layouts; later tables are then not
      // checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the column count of the table, two for deeplink.
        final HashMap<String, TableInfo.Column> _columnsDeeplink = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, declared type, not-null flag, primary key position, default
        // value and origin. Position 1 marks url as the first and only key column, while
        // destination gets 0 because it is not part of the key.
        _columnsDeeplink.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeeplink.put("destination", new TableInfo.Column("destination", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeeplink = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeeplink = new HashSet<TableInfo.Index>(0);
        // Foreign keys and indices are empty sets, matching a table declared with neither.
        final TableInfo _infoDeeplink = new TableInfo("deeplink", _columnsDeeplink, _foreignKeysDeeplink, _indicesDeeplink);
        // Reads the columns, foreign keys and indices SQLite actually holds for the table in the
        // open file.
        final TableInfo _existingDeeplink = TableInfo.read(_db, "deeplink");
        // Equality covers columns, foreign keys and indices together, so a change to any one in
        // the CREATE statement must be mirrored in this block.
        if (!_infoDeeplink.equals(_existingDeeplink)) {
          // The message lists the expected layout above the found one, which is what appears in
          // the exception when validation fails.
          return new RoomOpenHelper.ValidationResult(false, "deeplink(com.obletix.room.navigation.deeplink.DeeplinkRoomEntry).\n"
                  + " Expected:\n" + _infoDeeplink + "\n"
                  + " Found:\n" + _existingDeeplink);
        }
        // Validates in_brain_category, whose expected layout is labelled with the category entry
        // class in the failure text.
        final HashMap<String, TableInfo.Column> _columnsCytaTroCategory = new HashMap<String, TableInfo.Column>(2);
        // Positions 1 and 2 repeat the order of PRIMARY KEY(`survey`, `category`); swapping the
        // key order in the CREATE statement without swapping these would fail validation.
        _columnsCytaTroCategory.put("survey", new TableInfo.Column("survey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCytaTroCategory.put("category", new TableInfo.Column("category", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCytaTroCategory = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE action, then
        // local and referenced columns. CASCADE comes second because it belongs to the delete
        // side, matching ON DELETE CASCADE in the CREATE statement.
        _foreignKeysCytaTroCategory.add(new TableInfo.ForeignKey("in_brain_survey", "CASCADE", "NO ACTION", Arrays.asList("survey"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCytaTroCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCytaTroCategory = new TableInfo("in_brain_category", _columnsCytaTroCategory, _foreignKeysCytaTroCategory, _indicesCytaTroCategory);
        final TableInfo _existingCytaTroCategory = TableInfo.read(_db, "in_brain_category");
        if (!_infoCytaTroCategory.equals(_existingCytaTroCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "in_brain_category(com.obletix.room.cytatro.category.CytaTroCategoryRoomEntry).\n"
                  + " Expected:\n" + _infoCytaTroCategory + "\n"
                  + " Found:\n" + _existingCytaTroCategory);
        }
        // Five columns, with id typed TEXT and holding key position 1, exactly as in the
        // in_brain_survey CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCytaTroSurvey = new HashMap<String, TableInfo.Column>(5);
        _columnsCytaTroSurvey.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCytaTroSurvey.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCytaTroSurvey.put("payout_amount", new TableInfo.Column("payout_amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCytaTroSurvey.put("payout_currency_code", new TableInfo.Column("payout_currency_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCytaTroSurvey.put("payout_currency_symbol", new TableInfo.Column("payout_currency_symbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCytaTroSurvey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCytaTroSurvey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCytaTroSurvey = new TableInfo("in_brain_survey", _columnsCytaTroSurvey, _foreignKeysCytaTroSurvey, _indicesCytaTroSurvey);
        final TableInfo _existingCytaTroSurvey = TableInfo.read(_db, "in_brain_survey");
        if (!_infoCytaTroSurvey.equals(_existingCytaTroSurvey)) {
          return new RoomOpenHelper.ValidationResult(false, "in_brain_survey(com.obletix.room.cytatro.CytaTroSurveyRoomEntry).\n"
                  + " Expected:\n" + _infoCytaTroSurvey + "\n"
                  + " Found:\n" + _existingCytaTroSurvey);
        }
        // Seven columns; of these only answer carries a false not-null flag, in line with it being
        // the one column without NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPoll = new HashMap<String, TableInfo.Column>(7);
        _columnsPoll.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoll.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoll.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoll.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoll.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoll.put("question", new TableInfo.Column("question", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoll.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoll = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPoll = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPoll = new TableInfo("poll", _columnsPoll, _foreignKeysPoll, _indicesPoll);
        final TableInfo _existingPoll = TableInfo.read(_db, "poll");
        if (!_infoPoll.equals(_existingPoll)) {
          return new RoomOpenHelper.ValidationResult(false, "poll(com.obletix.room.poll.PollRoomEntry).\n"
                  + " Expected:\n" + _infoPoll + "\n"
                  + " Found:\n" + _existingPoll);
        }
        // Three columns, two of them forming the composite key.
        final HashMap<String, TableInfo.Column> _columnsPollOption = new HashMap<String, TableInfo.Column>(3);
        // Poll is key position 1 and key is position 2, following PRIMARY KEY(`poll`, `key`).
        _columnsPollOption.put("poll", new TableInfo.Column("poll", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollOption.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollOption.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPollOption = new HashSet<TableInfo.ForeignKey>(1);
        // The column named poll points at id in the poll table, with cascading delete and no
        // update action.
        _foreignKeysPollOption.add(new TableInfo.ForeignKey("poll", "CASCADE", "NO ACTION", Arrays.asList("poll"), Arrays.asList("id")));
        // Both indices go into a set, so the order in which they are added does not matter for the
        // comparison.
        final HashSet<TableInfo.Index> _indicesPollOption = new HashSet<TableInfo.Index>(2);
        // Index arguments are name, unique flag, columns and sort orders; false and ASC match a
        // plain CREATE INDEX with no direction given.
        _indicesPollOption.add(new TableInfo.Index("index_poll_option_poll", false, Arrays.asList("poll"), Arrays.asList("ASC")));
        _indicesPollOption.add(new TableInfo.Index("index_poll_option_key", false, Arrays.asList("key"), Arrays.asList("ASC")));
        final TableInfo _infoPollOption = new TableInfo("poll_option", _columnsPollOption, _foreignKeysPollOption, _indicesPollOption);
        final TableInfo _existingPollOption = TableInfo.read(_db, "poll_option");
        if (!_infoPollOption.equals(_existingPollOption)) {
          return new RoomOpenHelper.ValidationResult(false, "poll_option(com.obletix.room.poll.PollOptionRoomEntry).\n"
                  + " Expected:\n" + _infoPollOption + "\n"
                  + " Found:\n" + _existingPollOption);
        }
        // Validates poll_result, laid out like poll_option with votes in place of label.
        final HashMap<String, TableInfo.Column> _columnsPollResult = new HashMap<String, TableInfo.Column>(3);
        _columnsPollResult.put("poll", new TableInfo.Column("poll", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollResult.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPollResult.put("votes", new TableInfo.Column("votes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPollResult = new HashSet<TableInfo.ForeignKey>(1);
        // Same foreign key shape as for poll_option: poll references id in the poll table and
        // cascades on delete.
        _foreignKeysPollResult.add(new TableInfo.ForeignKey("poll", "CASCADE", "NO ACTION", Arrays.asList("poll"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPollResult = new HashSet<TableInfo.Index>(2);
        _indicesPollResult.add(new TableInfo.Index("index_poll_result_poll", false, Arrays.asList("poll"), Arrays.asList("ASC")));
        _indicesPollResult.add(new TableInfo.Index("index_poll_result_key", false, Arrays.asList("key"), Arrays.asList("ASC")));
        final TableInfo _infoPollResult = new TableInfo("poll_result", _columnsPollResult, _foreignKeysPollResult, _indicesPollResult);
        final TableInfo _existingPollResult = TableInfo.read(_db, "poll_result");
        if (!_infoPollResult.equals(_existingPollResult)) {
          return new RoomOpenHelper.ValidationResult(false, "poll_result(com.obletix.room.poll.PollResultRoomEntry).\n"
                  + " Expected:\n" + _infoPollResult + "\n"
                  + " Found:\n" + _existingPollResult);
        }
        // Post has no foreign keys or indices of its own; images point at it instead.
        final HashMap<String, TableInfo.Column> _columnsPost = new HashMap<String, TableInfo.Column>(7);
        _columnsPost.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPost = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPost = new TableInfo("post", _columnsPost, _foreignKeysPost, _indicesPost);
        final TableInfo _existingPost = TableInfo.read(_db, "post");
        if (!_infoPost.equals(_existingPost)) {
          return new RoomOpenHelper.ValidationResult(false, "post(com.obletix.room.post.PostRoomEntry).\n"
                  + " Expected:\n" + _infoPost + "\n"
                  + " Found:\n" + _existingPost);
        }
        // Nine columns; the generated id still appears simply as key position 1.
        final HashMap<String, TableInfo.Column> _columnsPostImage = new HashMap<String, TableInfo.Column>(9);
        _columnsPostImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostImage.put("post", new TableInfo.Column("post", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostImage.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostImage.put("thumb_url", new TableInfo.Column("thumb_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostImage.put("thumb_width", new TableInfo.Column("thumb_width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostImage.put("thumb_height", new TableInfo.Column("thumb_height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostImage.put("full_url", new TableInfo.Column("full_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostImage.put("full_width", new TableInfo.Column("full_width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostImage.put("full_height", new TableInfo.Column("full_height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostImage = new HashSet<TableInfo.ForeignKey>(1);
        // Images reference a post by its id and cascade on delete.
        _foreignKeysPostImage.add(new TableInfo.ForeignKey("post", "CASCADE", "NO ACTION", Arrays.asList("post"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPostImage = new HashSet<TableInfo.Index>(1);
        _indicesPostImage.add(new TableInfo.Index("index_post_image_post", false, Arrays.asList("post"), Arrays.asList("ASC")));
        final TableInfo _infoPostImage = new TableInfo("post_image", _columnsPostImage, _foreignKeysPostImage, _indicesPostImage);
        final TableInfo _existingPostImage = TableInfo.read(_db, "post_image");
        if (!_infoPostImage.equals(_existingPostImage)) {
          return new RoomOpenHelper.ValidationResult(false, "post_image(com.obletix.room.post.image.PostImageRoomEntry).\n"
                  + " Expected:\n" + _infoPostImage + "\n"
                  + " Found:\n" + _existingPostImage);
        }
        // Barcode type and value take key positions 1 and 2 in that order.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(6);
        _columnsProduct.put("barcode_type", new TableInfo.Column("barcode_type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("barcode_value", new TableInfo.Column("barcode_value", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("brand", new TableInfo.Column("brand", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("product", new TableInfo.Column("product", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("packaging", new TableInfo.Column("packaging", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(2);
        // Each barcode column also has its own non-unique index, on top of the composite primary
        // key.
        _indicesProduct.add(new TableInfo.Index("index_product_barcode_type", false, Arrays.asList("barcode_type"), Arrays.asList("ASC")));
        _indicesProduct.add(new TableInfo.Index("index_product_barcode_value", false, Arrays.asList("barcode_value"), Arrays.asList("ASC")));
        final TableInfo _infoProduct = new TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "product");
        if (!_infoProduct.equals(_existingProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "product(com.obletix.room.product.ProductRoomEntry).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // In the image table the barcode columns are ordinary columns with position 0, because the
        // key here is the generated id.
        final HashMap<String, TableInfo.Column> _columnsProductImage = new HashMap<String, TableInfo.Column>(7);
        _columnsProductImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductImage.put("barcode_type", new TableInfo.Column("barcode_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductImage.put("barcode_value", new TableInfo.Column("barcode_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductImage.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductImage.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductImage.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductImage.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductImage = new HashSet<TableInfo.ForeignKey>(1);
        // A two-column foreign key: the local list and the referenced list pair up by position,
        // barcode_type with barcode_type and barcode_value with barcode_value.
        _foreignKeysProductImage.add(new TableInfo.ForeignKey("product", "CASCADE", "NO ACTION", Arrays.asList("barcode_type", "barcode_value"), Arrays.asList("barcode_type", "barcode_value")));
        final HashSet<TableInfo.Index> _indicesProductImage = new HashSet<TableInfo.Index>(2);
        _indicesProductImage.add(new TableInfo.Index("index_product_image_barcode_type", false, Arrays.asList("barcode_type"), Arrays.asList("ASC")));
        _indicesProductImage.add(new TableInfo.Index("index_product_image_barcode_value", false, Arrays.asList("barcode_value"), Arrays.asList("ASC")));
        final TableInfo _infoProductImage = new TableInfo("product_image", _columnsProductImage, _foreignKeysProductImage, _indicesProductImage);
        final TableInfo _existingProductImage = TableInfo.read(_db, "product_image");
        if (!_infoProductImage.equals(_existingProductImage)) {
          return new RoomOpenHelper.ValidationResult(false, "product_image(com.obletix.room.product.image.ProductImageRoomEntry).\n"
                  + " Expected:\n" + _infoProductImage + "\n"
                  + " Found:\n" + _existingProductImage);
        }
        // Capacity 27 matches the 27 columns of the survey CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsSurvey = new HashMap<String, TableInfo.Column>(27);
        _columnsSurvey.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("is_featured", new TableInfo.Column("is_featured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("summary", new TableInfo.Column("summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("payout_amount", new TableInfo.Column("payout_amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("payout_currency_code", new TableInfo.Column("payout_currency_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("payout_currency_symbol", new TableInfo.Column("payout_currency_symbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("payout_type", new TableInfo.Column("payout_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("quota_available", new TableInfo.Column("quota_available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("quota_total", new TableInfo.Column("quota_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("question_duration", new TableInfo.Column("question_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("question_image_required", new TableInfo.Column("question_image_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("question_video_required", new TableInfo.Column("question_video_required", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("visibility_is_locked", new TableInfo.Column("visibility_is_locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("unlocks", new TableInfo.Column("unlocks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("sync_image_quality", new TableInfo.Column("sync_image_quality", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("sync_video_quality", new TableInfo.Column("sync_video_quality", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Parent id and category are the only nullable columns besides unlocks and message.
        _columnsSurvey.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The logType and useConversationApi column names use camel case unlike their neighbours,
        // and the expected names must match the CREATE statement character for character.
        _columnsSurvey.put("logType", new TableInfo.Column("logType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurvey.put("useConversationApi", new TableInfo.Column("useConversationApi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurvey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurvey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurvey = new TableInfo("survey", _columnsSurvey, _foreignKeysSurvey, _indicesSurvey);
        final TableInfo _existingSurvey = TableInfo.read(_db, "survey");
        if (!_infoSurvey.equals(_existingSurvey)) {
          return new RoomOpenHelper.ValidationResult(false, "survey(com.obletix.room.survey.SurveyRoomEntry).\n"
                  + " Expected:\n" + _infoSurvey + "\n"
                  + " Found:\n" + _existingSurvey);
        }
        // Submission and question form the key in positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsSurveyAnswer = new HashMap<String, TableInfo.Column>(6);
        _columnsSurveyAnswer.put("submission", new TableInfo.Column("submission", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyAnswer.put("question", new TableInfo.Column("question", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyAnswer.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyAnswer.put("answer_type", new TableInfo.Column("answer_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyAnswer.put("answer_format", new TableInfo.Column("answer_format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyAnswer.put("answer_value", new TableInfo.Column("answer_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyAnswer = new HashSet<TableInfo.ForeignKey>(1);
        // Only submission is backed by a foreign key; question is indexed but not constrained.
        _foreignKeysSurveyAnswer.add(new TableInfo.ForeignKey("survey_submission", "CASCADE", "NO ACTION", Arrays.asList("submission"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSurveyAnswer = new HashSet<TableInfo.Index>(2);
        _indicesSurveyAnswer.add(new TableInfo.Index("index_survey_answer_submission", false, Arrays.asList("submission"), Arrays.asList("ASC")));
        _indicesSurveyAnswer.add(new TableInfo.Index("index_survey_answer_question", false, Arrays.asList("question"), Arrays.asList("ASC")));
        final TableInfo _infoSurveyAnswer = new TableInfo("survey_answer", _columnsSurveyAnswer, _foreignKeysSurveyAnswer, _indicesSurveyAnswer);
        final TableInfo _existingSurveyAnswer = TableInfo.read(_db, "survey_answer");
        if (!_infoSurveyAnswer.equals(_existingSurveyAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "survey_answer(com.obletix.room.survey.answer.AnswerRoomEntry).\n"
                  + " Expected:\n" + _infoSurveyAnswer + "\n"
                  + " Found:\n" + _existingSurveyAnswer);
        }
        // Twelve columns; the four is_ flags are non-null integers while the answer fields may be
        // null.
        final HashMap<String, TableInfo.Column> _columnsSurveyConversation = new HashMap<String, TableInfo.Column>(12);
        _columnsSurveyConversation.put("submission", new TableInfo.Column("submission", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyConversation.put("question", new TableInfo.Column("question", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyConversation.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyConversation.put("is_enabled", new TableInfo.Column("is_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyConversation.put("is_locked", new TableInfo.Column("is_locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyConversation.put("is_answered", new TableInfo.Column("is_answered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyConversation.put("is_in_edit", new TableInfo.Column("is_in_edit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyConversation.put("question_type", new TableInfo.Column("question_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyConversation.put("question_label", new TableInfo.Column("question_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyConversation.put("answer_created", new TableInfo.Column("answer_created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyConversation.put("answer_type", new TableInfo.Column("answer_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyConversation.put("answer_value", new TableInfo.Column("answer_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Two foreign keys, one per parent table, each cascading on delete.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyConversation = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysSurveyConversation.add(new TableInfo.ForeignKey("survey_question", "CASCADE", "NO ACTION", Arrays.asList("question"), Arrays.asList("id")));
        _foreignKeysSurveyConversation.add(new TableInfo.ForeignKey("survey_submission", "CASCADE", "NO ACTION", Arrays.asList("submission"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSurveyConversation = new HashSet<TableInfo.Index>(2);
        _indicesSurveyConversation.add(new TableInfo.Index("index_survey_conversation_submission", false, Arrays.asList("submission"), Arrays.asList("ASC")));
        _indicesSurveyConversation.add(new TableInfo.Index("index_survey_conversation_question", false, Arrays.asList("question"), Arrays.asList("ASC")));
        final TableInfo _infoSurveyConversation = new TableInfo("survey_conversation", _columnsSurveyConversation, _foreignKeysSurveyConversation, _indicesSurveyConversation);
        final TableInfo _existingSurveyConversation = TableInfo.read(_db, "survey_conversation");
        if (!_infoSurveyConversation.equals(_existingSurveyConversation)) {
          return new RoomOpenHelper.ValidationResult(false, "survey_conversation(com.obletix.room.survey.conversation.ConversationRoomEntry).\n"
                  + " Expected:\n" + _infoSurveyConversation + "\n"
                  + " Found:\n" + _existingSurveyConversation);
        }
        // Capacity 30 matches the thirty columns declared for survey_question.
        final HashMap<String, TableInfo.Column> _columnsSurveyQuestion = new HashMap<String, TableInfo.Column>(30);
        _columnsSurveyQuestion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("survey", new TableInfo.Column("survey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("label_type", new TableInfo.Column("label_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("label_value", new TableInfo.Column("label_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("is_api_validated", new TableInfo.Column("is_api_validated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("response_type", new TableInfo.Column("response_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("response_is_mandatory", new TableInfo.Column("response_is_mandatory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("response_label", new TableInfo.Column("response_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("response_url", new TableInfo.Column("response_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("image_instructions", new TableInfo.Column("image_instructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("image_quality", new TableInfo.Column("image_quality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("video_instructions", new TableInfo.Column("video_instructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("video_quality", new TableInfo.Column("video_quality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("option_is_other_enabled", new TableInfo.Column("option_is_other_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("option_other_label", new TableInfo.Column("option_other_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("validation_image_orientation", new TableInfo.Column("validation_image_orientation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("validation_image_gallery", new TableInfo.Column("validation_image_gallery", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("validation_video_orientation", new TableInfo.Column("validation_video_orientation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("validation_video_gallery", new TableInfo.Column("validation_video_gallery", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Decimal bounds are expected as REAL and the precision as INTEGER, matching the CREATE
        // statement.
        _columnsSurveyQuestion.put("validation_decimal_min", new TableInfo.Column("validation_decimal_min", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("validation_decimal_max", new TableInfo.Column("validation_decimal_max", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("validation_decimal_precision", new TableInfo.Column("validation_decimal_precision", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("validation_number_min", new TableInfo.Column("validation_number_min", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("validation_number_max", new TableInfo.Column("validation_number_max", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("validation_options_min", new TableInfo.Column("validation_options_min", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("validation_options_max", new TableInfo.Column("validation_options_max", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("validation_text_min_words", new TableInfo.Column("validation_text_min_words", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestion.put("validation_text_max_words", new TableInfo.Column("validation_text_max_words", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyQuestion = new HashSet<TableInfo.ForeignKey>(1);
        // Questions reference a survey by id, so deleting a survey removes its questions and,
        // through them, their rules, options and conversation rows.
        _foreignKeysSurveyQuestion.add(new TableInfo.ForeignKey("survey", "CASCADE", "NO ACTION", Arrays.asList("survey"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSurveyQuestion = new HashSet<TableInfo.Index>(1);
        _indicesSurveyQuestion.add(new TableInfo.Index("index_survey_question_survey", false, Arrays.asList("survey"), Arrays.asList("ASC")));
        final TableInfo _infoSurveyQuestion = new TableInfo("survey_question", _columnsSurveyQuestion, _foreignKeysSurveyQuestion, _indicesSurveyQuestion);
        final TableInfo _existingSurveyQuestion = TableInfo.read(_db, "survey_question");
        if (!_infoSurveyQuestion.equals(_existingSurveyQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "survey_question(com.obletix.room.survey.question.QuestionRoomEntry).\n"
                  + " Expected:\n" + _infoSurveyQuestion + "\n"
                  + " Found:\n" + _existingSurveyQuestion);
        }
        // Seven columns with a generated id at key position 1.
        final HashMap<String, TableInfo.Column> _columnsSurveyQuestionRule = new HashMap<String, TableInfo.Column>(7);
        _columnsSurveyQuestionRule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestionRule.put("question", new TableInfo.Column("question", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestionRule.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key may be null for a rule, so a rule can exist without naming an option key.
        _columnsSurveyQuestionRule.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestionRule.put("enable", new TableInfo.Column("enable", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestionRule.put("is_screen_out", new TableInfo.Column("is_screen_out", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestionRule.put("is_end", new TableInfo.Column("is_end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyQuestionRule = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSurveyQuestionRule.add(new TableInfo.ForeignKey("survey_question", "CASCADE", "NO ACTION", Arrays.asList("question"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSurveyQuestionRule = new HashSet<TableInfo.Index>(1);
        _indicesSurveyQuestionRule.add(new TableInfo.Index("index_survey_question_rule_question", false, Arrays.asList("question"), Arrays.asList("ASC")));
        final TableInfo _infoSurveyQuestionRule = new TableInfo("survey_question_rule", _columnsSurveyQuestionRule, _foreignKeysSurveyQuestionRule, _indicesSurveyQuestionRule);
        final TableInfo _existingSurveyQuestionRule = TableInfo.read(_db, "survey_question_rule");
        if (!_infoSurveyQuestionRule.equals(_existingSurveyQuestionRule)) {
          return new RoomOpenHelper.ValidationResult(false, "survey_question_rule(com.obletix.room.survey.question.rule.QuestionRuleRoomEntry).\n"
                  + " Expected:\n" + _infoSurveyQuestionRule + "\n"
                  + " Found:\n" + _existingSurveyQuestionRule);
        }
        // Nine columns; the map key for the order column is the plain name, since quoting is only
        // needed inside SQL text.
        final HashMap<String, TableInfo.Column> _columnsSurveyQuestionOption = new HashMap<String, TableInfo.Column>(9);
        _columnsSurveyQuestionOption.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestionOption.put("question", new TableInfo.Column("question", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestionOption.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestionOption.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestionOption.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The not-null flag is true here, matching `order` INTEGER NOT NULL.
        _columnsSurveyQuestionOption.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestionOption.put("is_exclusive", new TableInfo.Column("is_exclusive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestionOption.put("is_label_visible", new TableInfo.Column("is_label_visible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyQuestionOption.put("is_default", new TableInfo.Column("is_default", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyQuestionOption = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSurveyQuestionOption.add(new TableInfo.ForeignKey("survey_question", "CASCADE", "NO ACTION", Arrays.asList("question"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSurveyQuestionOption = new HashSet<TableInfo.Index>(1);
        _indicesSurveyQuestionOption.add(new TableInfo.Index("index_survey_question_option_question", false, Arrays.asList("question"), Arrays.asList("ASC")));
        final TableInfo _infoSurveyQuestionOption = new TableInfo("survey_question_option", _columnsSurveyQuestionOption, _foreignKeysSurveyQuestionOption, _indicesSurveyQuestionOption);
        final TableInfo _existingSurveyQuestionOption = TableInfo.read(_db, "survey_question_option");
        if (!_infoSurveyQuestionOption.equals(_existingSurveyQuestionOption)) {
          return new RoomOpenHelper.ValidationResult(false, "survey_question_option(com.obletix.room.survey.question.option.QuestionOptionRoomEntry).\n"
                  + " Expected:\n" + _infoSurveyQuestionOption + "\n"
                  + " Found:\n" + _existingSurveyQuestionOption);
        }
        // The reminder key is the survey column alone, at position 1.
        final HashMap<String, TableInfo.Column> _columnsSurveyReminder = new HashMap<String, TableInfo.Column>(2);
        _columnsSurveyReminder.put("survey", new TableInfo.Column("survey", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyReminder.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyReminder = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSurveyReminder.add(new TableInfo.ForeignKey("survey", "CASCADE", "NO ACTION", Arrays.asList("survey"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSurveyReminder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveyReminder = new TableInfo("survey_reminder", _columnsSurveyReminder, _foreignKeysSurveyReminder, _indicesSurveyReminder);
        final TableInfo _existingSurveyReminder = TableInfo.read(_db, "survey_reminder");
        if (!_infoSurveyReminder.equals(_existingSurveyReminder)) {
          return new RoomOpenHelper.ValidationResult(false, "survey_reminder(com.obletix.room.survey.reminder.ReminderRoomEntry).\n"
                  + " Expected:\n" + _infoSurveyReminder + "\n"
                  + " Found:\n" + _existingSurveyReminder);
        }
        // Submission ids take key position 1 and are supplied by callers rather than generated.
        final HashMap<String, TableInfo.Column> _columnsSurveySubmission = new HashMap<String, TableInfo.Column>(6);
        _columnsSurveySubmission.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveySubmission.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveySubmission.put("expires", new TableInfo.Column("expires", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveySubmission.put("survey", new TableInfo.Column("survey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveySubmission.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveySubmission.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveySubmission = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSurveySubmission.add(new TableInfo.ForeignKey("survey", "CASCADE", "NO ACTION", Arrays.asList("survey"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSurveySubmission = new HashSet<TableInfo.Index>(1);
        _indicesSurveySubmission.add(new TableInfo.Index("index_survey_submission_survey", false, Arrays.asList("survey"), Arrays.asList("ASC")));
        final TableInfo _infoSurveySubmission = new TableInfo("survey_submission", _columnsSurveySubmission, _foreignKeysSurveySubmission, _indicesSurveySubmission);
        final TableInfo _existingSurveySubmission = TableInfo.read(_db, "survey_submission");
        if (!_infoSurveySubmission.equals(_existingSurveySubmission)) {
          return new RoomOpenHelper.ValidationResult(false, "survey_submission(com.obletix.room.survey.submission.SubmissionRoomEntry).\n"
                  + " Expected:\n" + _infoSurveySubmission + "\n"
                  + " Found:\n" + _existingSurveySubmission);
        }
        // The sync key is the TEXT uid column, not the submission it refers to.
        final HashMap<String, TableInfo.Column> _columnsSurveySync = new HashMap<String, TableInfo.Column>(9);
        _columnsSurveySync.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveySync.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveySync.put("submission", new TableInfo.Column("submission", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveySync.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveySync.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveySync.put("status_type", new TableInfo.Column("status_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveySync.put("status_current", new TableInfo.Column("status_current", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveySync.put("status_total", new TableInfo.Column("status_total", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveySync.put("status_retries", new TableInfo.Column("status_retries", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveySync = new HashSet<TableInfo.ForeignKey>(1);
        // Sync rows reference a submission by id and cascade on delete.
        _foreignKeysSurveySync.add(new TableInfo.ForeignKey("survey_submission", "CASCADE", "NO ACTION", Arrays.asList("submission"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSurveySync = new HashSet<TableInfo.Index>(1);
        _indicesSurveySync.add(new TableInfo.Index("index_survey_sync_submission", false, Arrays.asList("submission"), Arrays.asList("ASC")));
        final TableInfo _infoSurveySync = new TableInfo("survey_sync", _columnsSurveySync, _foreignKeysSurveySync, _indicesSurveySync);
        final TableInfo _existingSurveySync = TableInfo.read(_db, "survey_sync");
        if (!_infoSurveySync.equals(_existingSurveySync)) {
          return new RoomOpenHelper.ValidationResult(false, "survey_sync(com.obletix.room.survey.sync.SurveySyncRoomEntry).\n"
                  + " Expected:\n" + _infoSurveySync + "\n"
                  + " Found:\n" + _existingSurveySync);
        }
        // Reached only when all nineteen tables matched; the null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "28f44099eff41da09d55a0b7590c30a6", "dce9fa899bd0c3fbaeebe1815fc11113");
    // The file name and context come from the database configuration; a null name, as Room uses
    // for in-memory builds, gives a database with no file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory creates the helper. The file is not opened, and the delegate does not
    // run, until a database is first requested from the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every data table the tracker watches so observers registered on any of them are told of
  // writes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are mapped, so changes are tracked directly on the named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The nineteen names here must match the tables in createAllTables; a table missing from this
    // list would never notify its observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "deeplink","in_brain_category","in_brain_survey","poll","poll_option","poll_result","post","post_image","product","product_image","survey","survey_answer","survey_conversation","survey_question","survey_question_rule","survey_question_option","survey_reminder","survey_submission","survey_sync");
  }

  // Empties every data table in one transaction, then checkpoints the write-ahead log and compacts
  // the file.
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread unless the database allows main-thread queries,
    // because the deletes and VACUUM below can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or, on failure, none
      // are.
      super.beginTransaction();
      // Defers foreign key checks to commit time, so the deletes can run in any order, for example
      // poll before poll_option, without an error part-way through; by commit every table is empty
      // and nothing is left to violate.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `deeplink`");
      _db.execSQL("DELETE FROM `in_brain_category`");
      _db.execSQL("DELETE FROM `in_brain_survey`");
      _db.execSQL("DELETE FROM `poll`");
      _db.execSQL("DELETE FROM `poll_option`");
      _db.execSQL("DELETE FROM `poll_result`");
      _db.execSQL("DELETE FROM `post`");
      _db.execSQL("DELETE FROM `post_image`");
      _db.execSQL("DELETE FROM `product`");
      _db.execSQL("DELETE FROM `product_image`");
      _db.execSQL("DELETE FROM `survey`");
      _db.execSQL("DELETE FROM `survey_answer`");
      _db.execSQL("DELETE FROM `survey_conversation`");
      _db.execSQL("DELETE FROM `survey_question`");
      _db.execSQL("DELETE FROM `survey_question_rule`");
      _db.execSQL("DELETE FROM `survey_question_option`");
      _db.execSQL("DELETE FROM `survey_reminder`");
      _db.execSQL("DELETE FROM `survey_submission`");
      _db.execSQL("DELETE FROM `survey_sync`");
      // Marks success only after the last delete; an exception before this line makes
      // endTransaction roll back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in every case, committing only when setTransactionSuccessful was
      // reached.
      super.endTransaction();
      // A full checkpoint moves logged pages into the main file so VACUUM can shrink it; the
      // cursor is closed at once since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller is still inside an outer
      // transaction the compaction is skipped rather than failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each binding interface to the converter classes its implementation reports, so the
  // database can check that every converter those bindings need has been supplied. Fourteen
  // entries, one per getter.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DeeplinkDataBinding.class, DeeplinkDataBinding_Impl.getRequiredConverters());
    _typeConvertersMap.put(CytaTroCategoryDataBinding.class, CytaTroCategoryDataBinding_Impl.getRequiredConverters());
    _typeConvertersMap.put(CytaTroSurveyDataBinding.class, CytaTroSurveyDataBinding_Impl.getRequiredConverters());
    _typeConvertersMap.put(PollDataBinding.class, PollDataBinding_Impl.getRequiredConverters());
    _typeConvertersMap.put(PostDataBinding.class, PostDataBinding_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductDataBinding.class, ProductDataBinding_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductImageDataBinding.class, ProductImageDataBinding_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveyDataBinding.class, SurveyDataBinding_Impl.getRequiredConverters());
    _typeConvertersMap.put(AnswerDataBinding.class, AnswerDataBinding_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationDataBinding.class, ConversationDataBinding_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuestionDataBinding.class, QuestionDataBinding_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReminderDataBinding.class, ReminderDataBinding_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubmissionDataBinding.class, SubmissionDataBinding_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveySyncDataBinding.class, SurveySyncDataBinding_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so the set is always empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations are declared, so the spec map is ignored and an empty list returned;
  // version changes rely on migrations given through the configuration or on destructive rebuilds.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Uses double-checked locking: the unlocked read returns an existing binding with no lock cost,
  // and the synchronized block repeats the null test so that of two threads arriving together only
  // the first creates the binding. The second then finds it set and returns the same object, so
  // every caller shares one instance.
  @Override
  public DeeplinkDataBinding getDeeplinkDataBinding() {
    if (_deeplinkDataBinding != null) {
      return _deeplinkDataBinding;
    } else {
      synchronized(this) {
        if(_deeplinkDataBinding == null) {
          _deeplinkDataBinding = new DeeplinkDataBinding_Impl(this);
        }
        return _deeplinkDataBinding;
      }
    }
  }

  // Same lazy pattern as getDeeplinkDataBinding, all getters locking on this instance, so the
  // first creation of any two bindings is serialised.
  @Override
  public CytaTroCategoryDataBinding getCytaTroCategoryDataBinding() {
    if (_cytaTroCategoryDataBinding != null) {
      return _cytaTroCategoryDataBinding;
    } else {
      synchronized(this) {
        if(_cytaTroCategoryDataBinding == null) {
          _cytaTroCategoryDataBinding = new CytaTroCategoryDataBinding_Impl(this);
        }
        return _cytaTroCategoryDataBinding;
      }
    }
  }

  // Creates its binding once on first call and returns that same object on every later call.
  @Override
  public CytaTroSurveyDataBinding getCytaTroSurveyDataBinding() {
    if (_cytaTroSurveyDataBinding != null) {
      return _cytaTroSurveyDataBinding;
    } else {
      synchronized(this) {
        if(_cytaTroSurveyDataBinding == null) {
          _cytaTroSurveyDataBinding = new CytaTroSurveyDataBinding_Impl(this);
        }
        return _cytaTroSurveyDataBinding;
      }
    }
  }

  // Returns the poll binding; the field and getter names differ, but the once-only creation is the
  // same.
  @Override
  public PollDataBinding getPoll() {
    if (_pollDataBinding != null) {
      return _pollDataBinding;
    } else {
      synchronized(this) {
        if(_pollDataBinding == null) {
          _pollDataBinding = new PollDataBinding_Impl(this);
        }
        return _pollDataBinding;
      }
    }
  }

  // Creates the post binding once, then returns it without locking.
  @Override
  public PostDataBinding getPost() {
    if (_postDataBinding != null) {
      return _postDataBinding;
    } else {
      synchronized(this) {
        if(_postDataBinding == null) {
          _postDataBinding = new PostDataBinding_Impl(this);
        }
        return _postDataBinding;
      }
    }
  }

  // Creates the product binding once, then returns it without locking.
  @Override
  public ProductDataBinding getProduct() {
    if (_productDataBinding != null) {
      return _productDataBinding;
    } else {
      synchronized(this) {
        if(_productDataBinding == null) {
          _productDataBinding = new ProductDataBinding_Impl(this);
        }
        return _productDataBinding;
      }
    }
  }

  // Creates the product image binding once, then returns it without locking.
  @Override
  public ProductImageDataBinding getProductImage() {
    if (_productImageDataBinding != null) {
      return _productImageDataBinding;
    } else {
      synchronized(this) {
        if(_productImageDataBinding == null) {
          _productImageDataBinding = new ProductImageDataBinding_Impl(this);
        }
        return _productImageDataBinding;
      }
    }
  }

  // Creates the survey binding once, then returns it without locking.
  @Override
  public SurveyDataBinding getSurvey() {
    if (_surveyDataBinding != null) {
      return _surveyDataBinding;
    } else {
      synchronized(this) {
        if(_surveyDataBinding == null) {
          _surveyDataBinding = new SurveyDataBinding_Impl(this);
        }
        return _surveyDataBinding;
      }
    }
  }

  // Returns the answer binding, stored in _answerDataBinding despite the getter's name.
  @Override
  public AnswerDataBinding getSurveyAnswer() {
    if (_answerDataBinding != null) {
      return _answerDataBinding;
    } else {
      synchronized(this) {
        if(_answerDataBinding == null) {
          _answerDataBinding = new AnswerDataBinding_Impl(this);
        }
        return _answerDataBinding;
      }
    }
  }

  // Returns the conversation binding, stored in _conversationDataBinding.
  @Override
  public ConversationDataBinding getSurveyConversation() {
    if (_conversationDataBinding != null) {
      return _conversationDataBinding;
    } else {
      synchronized(this) {
        if(_conversationDataBinding == null) {
          _conversationDataBinding = new ConversationDataBinding_Impl(this);
        }
        return _conversationDataBinding;
      }
    }
  }

  // Returns the question binding, stored in _questionDataBinding.
  @Override
  public QuestionDataBinding getSurveyQuestion() {
    if (_questionDataBinding != null) {
      return _questionDataBinding;
    } else {
      synchronized(this) {
        if(_questionDataBinding == null) {
          _questionDataBinding = new QuestionDataBinding_Impl(this);
        }
        return _questionDataBinding;
      }
    }
  }

  // Returns the reminder binding, stored in _reminderDataBinding.
  @Override
  public ReminderDataBinding getSurveyReminder() {
    if (_reminderDataBinding != null) {
      return _reminderDataBinding;
    } else {
      synchronized(this) {
        if(_reminderDataBinding == null) {
          _reminderDataBinding = new ReminderDataBinding_Impl(this);
        }
        return _reminderDataBinding;
      }
    }
  }

  // Returns the submission binding, stored in _submissionDataBinding.
  @Override
  public SubmissionDataBinding getSurveySubmission() {
    if (_submissionDataBinding != null) {
      return _submissionDataBinding;
    } else {
      synchronized(this) {
        if(_submissionDataBinding == null) {
          _submissionDataBinding = new SubmissionDataBinding_Impl(this);
        }
        return _submissionDataBinding;
      }
    }
  }

  // Returns the sync binding, stored in _surveySyncDataBinding; it is the last of the fourteen
  // lazily created bindings.
  @Override
  public SurveySyncDataBinding getSurveySync() {
    if (_surveySyncDataBinding != null) {
      return _surveySyncDataBinding;
    } else {
      synchronized(this) {
        if(_surveySyncDataBinding == null) {
          _surveySyncDataBinding = new SurveySyncDataBinding_Impl(this);
        }
        return _surveySyncDataBinding;
      }
    }
  }
}
