/*
 * Builds two Room databases, each in its own file, and hands out per-entity wrappers over their
 * data bindings through the DatabaseModule interface. Every database and wrapper is a lazy
 * property, so no database is opened until something first reads a getter that needs it. The main
 * database backs most wrappers and the reminder storage, while the storage database backs the
 * survey storage, submission storage and conversation binding. The feed wrapper is built from the
 * poll, post, survey and submission wrappers, so reading feedDatabase also builds those, and they
 * are the same instances the other getters return.
 */
package com.obletix.database.room.dependency

import android.content.Context

import androidx.room.Room

import com.obletix.database.AchievementDatabase
import com.obletix.database.ActivityDatabase
import com.obletix.database.AnswerDatabase
import com.obletix.database.FeedDatabase
import com.obletix.database.MediaDatabase
import com.obletix.database.MetaDatabase
import com.obletix.database.PollDatabase
import com.obletix.database.PostDatabase
import com.obletix.database.ProductDatabase
import com.obletix.database.SubmissionDatabase
import com.obletix.database.SurveyDatabase
import com.obletix.database.SurveyQuestionDatabase
import com.obletix.database.room.DataBindings
import com.obletix.database.room.achievement.RoomAchievementDatabase
import com.obletix.database.room.activity.RoomActivityDatabase
import com.obletix.database.room.answer.RoomAnswerDatabase
import com.obletix.database.room.feed.RoomFeedDatabase
import com.obletix.database.room.feed.delegate.ChartFeedCardDelegate
import com.obletix.database.room.feed.delegate.PollFeedCardDelegate
import com.obletix.database.room.feed.delegate.PostFeedCardDelegate
import com.obletix.database.room.feed.delegate.SurveyFeedCardDelegate
import com.obletix.database.room.meta.RoomMetaDatabase
import com.obletix.database.room.poll.RoomPollDataBase
import com.obletix.database.room.post.RoomPostDataBase
import com.obletix.database.room.product.RoomProductDatabase
import com.obletix.database.room.submission.RoomMediaDatabase
import com.obletix.database.room.submission.RoomSubmissionDatabase
import com.obletix.database.room.survey.RoomSurveyDatabase
import com.obletix.database.room.survey.RoomSurveyQuestionDatabase
import com.obletix.dependency.module.DatabaseModule
import com.obletix.database.room.reminder.RoomReminderStorage
import com.obletix.room.survey.RoomSurveyStorage
import com.obletix.room.survey.conversation.ConversationDataBinding
import com.obletix.room.survey.submission.RoomSubmissionStorage
import com.obletix.survey.SurveyStorage
import com.obletix.survey.submission.SubmissionStorage

class RoomDatabaseModule(private val context: Context) : DatabaseModule {

    /**
     * With fallbackToDestructiveMigration, a schema version change that has no migration makes
     * Room drop and recreate the tables, so locally cached rows are lost rather than the app
     * failing to open the database.
     */
    private val room : DataBindings by lazy {
        Room
            .databaseBuilder(context, DataBindings::class.java, "database-obletix")
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * The storage database of the surveys' submissions, conversations and sync entries, in a file of its own.
     */
    private val storage : com.obletix.room.DataBindings by lazy {
        // Because it has its own file, a destructive rebuild of this database leaves the main
        // database's tables in place, and the reverse.
        Room
            .databaseBuilder(context, com.obletix.room.DataBindings::class.java, "database-obletix-storage")
            .fallbackToDestructiveMigration()
            .build()
    }

    private val achievement : RoomAchievementDatabase by lazy {
        RoomAchievementDatabase(room.achievementDataBinding)
    }

    private val activity : RoomActivityDatabase by lazy {
        RoomActivityDatabase(room.activityDataBinding)
    }

    /**
     * Reading this first forces poll, post, survey and submission, and through survey also
     * surveyQuestion, before the four delegates are built.
     */
    private val feed : RoomFeedDatabase by lazy {
        RoomFeedDatabase(
            ChartFeedCardDelegate(room.feedChartDataBinding),
            PollFeedCardDelegate(room.feedPollDataBinding, poll),
            PostFeedCardDelegate(room.feedPostDataBinding, post),
            SurveyFeedCardDelegate(room.feedSurveyDataBinding, survey, submission)
        )
    }

    /**
     * Takes the whole database rather than a single binding.
     */
    private val meta : RoomMetaDatabase by lazy {
        RoomMetaDatabase(room)
    }

    private val answer : RoomAnswerDatabase by lazy {
        RoomAnswerDatabase(room.answerDataBinding)
    }

    private val poll : RoomPollDataBase by lazy {
        RoomPollDataBase(room.pollDataBinding)
    }

    private val post : RoomPostDataBase by lazy {
        RoomPostDataBase(room.postDataBinding)
    }

    /**
     * Gets the database itself as well as the product and product image bindings.
     */
    private val product : RoomProductDatabase by lazy {
        RoomProductDatabase(room, room.productDataBinding, room.productImageDataBinding)
    }

    /**
     * surveyQuestion is declared below this, but lazy resolves it on first read, so declaration
     * order does not matter.
     */
    private val survey : RoomSurveyDatabase by lazy {
        RoomSurveyDatabase(
            room.surveyDataBinding,
            surveyQuestion
        )
    }

    private val surveyQuestion : RoomSurveyQuestionDatabase by lazy {
        RoomSurveyQuestionDatabase(room.surveyQuestionDataBinding)
    }

    private val submission : RoomSubmissionDatabase by lazy {
        RoomSubmissionDatabase(room.submissionDataBinding)
    }

    private val submissionMedia : RoomMediaDatabase by lazy {
        RoomMediaDatabase(room.submissionMediaDataBinding)
    }

    /**
     * Each getter returns the lazy instance: the first read builds it and later reads return that
     * same object, and the default synchronized lazy builds only one instance when first reads
     * happen at once.
     */
    override val achievementDatabase : AchievementDatabase get() = achievement
    override val activityDatabase : ActivityDatabase get() = activity
    override val answerDatabase : AnswerDatabase get() = answer
    override val feedDatabase : FeedDatabase get() = feed
    override val metaDatabase : MetaDatabase get() = meta
    override val pollDatabase : PollDatabase get() = poll
    override val postDatabase : PostDatabase get() = post
    override val productDatabase : ProductDatabase get() = product
    override val surveyDatabase : SurveyDatabase get() = survey
    override val surveyQuestionDatabase : SurveyQuestionDatabase get() = surveyQuestion
    override val submissionDatabase : SubmissionDatabase get() = submission
    override val submissionMediaDatabase : MediaDatabase get() = submissionMedia
    /**
     * Reads storage on every call; the storage database itself is built only on the first call.
     */
    override val conversationDataBinding : ConversationDataBinding get() = storage.surveyConversation
    /**
     * The survey storage combines two bindings from the storage database, not from the main one.
     */
    override val surveyStorage : SurveyStorage by lazy { RoomSurveyStorage(storage.survey, storage.surveyQuestion) }
    override val submissionStorage : SubmissionStorage by lazy { RoomSubmissionStorage(storage.surveySubmission) }
    /**
     * Unlike the other storages, reminders use a binding from the main database, so the main
     * database's destructive migration also clears them.
     */
    override val reminderStorage by lazy { RoomReminderStorage(room.surveyReminderDataBinding) }

}
