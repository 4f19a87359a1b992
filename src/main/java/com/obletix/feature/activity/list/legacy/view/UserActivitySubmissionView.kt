/*
 * Row for a submission in the activity list, built like the referral row. onCreate wires the
 * overlay click, and bind sets the title, status text, info icon and payout from a
 * UserActivitySubmission. The status text depends on both SubmissionStatus and whether the payout
 * is a payout. Colour and opacity depend on status alone, and FINAL is the only status at full
 * strength.
 */
package com.obletix.feature.activity.list.legacy.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.obletix.activity.UserActivity
import com.obletix.feature.activity.list.legacy.R
import com.obletix.submission.SubmissionStatus
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.invisible
import com.obletix.ui.setPayout

class UserActivitySubmissionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewTitle: TextView by bindView(R.id.view_user_activity_submission_title)
    private val viewStatus: TextView by bindView(R.id.view_user_activity_submission_status)
    private val viewInfo: ImageView by bindView(R.id.view_user_activity_submission_info)
    private val viewPayout: TextView by bindView(R.id.view_user_activity_submission_payout)
    private val viewOverlay: View by bindView(R.id.view_user_activity_submission_overlay)

    fun onCreate(onClick: () -> Unit) {
        viewOverlay.setOnClickListener { onClick() }
    }

    fun bind(value: UserActivity.UserActivitySubmission) {
        viewTitle.text = value.title
        // COMPLETED and RESIGN show the same submitted-for-review text. UNPAID and FINAL fall back
        // to the completed text when the payout is not a payout, so FINAL with no payout reads
        // completed rather than paid. Any other status clears the text.
        when (value.status) {
            SubmissionStatus.COMPLETED -> viewStatus.setText(R.string.activity_details_screen_activity_status_submitted_for_review)
            SubmissionStatus.RESIGN -> viewStatus.setText(R.string.activity_details_screen_activity_status_submitted_for_review)
            SubmissionStatus.NOT_APPROVED -> viewStatus.setText(R.string.activity_details_screen_activity_status_not_approved)
            SubmissionStatus.UNPAID -> if (value.payout.isPayout) viewStatus.setText(R.string.activity_details_screen_activity_status_approved_for_payment) else viewStatus.setText(R.string.activity_details_screen_activity_status_completed)
            SubmissionStatus.FINAL -> if (value.payout.isPayout) viewStatus.setText(R.string.activity_details_screen_activity_status_paid) else viewStatus.setText(R.string.activity_details_screen_activity_status_completed)
            else -> viewStatus.text = ""
        }
        // The info icon and the overlay both follow isDetailsAvailable; a disabled overlay does
        // not deliver clicks to the handler set in onCreate.
        viewInfo.invisible(!value.isDetailsAvailable)
        viewOverlay.isEnabled = value.isDetailsAvailable
        viewPayout.gone(value.payout.isEmpty)
        viewPayout.setTextColor(getPayoutColor(context, value.status))
        viewPayout.setPayout(value.payout)
        viewPayout.alpha = getAlpha(value.status)
    }

    private fun getPayoutColor(context: Context, status: SubmissionStatus): Int = when (status) {
        SubmissionStatus.FINAL -> ContextCompat.getColor(context, R.color.colorAction)
        else -> ContextCompat.getColor(context, R.color.colorTextPrimary)
    }

    /**
     * FINAL rows are opaque, and every other status, including UNPAID rows approved for payment,
     * is drawn at 30% opacity.
     */
    private fun getAlpha(status: SubmissionStatus): Float = when (status) {
        SubmissionStatus.FINAL -> 1f
        else -> 0.3f
    }
}
