/*
 * Drives the payment submission screen, which has a submit button and a footer whose wording
 * depends on the model's payment operator and which contains an underlined, tappable phrase.
 * onCreate merges button clicks, turned into submit events, with events pushed from the footer
 * link into one event flow. render rebuilds the footer text and spans on every model. onDestroy
 * clears the footer text and its movement method.
 */
package com.obletix.feature.submission.payment

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.binaryfork.spanny.Spanny
import com.google.android.material.button.MaterialButton
import com.obletix.architecture.FlowView
import com.obletix.feature.span.DelegateClickableSpan
import com.obletix.feature.submission.payment.domain.Event
import com.obletix.feature.submission.payment.domain.Model
import com.obletix.payment.PaymentOperator
import com.obletix.ui.bindView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf

import ru.ldralighieri.corbind.view.clicks

class SubmissionPaymentScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewSubmit: MaterialButton by bindView(R.id.screen_submission_payment_submit)
    private val viewFooter: TextView by bindView(R.id.screen_submission_payment_footer)

    /**
     * Events pushed from the footer link. With replay = 1, a tap made before anyone collects still
     * reaches the first collector. The extra buffer lets tryEmit succeed while up to five more
     * events are waiting for slow subscribers.
     */
    internal val events = MutableSharedFlow<Event>(
        replay = 1, extraBufferCapacity = 5
    )

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        // flattenMerge collects both sources at the same time, so neither one blocks the other.
        return flowOf(
            SubmitClickFlow(viewSubmit.clicks()),
            events
        ).flattenMerge()
    }

    override fun onDestroy() {
        viewFooter.text = null
        viewFooter.movementMethod = null
    }

    override fun render(model: Model) {
        // The same string is put into the footer format and then searched for, so the spans land
        // on exactly the inserted phrase.
        val owner = resources.getString(R.string.submission_payment_footer_insert)

        val type = when(model.payment) {
            PaymentOperator.PayPal -> R.string.submission_payment_footer_paypal
            PaymentOperator.WeChat -> R.string.submission_payment_footer_ali_pay
            PaymentOperator.AliPay -> R.string.submission_payment_footer_ali_pay
            // Unknown uses the PayPal wording.
            PaymentOperator.Unknown -> R.string.submission_payment_footer_paypal
        }

        // Both spans cover the same phrase: one underlines it, and the other turns taps into a
        // details click.
        viewFooter.text = Spanny(resources.getString(type, owner)).apply {
            findAndSpan(owner) { UnderlineSpan() }
            findAndSpan(owner) {
                DelegateClickableSpan {
                    // tryEmit is used because the span callback cannot suspend.
                    this@SubmissionPaymentScreenView.events.tryEmit(Event.Click.Details)
                }
            }
        }
        // Without LinkMovementMethod, the clickable span would never receive taps.
        viewFooter.movementMethod = LinkMovementMethod.getInstance()
    }
}
