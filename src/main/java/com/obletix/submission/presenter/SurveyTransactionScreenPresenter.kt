/*
 * Drives the survey transaction screen. A submission goes through the model's validation, and only
 * a result with no error is passed to the listener, stamped with the current time, before the
 * screen is popped. Barcode, capture, gallery and preview requests go to the navigator, keyed by
 * the question id and by whether the question expects video.
 */
package com.obletix.submission.presenter

import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.log.LogService
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.Navigator
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.SurveyTransactionScreen
import com.obletix.submission.event.TransactionEvent
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyTransaction

import io.reactivex.Single

import org.threeten.bp.OffsetDateTime

class SurveyTransactionScreenPresenter(
    private val log: LogService,
    private val navigator: Navigator,
    private val model: SurveyTransactionScreen.Model,
    private val listener: (SubmissionAnswer) -> Unit
) : AbstractScreenPresenter<Any>(), SurveyTransactionScreen.Presenter {

    override fun getTransaction(): SurveyTransaction = model.transaction

    /**
     * The listener and pop run inside doOnSuccess, so they happen only when the returned Single is
     * subscribed. A result that carries an error still reaches the caller but leaves the screen
     * open.
     */
    override fun onSubmit(value: SubmissionAnswer): Single<SurveyTransaction> = model.validate(value).doOnSuccess {
        if (it.error == null) {
            // The timestamp goes on the submitted value, not on the answer inside the validated
            // transaction.
            listener(value.copy(createdAt = OffsetDateTime.now()))
            navigator.pop()
        }
    }

    override fun onGetBarcode() {
        navigator.getBarcode(model.transaction.question.id)
    }

    override fun onGetMedia(source: TransactionEvent.MediaSource) {
        val id = model.transaction.question.id
        // Any response type other than VIDEO takes the image branch, and sources other than camera
        // or library do nothing.
        if (model.transaction.question.response.type == ResponseType.VIDEO) {
            when (source) {
                TransactionEvent.MediaSource.CAMERA -> {
                    navigator.getCameraVideo(id, MediaScreenConfig.EMPTY)
                }
                TransactionEvent.MediaSource.LIBRARY -> {
                    navigator.getGalleryVideo(id)
                }
                else -> { }
            }
        } else {
            when (source) {
                TransactionEvent.MediaSource.CAMERA -> {
                    navigator.getCameraImage(id, MediaScreenConfig.EMPTY)
                }
                TransactionEvent.MediaSource.LIBRARY -> {
                    navigator.getGalleryImage(id)
                }
                else -> { }
            }
        }
    }

    override fun onMediaClicked() {
        with(model.transaction) {
            if (question.response.type == ResponseType.VIDEO) {
                // A preview opens only when the current answer already holds media of the matching
                // kind. With no answer, nothing happens.
                answer?.video?.also { navigator.goToVideoPreview(it) }
            } else {
                answer?.image?.also { navigator.goToImagePreview(it) }
            }
        }
    }

    override fun onBackClicked() {
        navigator.pop()
    }

}
