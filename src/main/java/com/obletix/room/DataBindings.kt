/*
 * Declares the Room database as an abstract RoomDatabase that hands out one binding per group of
 * tables. Each binding implementation takes a RoomDatabase in its constructor. The partner survey
 * binding queries the in_brain_category table that the category binding writes, so both bindings
 * must come from the same instance.
 */
package com.obletix.room

import androidx.room.RoomDatabase

import com.obletix.room.cytatro.CytaTroSurveyDataBinding
import com.obletix.room.cytatro.category.CytaTroCategoryDataBinding
import com.obletix.room.navigation.deeplink.DeeplinkDataBinding
import com.obletix.room.poll.PollDataBinding
import com.obletix.room.post.PostDataBinding
import com.obletix.room.product.ProductDataBinding
import com.obletix.room.product.image.ProductImageDataBinding
import com.obletix.room.survey.SurveyDataBinding
import com.obletix.room.survey.answer.AnswerDataBinding
import com.obletix.room.survey.conversation.ConversationDataBinding
import com.obletix.room.survey.question.QuestionDataBinding
import com.obletix.room.survey.reminder.ReminderDataBinding
import com.obletix.room.survey.submission.SubmissionDataBinding
import com.obletix.room.survey.sync.SurveySyncDataBinding

/**
 * The storage database of surveys, their submissions, conversations and sync entries, polls, posts, products,
 * deeplinks and partner surveys; each binding reads and writes its tables of this one database.
 */
abstract class DataBindings : RoomDatabase() {

    abstract val deeplinkDataBinding: DeeplinkDataBinding

    abstract val cytaTroCategoryDataBinding: CytaTroCategoryDataBinding

    /**
     * Reads its category rows itself, using the category binding's read function, so changes to
     * categories also reach its get flow.
     */
    abstract val cytaTroSurveyDataBinding: CytaTroSurveyDataBinding

    abstract val poll: PollDataBinding

    abstract val post: PostDataBinding

    abstract val product: ProductDataBinding

    abstract val productImage: ProductImageDataBinding

    abstract val survey: SurveyDataBinding

    abstract val surveyAnswer: AnswerDataBinding

    abstract val surveyConversation: ConversationDataBinding

    abstract val surveyQuestion: QuestionDataBinding

    abstract val surveyReminder: ReminderDataBinding

    abstract val surveySubmission: SubmissionDataBinding

    abstract val surveySync: SurveySyncDataBinding
}
