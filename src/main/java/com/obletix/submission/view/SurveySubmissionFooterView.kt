/*
 * Bottom-sheet footer that shows the answer input for the current survey question and publishes
 * answers as TransactionEvent.OnUpdate on surveyTransactionEvents. Each bind clears the previous
 * input, then picks a handler by response type. Action and none types show an input only for
 * mandatory questions and otherwise submit automatically after 600 ms. Checkbox and radio always
 * show a checkbox input and enable the expand and collapse toggle. BottomSheetBehavior.from throws
 * unless this view is in a CoordinatorLayout with that behavior, so expand, collapse and the
 * toggle need that parent.
 */
package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.view.adapter.input.SurveyTransactionActionNoneView
import com.obletix.submission.view.adapter.input.SurveyTransactionActionView
import com.obletix.submission.view.adapter.input.SurveyTransactionCheckboxView
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.inflate
import com.obletix.ui.visible
import io.reactivex.Observable

class SurveySubmissionFooterView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val viewToggle by bindView<ImageView>(R.id.survey_submission_footer_toggle)
    private val viewContainer by bindView<FrameLayout>(R.id.survey_submission_footer_container)

    /**
     * The behavior is fetched lazily, on first use, so a bind that only adds an input does not
     * need it.
     */
    private val bottomSheet: BottomSheetBehavior<SurveySubmissionFooterView> by lazy {
        BottomSheetBehavior.from(this)
    }
    /**
     * A relay never terminates and delivers only to current subscribers. Answers published before
     * anyone subscribes are lost.
     */
    private val events: PublishRelay<TransactionEvent> = PublishRelay.create()

    /**
     * The relay is exposed as a plain Observable so callers can listen but not push events.
     */
    val surveyTransactionEvents: Observable<TransactionEvent> = events

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.view_survey_submission_footer, this, true)
    }

    fun bind(value: SurveyTransaction) {
        // Clearing happens before the isRendered check, so an unrendered transaction leaves an
        // empty footer with the toggle hidden.
        viewContainer.removeAllViews()
        viewToggle.gone()
        if (value.isRendered.not()) return
        // Response types not listed here show no input at all.
        when (value.question.response.type) {
            ResponseType.ACTION_ACCEPT, ResponseType.ACTION -> onBindAction(value)
            ResponseType.NONE -> onBindNone(value)
            ResponseType.CHECKBOX,
            ResponseType.RADIO -> onBindMultiple(value)
            else -> Unit
        }
    }

    fun expand() {
        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        viewToggle.setImageResource(R.drawable.ic_chevron_down)
    }

    fun collapse() {
        bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        viewToggle.setImageResource(R.drawable.ic_chevron_up)
    }

    private fun onBindAction(transaction: SurveyTransaction) {
        // When there is no stored answer yet, a new one is built from the submission and the
        // question id.
        val answer = transaction.answer ?: SubmissionAnswer(
            transaction.submission,
            transaction.question.id
        )
        // A completed transaction shows nothing and emits nothing.
        if (transaction.isComplete) return
        if (transaction.question.response.isMandatory) {
            val view = inflate(R.layout.view_survey_transaction_input_action) as SurveyTransactionActionView
            // Whatever answer the input submits is forwarded unchanged as an update event.
            view.onSubmit = { events.accept(TransactionEvent.OnUpdate(it)) }
            view.bind(answer, transaction.question.response)
            viewContainer.addView(view)
        } else {
            // Optional questions are answered automatically after a short delay
            postDelayed({ events.accept(TransactionEvent.OnUpdate(answer)) }, 600)
        }
    }

    /**
     * This follows the same steps as onBindAction but inflates the input for the NONE response
     * type.
     */
    private fun onBindNone(transaction: SurveyTransaction) {
        val answer = transaction.answer ?: SubmissionAnswer(
            transaction.submission,
            transaction.question.id
        )
        if (transaction.isComplete) return
        if (transaction.question.response.isMandatory) {
            val view = inflate(R.layout.view_survey_transaction_input_action_none) as SurveyTransactionActionNoneView
            view.onSubmit = { events.accept(TransactionEvent.OnUpdate(it)) }
            view.bind(answer, transaction.question.response)
            viewContainer.addView(view)
        } else {
            // Optional questions get the same 600 ms automatic submission of the stored or new
            // answer.
            postDelayed({ events.accept(TransactionEvent.OnUpdate(answer)) }, 600)
        }
    }

    private fun onBindMultiple(transaction: SurveyTransaction) {
        val answer = transaction.answer ?: SubmissionAnswer(
            transaction.submission,
            transaction.question.id
        )
        if (transaction.isComplete) return
        val view = inflate(R.layout.view_survey_transaction_input_checkbox)
        view as SurveyTransactionCheckboxView
        view.onSubmit = { events.accept(TransactionEvent.OnUpdate(it)) }
        // The transaction's edit-mode flag is passed through to the checkbox input.
        view.bind(answer, transaction.question.response, transaction.isInEditMode)
        // Only multiple-choice inputs enable the toggle. Every bind hides it again first.
        viewToggle.setOnClickListener { toggleFooter() }
        viewToggle.visible()
        viewContainer.addView(view)

        // The error is shown as a long toast on every bind that carries one, and only for checkbox
        // and radio questions.
        transaction.error?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
    }

    /**
     * Any state other than EXPANDED, such as collapsed or dragging, leads to expand.
     */
    private fun toggleFooter() = if (bottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
        collapse()
    } else {
        expand()
    }
}
