package com.obletix.submission

import com.obletix.base.architecture.ScreenPresenter
import com.obletix.submission.event.TransactionEvent
import com.obletix.survey.SurveyTransaction
import io.reactivex.Single

/**
 * Contract of the old screen that answers one question of a submission: the model checks an
 * answer, the presenter hands a checked answer back and opens the media and barcode pickers.
 */
interface SurveyTransactionScreen {

    interface Model {
        val transaction: SurveyTransaction

        fun validate(value: SubmissionAnswer): Single<SurveyTransaction>
    }

    interface Presenter : ScreenPresenter<Any> {
        fun getTransaction(): SurveyTransaction

        fun onSubmit(value: SubmissionAnswer): Single<SurveyTransaction>

        fun onGetBarcode()

        fun onGetMedia(source: TransactionEvent.MediaSource)

        fun onMediaClicked()

        fun onBackClicked()
    }
}
