/*
 * Declares the three roles of the old submission screen. The view offers only edit hints, errors
 * and an exit dialog. The presenter gives the view RxJava sources of survey, submission, settings
 * and questions, plus a call for each user action. The model holds the submission's data, with a
 * synchronous cache beside its Single and Maybe loads.
 */
package com.obletix.submission

import com.obletix.base.architecture.ScreenPresenter
import com.obletix.submission.event.TransactionEvent.MediaSource
import com.obletix.submission.event.TransactionEvent.MediaType
import com.obletix.location.Location
import com.obletix.navigation.MediaScreenConfig
import com.obletix.survey.legacy.Survey
import com.obletix.survey.SurveyTransaction
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Contract of the old screen that lists a submission's questions one after the other, each answered in its row
 * or in the footer: the model keeps the queue of questions, the presenter hands answers to it and opens the
 * media, barcode and preview screens.
 */
interface SurveySubmissionScreen {

    interface View {
        fun showEdit()

        fun showError(error: String)

        /**
         * The caller supplies what saving and deleting do; the view only runs the one the user
         * picks.
         */
        fun showExitDialog(onSave: () -> Unit, onDelete: () -> Unit)
    }

    interface Presenter : ScreenPresenter<View> {
        fun getSurvey(): Single<SurveyResult>

        fun getSubmission(): Maybe<SubmissionResult>

        /**
         * A list returned at once, beside the feed below that emits each new list.
         */
        fun getTransactionList(): List<SurveyTransaction>

        fun getTransactionFeed(): Observable<List<SurveyTransaction>>

        fun getSurveySubmissionSettings(): Single<SurveySubmissionSettings>

        fun onTransactionAnswer(result: AnswerResult)

        /**
         * The id names the question whose row reports that it has been shown.
         */
        fun onTransactionRender(id: Long)

        fun onTransactionEdit(id: Long)

        fun onDisplayMedia(url: String, type: MediaType)

        fun onGetBarcode(id: Long)

        /**
         * The id names the question the media answers; type, config and source choose what is
         * picked and from where.
         */
        fun onGetMedia(id: Long, type: MediaType, config: MediaScreenConfig, source: MediaSource)

        fun onOpenUrl(url: String)

        fun onExitSurvey()

        fun onGoBack()
    }

    interface Model {
        val submissionId: Long

        fun getSurvey(): Maybe<Survey>

        /**
         * Unlike the overload above, which may complete empty, this one yields a survey or an
         * error.
         */
        fun getSurvey(location: Location): Single<Survey>

        fun getSubmission(): Maybe<SubmissionResult>

        fun getSubmissionState(): Single<SubmissionState>

        /**
         * The list held right now, given without the Single of getTransactionList.
         */
        fun getTransactionCache(): List<SurveyTransaction>

        fun getTransactionList(): Single<List<SurveyTransaction>>

        fun getTransaction(id: Long): SurveyTransaction?

        fun setTransaction(transaction: SurveyTransaction): Single<List<SurveyTransaction>>

        /**
         * A Maybe, so setting a status may complete with no result.
         */
        fun setSubmissionStatus(status: SubmissionStatus): Maybe<SubmissionResult>

        fun isSubmissionInProgressOfCancel(): Boolean

        fun getSurveySubmissionSettings(): Single<SurveySubmissionSettings>
    }
}
