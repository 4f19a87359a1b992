/*
 * Renders the payout tab of the activity list: a swipe-to-refresh page with a dismissable hint
 * banner and three horizontal lists of submitted, approved and paid payouts. The init block runs
 * once per holder: it styles the fixed texts, gives each list a layout manager and its own
 * ActivityPayoutAdapter, and turns hint clicks and pull-to-refresh into Event values emitted on
 * the shared events flow. render then applies one UserActivityTab.Payout state to the views,
 * setting the refresh spinner, hint offset, counters and list contents. Each empty placeholder is
 * toggled only after its list diff is committed, so a recycled holder needs nothing but another
 * render call.
 */
package com.obletix.feature.activity.list.view

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.obletix.feature.activity.list.R
import com.obletix.feature.activity.list.domain.Event
import com.obletix.feature.activity.list.domain.UserActivityTab
import com.obletix.ui.bindView
import com.obletix.ui.gone
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ActivityPayoutTabViewHolder(
    itemView: View,
    private val events: MutableSharedFlow<Event>
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The hint holder's measured height sets how far the payout content is shifted down while the
     * hint shows.
     */
    private val viewPaymentHintHolder: View by bindView(R.id.view_activity_payout_list_tab_payout_hint)
    private val viewPaymentHint: TextView by bindView(R.id.view_activity_payout_list_tab_payout_hint_sub_title)
    private val viewPaymentHintAction: MaterialButton by bindView(R.id.view_activity_payout_list_tab_payout_hint_action)
    private val viewPaymentHintOverlay: View by bindView(R.id.view_activity_payout_list_tab_payout_overlay)

    /**
     * Content that is translated below the hint; its top margin is the value isOffsetForPayment
     * compares.
     */
    private val viewPaymentPayoutContainer: ViewGroup by bindView(R.id.view_activity_payout_list_tab_payout_content)
    private val viewPaymentSubmittedCounter: TextView by bindView(R.id.view_activity_payout_list_tab_payout_submitted_counter)
    private val viewPaymentSubmittedEmpty: View by bindView(R.id.view_activity_payout_list_tab_payout_submitted_empty)
    private val viewPaymentSubmittedContent: RecyclerView by bindView(R.id.view_activity_payout_list_tab_payout_submitted_content)
    private val viewPaymentApprovedCounter: TextView by bindView(R.id.view_activity_payout_list_tab_payout_approved_counter)
    private val viewPaymentApprovedEmpty: TextView by bindView(R.id.view_activity_payout_list_tab_payout_approved_empty)
    private val viewPaymentApprovedContent: RecyclerView by bindView(R.id.view_activity_payout_list_tab_payout_approved_content)
    private val viewPaymentPaidCounter: TextView by bindView(R.id.view_activity_payout_list_tab_payout_paid_counter)
    private val viewPaymentPaidEmpty: TextView by bindView(R.id.view_activity_payout_list_tab_payout_paid_empty)
    private val viewPaymentPaidContent: RecyclerView by bindView(R.id.view_activity_payout_list_tab_payout_paid_content)
    /**
     * Root refresh layout whose spinner follows isRefreshing on every render.
     */
    private val viewPaymentHolder: SwipeRefreshLayout by bindView(R.id.view_activity_payout_list_tab)

    /**
     * One adapter per status column, kept across renders so each submitList diffs against that
     * column's previous list.
     */
    private val submitted = ActivityPayoutAdapter()
    private val approved = ActivityPayoutAdapter()
    private val paid = ActivityPayoutAdapter()

    init {
        val hintText = SpannableString(itemView.context.getString(R.string.activity_list_payments_hint_sub_title))
        // Underline and white colour both span the whole hint string, from 0 to its length.
        hintText.setSpan(UnderlineSpan(), 0, hintText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        hintText.setSpan(ForegroundColorSpan(Color.WHITE), 0, hintText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewPaymentHint.text = hintText
        viewPaymentHintAction.setOnClickListener { events.tryEmit(Event.Click.DismissPaymentHint) }
        viewPaymentHintOverlay.setOnClickListener { events.tryEmit(Event.Click.PaymentHint) }

        // The duration is fetched on its own so it can be both the format argument and the text
        // searched for when applying bold.
        val paidEmptyDuration = "${itemView.context.getString(R.string.activity_list_payments_paid_empty_duration)}"
        val paidEmptyText = SpannableString(itemView.context.getString(R.string.activity_list_payments_paid_empty, paidEmptyDuration))
        // Bold starts at the first occurrence of the duration in the formatted text and covers
        // exactly its length, e.g. a 7-character duration found at index 20 bolds characters 20 to
        // 27.
        paidEmptyText.setSpan(
            StyleSpan(Typeface.BOLD),
            paidEmptyText.indexOf(paidEmptyDuration),
            paidEmptyText.indexOf(paidEmptyDuration) + paidEmptyDuration.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewPaymentPaidEmpty.text = paidEmptyText

        // All three columns scroll horizontally and are not reversed.
        viewPaymentSubmittedContent.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        viewPaymentApprovedContent.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        viewPaymentPaidContent.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

        viewPaymentSubmittedContent.adapter = submitted
        viewPaymentApprovedContent.adapter = approved
        viewPaymentPaidContent.adapter = paid

        // A pull only emits a refresh request; the spinner stops when a later render passes
        // isRefreshing as false.
        viewPaymentHolder.setOnRefreshListener { events.tryEmit(Event.Refresh.Request) }
    }

    /**
     * Every call rewrites all views from the given state, so states can be applied one after
     * another without any reset in between.
     */
    fun render(value: UserActivityTab.Payout) {
        viewPaymentHolder.isRefreshing = value.isRefreshing
        onRenderPaymentHint(value.isPaymentHintVisible)

        // Counters update immediately, while the list contents update only once each adapter
        // finishes its diff.
        viewPaymentSubmittedCounter.text = value.submitted.size.toString()
        viewPaymentApprovedCounter.text = value.approved.size.toString()
        viewPaymentPaidCounter.text = value.paid.size.toString()

        // The commit callback toggles the empty placeholder from the list's non-emptiness after
        // the new items are in place, so both change together.
        submitted.submitList(value.submitted) {
            viewPaymentSubmittedEmpty.gone(value.submitted.isNotEmpty())
        }
        approved.submitList(value.approved) {
            viewPaymentApprovedEmpty.gone(value.approved.isNotEmpty())
        }
        paid.submitList(value.paid) {
            viewPaymentPaidEmpty.gone(value.paid.isNotEmpty())
        }
    }

    // Posted so the hint holder has been measured before its height is used.
    private fun onRenderPaymentHint(isVisible: Boolean) {
        // When the hint is hidden, the content animates back to 0 over 300 ms only if
        // isOffsetForPayment holds; otherwise its translation is left as it is.
        viewPaymentPayoutContainer.post {
            // Example: a 200 px hint holder and a 24 px offset dimension give a translationY of
            // 176.
            if (isVisible) viewPaymentPayoutContainer.translationY = viewPaymentHintHolder.height.toFloat() - itemView.resources.getDimensionPixelOffset(R.dimen.user_activity_payment_hint_offset)
            else if (viewPaymentPayoutContainer.isOffsetForPayment()) viewPaymentPayoutContainer.animate().translationY(0f).setDuration(300).start()
        }
    }

    /**
     * Compares the top margin rather than the current translation against the hint height minus
     * the offset, e.g. a margin of 0 against 176 is true; the cast throws ClassCastException if
     * the layout params are not MarginLayoutParams.
     */
    private fun ViewGroup.isOffsetForPayment(): Boolean = (layoutParams as ViewGroup.MarginLayoutParams).topMargin.toFloat() < viewPaymentHintHolder.height.toFloat() - itemView.resources.getDimensionPixelOffset(R.dimen.user_activity_payment_hint_offset)

}
