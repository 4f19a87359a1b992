/*
 * Opens the app's SQLite database through Room's RoomOpenHelper. On a fresh file the delegate runs
 * every statement in CREATE. On each open it hands the connection to RoomDatabase and starts
 * invalidation tracking over TABLES. clearAllTables empties those same tables in one transaction.
 * The get...DataBinding methods give each binding this database instance, so every binding's
 * queries, transactions and change notifications go through the one open helper. TABLES is the
 * single list that dropping, clearing and change tracking share, so a new table has to appear in
 * both TABLES and CREATE.
 */
package com.obletix.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obletix.database.room.achievement.AchievementDataBinding;
import com.obletix.database.room.achievement.AchievementDataBinding_Impl;
import com.obletix.database.room.activity.ActivityDataBinding;
import com.obletix.database.room.activity.ActivityDataBinding_Impl;
import com.obletix.database.room.answer.AnswerDataBinding;
import com.obletix.database.room.answer.AnswerDataBinding_Impl;
import com.obletix.database.room.feed.FeedChartDataBinding;
import com.obletix.database.room.feed.FeedChartDataBinding_Impl;
import com.obletix.database.room.feed.FeedPollDataBinding;
import com.obletix.database.room.feed.FeedPollDataBinding_Impl;
import com.obletix.database.room.feed.FeedPostDataBinding;
import com.obletix.database.room.feed.FeedPostDataBinding_Impl;
import com.obletix.database.room.feed.FeedSurveyDataBinding;
import com.obletix.database.room.feed.FeedSurveyDataBinding_Impl;
import com.obletix.database.room.poll.PollDataBinding;
import com.obletix.database.room.poll.PollDataBinding_Impl;
import com.obletix.database.room.post.PostDataBinding;
import com.obletix.database.room.post.PostDataBinding_Impl;
import com.obletix.database.room.reminder.ReminderDataBinding;
import com.obletix.database.room.reminder.ReminderDataBinding_Impl;
import com.obletix.database.room.product.ProductDataBinding;
import com.obletix.database.room.product.ProductDataBinding_Impl;
import com.obletix.database.room.product.ProductImageDataBinding;
import com.obletix.database.room.product.ProductImageDataBinding_Impl;
import com.obletix.database.room.submission.SubmissionDataBinding;
import com.obletix.database.room.submission.SubmissionDataBinding_Impl;
import com.obletix.database.room.submission.SubmissionMediaDataBinding;
import com.obletix.database.room.submission.SubmissionMediaDataBinding_Impl;
import com.obletix.database.room.survey.SurveyDataBinding;
import com.obletix.database.room.survey.SurveyDataBinding_Impl;
import com.obletix.database.room.survey.SurveyQuestionDataBinding;
import com.obletix.database.room.survey.SurveyQuestionDataBinding_Impl;

/**
 * Room database of this version: one table per entry class, created on first open (a schema
 * change wipes the file, see RoomDatabaseModule), and one lazily created binding per table group.
 * The product tables are those of the newest database (room.DataBindings).
 */
public final class DataBindings_Impl extends DataBindings {
  /**
   * Names of the seventeen app tables, in the same order as their CREATE statements.
   * room_master_table is left out, so dropAllTables and clearAllTables never touch the stored
   * identity hash. The invalidation tracker only reports changes to these names, so a table
   * missing here would be neither cleared, dropped nor observed.
   */
  private static final String[] TABLES = {"achievement", "activity", "feed_chart", "feed_poll",
      "feed_post", "feed_survey", "poll", "post", "product", "product_image", "submission", "submission_answer",
      "submission_chart", "submission_media", "survey", "survey_question", "survey_reminder"};

  /**
   * Run in order by createAllTables: seventeen CREATE TABLE statements matching TABLES, then the
   * master table and its identity row holding "obletix-2". IF NOT EXISTS and INSERT OR REPLACE let
   * the list run over an existing file without failing. submission_answer, submission_chart and
   * submission_media are keyed by (submission, question), so each holds at most one row per
   * question of a submission. product_image points at product's (barcode_type, barcode_value) key
   * with ON DELETE CASCADE, so deleting a product removes its images whenever SQLite enforces
   * foreign keys.
   */
  private static final String[] CREATE = {
      "CREATE TABLE IF NOT EXISTS `achievement` (`type` TEXT NOT NULL, `completed` TEXT, `isRead` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `pending` INTEGER NOT NULL, `target` INTEGER NOT NULL, PRIMARY KEY(`type`))",
      "CREATE TABLE IF NOT EXISTS `activity` (`id` TEXT NOT NULL, `created` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `feed_chart` (`id_cos` TEXT NOT NULL, `created` TEXT NOT NULL, `title` TEXT NOT NULL, `chart` TEXT NOT NULL, PRIMARY KEY(`id_cos`))",
      "CREATE TABLE IF NOT EXISTS `feed_poll` (`id_cos` TEXT NOT NULL, `created` TEXT NOT NULL, `pollId` INTEGER NOT NULL, PRIMARY KEY(`id_cos`))",
      "CREATE TABLE IF NOT EXISTS `feed_post` (`id_cos` TEXT NOT NULL, `created` TEXT NOT NULL, `postId` INTEGER NOT NULL, PRIMARY KEY(`id_cos`))",
      "CREATE TABLE IF NOT EXISTS `feed_survey` (`id_cos` TEXT NOT NULL, `created` TEXT NOT NULL, `surveyId` INTEGER NOT NULL, `submissionId` INTEGER, PRIMARY KEY(`id_cos`))",
      "CREATE TABLE IF NOT EXISTS `poll` (`id` INTEGER NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `post` (`id` INTEGER NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `product` (`barcode_type` TEXT NOT NULL, `barcode_value` TEXT NOT NULL, `brand` TEXT NOT NULL, `manufacturer` TEXT, `product` TEXT NOT NULL, `packaging` TEXT, PRIMARY KEY(`barcode_type`, `barcode_value`))",
      "CREATE TABLE IF NOT EXISTS `product_image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `barcode_type` TEXT NOT NULL, `barcode_value` TEXT NOT NULL, `type` TEXT NOT NULL, `url` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, FOREIGN KEY(`barcode_type`, `barcode_value`) REFERENCES `product`(`barcode_type`, `barcode_value`) ON UPDATE NO ACTION ON DELETE CASCADE )",
      "CREATE TABLE IF NOT EXISTS `submission` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `message` TEXT, `sync_state` TEXT NOT NULL, `sync_timestamp` INTEGER NOT NULL, `sync_retry_count` INTEGER NOT NULL, `sync_progress` REAL NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `submission_answer` (`submission` INTEGER NOT NULL, `question` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `format` TEXT, `value` TEXT, `values` TEXT, `image` TEXT, `image_url` TEXT, `video` TEXT, `video_url` TEXT, `sync_state` TEXT NOT NULL, `sync_timestamp` INTEGER NOT NULL, `sync_retry_count` INTEGER NOT NULL, `sync_progress` REAL NOT NULL, PRIMARY KEY(`submission`, `question`))",
      "CREATE TABLE IF NOT EXISTS `submission_chart` (`submission` INTEGER NOT NULL, `question` INTEGER NOT NULL, `url` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, PRIMARY KEY(`submission`, `question`))",
      "CREATE TABLE IF NOT EXISTS `submission_media` (`submission` INTEGER NOT NULL, `question` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `uri` TEXT NOT NULL, `path` TEXT NOT NULL, `type` INTEGER NOT NULL, `quality` TEXT NOT NULL, `state` INTEGER NOT NULL, `sync_state` TEXT NOT NULL, `sync_timestamp` INTEGER NOT NULL, `sync_retry_count` INTEGER NOT NULL, `sync_progress` REAL NOT NULL, PRIMARY KEY(`submission`, `question`))",
      "CREATE TABLE IF NOT EXISTS `survey` (`id` INTEGER NOT NULL, `created` TEXT NOT NULL, `type` TEXT NOT NULL, `config` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `summary` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` INTEGER NOT NULL, `payout` TEXT NOT NULL, `payout_type` TEXT NOT NULL, `quota` TEXT NOT NULL, `image_quality` TEXT NOT NULL, `video_quality` TEXT NOT NULL, `is_image_required` INTEGER NOT NULL, `is_video_required` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `survey_question` (`id` INTEGER NOT NULL, `survey` INTEGER NOT NULL, `order` INTEGER NOT NULL, `type` TEXT NOT NULL, `label` TEXT NOT NULL, `config` TEXT NOT NULL, `response` TEXT NOT NULL, `rules` TEXT NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `survey_reminder` (`survey` INTEGER NOT NULL, `time` TEXT NOT NULL, PRIMARY KEY(`survey`))",
      "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
      "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'obletix-2')"};

  /**
   * Each binding is made on first request by its synchronized getter and kept for the life of this
   * database object; null means not yet asked for.
   */
  private AchievementDataBinding _achievementDataBinding;

  private ActivityDataBinding _activityDataBinding;

  private AnswerDataBinding _answerDataBinding;

  private FeedChartDataBinding _feedChartDataBinding;

  private FeedPollDataBinding _feedPollDataBinding;

  private FeedPostDataBinding _feedPostDataBinding;

  private FeedSurveyDataBinding _feedSurveyDataBinding;

  private PollDataBinding _pollDataBinding;

  private PostDataBinding _postDataBinding;

  private SubmissionDataBinding _submissionDataBinding;

  private SubmissionMediaDataBinding _submissionMediaDataBinding;

  private SurveyDataBinding _surveyDataBinding;

  private SurveyQuestionDataBinding _surveyQuestionDataBinding;

  private ReminderDataBinding _surveyReminderDataBinding;

  private ProductDataBinding _productDataBinding;

  private ProductImageDataBinding _productImageDataBinding;

  /**
   * Room calls this while setting the database up. The configuration supplies the context, file
   * name and helper factory, and the callback below decides what happens on create, drop and open.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Schema version 1 and the identity hash "obletix-2" are what RoomOpenHelper compares against
    // the file's stored version and master-table row when it is opened. The hash is given twice,
    // as current and legacy hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Executes CREATE statement by statement on the connection RoomOpenHelper passes in, so
        // the tables come first and the identity row last.
        for (String _sql : CREATE) {
          _db.execSQL(_sql);
        }
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // IF EXISTS lets a file that lacks some of these tables be dropped without an error
        // stopping the loop halfway.
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      // Nothing more is needed once the tables exist, so this stays empty.
      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // Keeps the opened connection in RoomDatabase's field, then sets up the invalidation
        // tracker on it. From then on, the Flow and Flowable queries that bindings build are
        // notified of writes to TABLES.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    }, "obletix-2", "obletix-2");
    // Builds the platform open helper under the configured file name with the callback above. The
    // file is only created or opened when a readable or writable database is first requested, and
    // a null name gives an in-memory database.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
        .builder(configuration.context).name(configuration.name).callback(_openCallback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Tracks exactly the names in TABLES; a write to any of them reruns the observing queries that
    // read from it.
    return new InvalidationTracker(this, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    // getWritableDatabase opens the file first if nothing has opened it yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction wraps all the deletes. If any DELETE throws, endTransaction runs without
      // setTransactionSuccessful and rolls every table back, so the tables are never left half
      // cleared.
      super.beginTransaction();
      for (String _table : TABLES) {
        // DELETE rather than DROP keeps each table's schema and removes only its rows.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not a delete threw, so the transaction is always closed and the connection
      // is not left inside it.
      super.endTransaction();
    }
  }

  /**
   * Creates the achievement binding on the first call and returns that same object afterwards. It
   * is synchronized so two threads calling at once cannot build two bindings over this database.
   * The remaining getters follow the same pattern.
   */
  @Override
  public synchronized AchievementDataBinding getAchievementDataBinding() {
    if (_achievementDataBinding == null) _achievementDataBinding = new AchievementDataBinding_Impl(this);
    return _achievementDataBinding;
  }

  @Override
  public synchronized ActivityDataBinding getActivityDataBinding() {
    if (_activityDataBinding == null) _activityDataBinding = new ActivityDataBinding_Impl(this);
    return _activityDataBinding;
  }

  @Override
  public synchronized AnswerDataBinding getAnswerDataBinding() {
    if (_answerDataBinding == null) _answerDataBinding = new AnswerDataBinding_Impl(this);
    return _answerDataBinding;
  }

  @Override
  public synchronized FeedChartDataBinding getFeedChartDataBinding() {
    if (_feedChartDataBinding == null) _feedChartDataBinding = new FeedChartDataBinding_Impl(this);
    return _feedChartDataBinding;
  }

  @Override
  public synchronized FeedPollDataBinding getFeedPollDataBinding() {
    if (_feedPollDataBinding == null) _feedPollDataBinding = new FeedPollDataBinding_Impl(this);
    return _feedPollDataBinding;
  }

  @Override
  public synchronized FeedPostDataBinding getFeedPostDataBinding() {
    if (_feedPostDataBinding == null) _feedPostDataBinding = new FeedPostDataBinding_Impl(this);
    return _feedPostDataBinding;
  }

  @Override
  public synchronized FeedSurveyDataBinding getFeedSurveyDataBinding() {
    if (_feedSurveyDataBinding == null) _feedSurveyDataBinding = new FeedSurveyDataBinding_Impl(this);
    return _feedSurveyDataBinding;
  }

  @Override
  public synchronized PollDataBinding getPollDataBinding() {
    if (_pollDataBinding == null) _pollDataBinding = new PollDataBinding_Impl(this);
    return _pollDataBinding;
  }

  @Override
  public synchronized PostDataBinding getPostDataBinding() {
    if (_postDataBinding == null) _postDataBinding = new PostDataBinding_Impl(this);
    return _postDataBinding;
  }

  @Override
  public synchronized ProductDataBinding getProductDataBinding() {
    if (_productDataBinding == null) _productDataBinding = new ProductDataBinding_Impl(this);
    return _productDataBinding;
  }

  @Override
  public synchronized ProductImageDataBinding getProductImageDataBinding() {
    if (_productImageDataBinding == null) _productImageDataBinding = new ProductImageDataBinding_Impl(this);
    return _productImageDataBinding;
  }

  @Override
  public synchronized SubmissionDataBinding getSubmissionDataBinding() {
    if (_submissionDataBinding == null) _submissionDataBinding = new SubmissionDataBinding_Impl(this);
    return _submissionDataBinding;
  }

  @Override
  public synchronized SubmissionMediaDataBinding getSubmissionMediaDataBinding() {
    if (_submissionMediaDataBinding == null) _submissionMediaDataBinding = new SubmissionMediaDataBinding_Impl(this);
    return _submissionMediaDataBinding;
  }

  @Override
  public synchronized SurveyDataBinding getSurveyDataBinding() {
    if (_surveyDataBinding == null) _surveyDataBinding = new SurveyDataBinding_Impl(this);
    return _surveyDataBinding;
  }

  @Override
  public synchronized SurveyQuestionDataBinding getSurveyQuestionDataBinding() {
    if (_surveyQuestionDataBinding == null) _surveyQuestionDataBinding = new SurveyQuestionDataBinding_Impl(this);
    return _surveyQuestionDataBinding;
  }

  /**
   * Serves the survey_reminder binding under the type ReminderDataBinding, created on first call
   * like the others.
   */
  @Override
  public synchronized ReminderDataBinding getSurveyReminderDataBinding() {
    if (_surveyReminderDataBinding == null) _surveyReminderDataBinding = new ReminderDataBinding_Impl(this);
    return _surveyReminderDataBinding;
  }
}
