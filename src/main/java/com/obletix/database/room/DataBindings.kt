/*
 * Defines the Room database that exposes one data binding per stored kind: polls, posts, products
 * and their images, achievements, activity, feed charts, surveys, polls and posts, submissions and
 * their media, answers, surveys, survey questions and reminders.
 */
package com.obletix.database.room

import androidx.room.RoomDatabase

import com.obletix.database.room.achievement.AchievementDataBinding
import com.obletix.database.room.activity.ActivityDataBinding
import com.obletix.database.room.answer.AnswerDataBinding
import com.obletix.database.room.feed.FeedChartDataBinding
import com.obletix.database.room.feed.FeedPollDataBinding
import com.obletix.database.room.feed.FeedPostDataBinding
import com.obletix.database.room.feed.FeedSurveyDataBinding
import com.obletix.database.room.poll.PollDataBinding
import com.obletix.database.room.post.PostDataBinding
import com.obletix.database.room.product.ProductDataBinding
import com.obletix.database.room.product.ProductImageDataBinding
import com.obletix.database.room.submission.SubmissionDataBinding
import com.obletix.database.room.submission.SubmissionMediaDataBinding
import com.obletix.database.room.survey.SurveyDataBinding
import com.obletix.database.room.survey.SurveyQuestionDataBinding
import com.obletix.database.room.reminder.ReminderDataBinding

/**
 * Room generates the concrete subclass and supplies each abstract binding property, so callers
 * only read a property to get that table's access object; the Room-backed database classes take
 * one binding in their constructor and do all their reads and writes through it.
 */
abstract class DataBindings: RoomDatabase() {
    abstract val pollDataBinding: PollDataBinding

    abstract val postDataBinding: PostDataBinding

    abstract val productDataBinding: ProductDataBinding

    abstract val productImageDataBinding: ProductImageDataBinding

    abstract val achievementDataBinding: AchievementDataBinding

    abstract val activityDataBinding: ActivityDataBinding

    abstract val feedChartDataBinding: FeedChartDataBinding

    abstract val feedSurveyDataBinding: FeedSurveyDataBinding

    abstract val feedPollDataBinding: FeedPollDataBinding

    abstract val feedPostDataBinding: FeedPostDataBinding

    abstract val submissionDataBinding: SubmissionDataBinding

    abstract val submissionMediaDataBinding: SubmissionMediaDataBinding

    abstract val answerDataBinding: AnswerDataBinding

    abstract val surveyDataBinding: SurveyDataBinding

    abstract val surveyQuestionDataBinding: SurveyQuestionDataBinding

    abstract val surveyReminderDataBinding: ReminderDataBinding

    /**
     * Empties every table in one call through Room's clearAllTables, which Room refuses to run on
     * the main thread; tables remain, only their rows go.
     */
    fun clear() = clearAllTables()
}
