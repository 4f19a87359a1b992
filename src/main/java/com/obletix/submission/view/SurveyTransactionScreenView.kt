/*
 * Shows one survey question and the input widget for its response type, and connects both to a
 * presenter. onCreate binds the presenter's current transaction, which picks the stub layout,
 * inflates it and binds the question, the answer and any error. It then attaches presenter
 * callbacks to whichever input view was inflated. A successful submit returns a transaction that
 * goes through bind again. The stub inflates only on the first read of viewContent, so the first
 * bind's layout choice stays for the view's lifetime.
 */
package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.detaches
import com.obletix.base.architecture.PresenterView
import com.obletix.feature.submission.legacy.R
import com.obletix.rxjava.observer.RxSingleObserver
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.SurveyTransactionScreen
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView

class SurveyTransactionScreenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), PresenterView<SurveyTransactionScreen.Presenter> {

    private val viewActionBarBack: View by bindView(R.id.screen_survey_transaction_actionbar_back)
    private val viewQuestion: SurveyTransactionQuestionView by bindView(R.id.screen_survey_transaction_question)
    private val viewStub: ViewStub by bindView(R.id.screen_survey_transaction_stub)
    /**
     * Inflates the stub on first read, so bind must set layoutResource before anything reads this;
     * later reads return the same inflated view.
     */
    private val viewContent: View by lazy { viewStub.inflate() }

    /**
     * Bind components and methods
     * @param presenter which handles the state
     */
    override fun onCreate(presenter: SurveyTransactionScreen.Presenter) {
        // Runs before the callback wiring below, because the type checks on viewContent need the
        // stub already inflated with the chosen layout.
        bind(presenter.getTransaction())

        viewQuestion.onMediaClicked = { presenter.onMediaClicked() }
        // A submit result is bound back into this view; takeUntil on the first detach event ends
        // the pending request if the view leaves the window first.
        when(val content = viewContent) {
            is SurveySubmitBindView -> content.onSubmit = {
                presenter.onSubmit(it)
                    .takeUntil(detaches().firstOrError())
                    .doOnSuccess { bind(it) }
                    .subscribe(RxSingleObserver())
            }
        }
        // Kept as a second when, because when runs only its first matching branch and one input
        // view may be both a submit view and a barcode or media view.
        when(val content = viewContent) {
            is SurveyTransactionBarcodeView -> content.onCameraClick = { presenter.onGetBarcode() }
            is SurveyTransactionMediaView -> {
                content.onCameraClick = { presenter.onGetMedia(TransactionEvent.MediaSource.CAMERA) }
                content.onLibraryClick = { presenter.onGetMedia(TransactionEvent.MediaSource.LIBRARY) }
            }
        }

        viewActionBarBack.setOnClickListener { presenter.onBackClicked() }
    }

    /**
     * Nothing to release here; the submit subscription ends on detach.
     */
    override fun onDestroy() {}

    /**
     * Bind with the Transaction
     */
    fun onUpdate(transaction: SurveyTransaction): Unit = with(transaction) {
        // A non-null error is shown in a dialog on every update that carries it.
        error?.apply {
            InputErrorDialog(context, context.getString(R.string.survey_error_dialog_title), this).show()
        }
        // The answer falls back to a new SubmissionAnswer for this submission and question id when
        // the transaction has none yet.
        viewQuestion.bind(transaction, isLoading = false)
        (viewContent as? SurveyAnswerBindView)?.bind(answer ?: SubmissionAnswer(submission, question.id), question.response, true)
    }

    /**
     * Inflate stub based on question type and bind with transaction data
     * @param transaction to bind to the question
     */
    fun bind(transaction: SurveyTransaction) = with(transaction) {
        onBindTransition(transaction)
        // Several types share a layout: TEXT, TEXTAREA, PASSWORD and NUMERIC all use the text
        // input, and every ACTION variant uses the action layout.
        when(question.response.type) {
            ResponseType.TEXT -> viewStub.layoutResource = R.layout.view_survey_transaction_input_text
            ResponseType.TEXTAREA -> viewStub.layoutResource = R.layout.view_survey_transaction_input_text
            ResponseType.PASSWORD -> viewStub.layoutResource = R.layout.view_survey_transaction_input_text
            ResponseType.NUMERIC -> viewStub.layoutResource = R.layout.view_survey_transaction_input_text
            ResponseType.CHECKBOX -> viewStub.layoutResource = R.layout.view_survey_transaction_input_checkbox
            ResponseType.RADIO -> viewStub.layoutResource = R.layout.view_survey_transaction_input_checkbox
            ResponseType.ACTION -> viewStub.layoutResource = R.layout.view_survey_transaction_input_action
            ResponseType.ACTION_ACCEPT -> viewStub.layoutResource = R.layout.view_survey_transaction_input_action
            ResponseType.BARCODE -> viewStub.layoutResource = R.layout.view_survey_transaction_input_barcode
            ResponseType.ACTION_CANCEL -> viewStub.layoutResource = R.layout.view_survey_transaction_input_action
            ResponseType.ACTION_CANCEL_RATIONALE -> viewStub.layoutResource = R.layout.view_survey_transaction_input_action
            ResponseType.ACTION_SUBMIT -> viewStub.layoutResource = R.layout.view_survey_transaction_input_action
            ResponseType.IMAGE -> viewStub.layoutResource = R.layout.view_survey_transaction_input_media
            ResponseType.VIDEO -> viewStub.layoutResource = R.layout.view_survey_transaction_input_media
            ResponseType.SELECT -> viewStub.layoutResource = R.layout.view_survey_transaction_input_select
            ResponseType.IMAGE_CHECKBOX -> viewStub.layoutResource = R.layout.view_survey_transaction_input_image_checkbox
            ResponseType.IMAGE_RADIO -> viewStub.layoutResource = R.layout.view_survey_transaction_input_image_checkbox
            ResponseType.SLIDER -> viewStub.layoutResource = R.layout.view_survey_transaction_input_slider
            ResponseType.NONE -> viewStub.layoutResource = R.layout.view_survey_transaction_input_action_none
        }
        (viewContent as? SurveyAnswerBindView)?.bind(answer ?: SubmissionAnswer(submission, question.id), question.response,true)
        // Adds the error dialog and question binding, and binds the answer view a second time with
        // the same values.
        onUpdate(transaction)
    }

    private fun onBindTransition(transaction: SurveyTransaction) {
        // Gives each question its own shared element transition name; for example, question id 42
        // yields survey_question_42.
        viewQuestion.transitionName = "survey_question_%s".format(transaction.question.id)
    }

}
