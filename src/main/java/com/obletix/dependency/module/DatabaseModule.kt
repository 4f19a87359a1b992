/*
 * Declares the database and storage objects a data-layer implementation must expose, each as a
 * read-only property. Consumers get every store from one object instead of building them
 * separately.
 */
package com.obletix.dependency.module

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
import com.obletix.room.survey.conversation.ConversationDataBinding
import com.obletix.survey.reminder.ReminderStorage
import com.obletix.survey.SurveyStorage
import com.obletix.survey.submission.SubmissionStorage

/**
 * Implementations decide whether each property returns a fresh or a shared object; the interface
 * itself fixes neither.
 */
interface DatabaseModule {
    val achievementDatabase: AchievementDatabase
    val activityDatabase: ActivityDatabase
    val answerDatabase: AnswerDatabase
    val feedDatabase: FeedDatabase
    val metaDatabase: MetaDatabase
    val pollDatabase: PollDatabase
    val postDatabase: PostDatabase
    val productDatabase: ProductDatabase
    val submissionDatabase: SubmissionDatabase
    /**
     * The property is named for submission media but typed as the general MediaDatabase. It is the
     * only MediaDatabase this interface offers.
     */
    val submissionMediaDatabase: MediaDatabase
    val surveyDatabase: SurveyDatabase
    val surveyQuestionDatabase: SurveyQuestionDatabase
    /**
     * This is the only member taken from the room survey package rather than from the database or
     * survey packages.
     */
    val conversationDataBinding: ConversationDataBinding
    /**
     * The last three members are survey-domain storage types rather than *Database types, so one
     * implementation serves both the raw tables and the survey storage layer.
     */
    val reminderStorage: ReminderStorage
    val surveyStorage: SurveyStorage
    val submissionStorage: SubmissionStorage
}
