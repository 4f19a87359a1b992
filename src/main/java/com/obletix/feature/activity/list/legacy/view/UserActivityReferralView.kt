/*
 * Row for a referral in the activity list. onCreate attaches the click handler to the overlay
 * once, and bind fills the title, status and payout from a UserActivityReferral. bind enables the
 * overlay only when details are available. Payout colour and opacity depend on status, and PAID is
 * the only status shown at full strength.
 */
package com.obletix.feature.activity.list.legacy.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.obletix.activity.UserActivity
import com.obletix.feature.activity.list.legacy.R
import com.obletix.referral.ReferralReference
import com.obletix.referral.ReferralStatus
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.invisible
import com.obletix.ui.setPayout

class UserActivityReferralView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewTitle: TextView by bindView(R.id.view_user_activity_referral_title)
    private val viewInfo: View by bindView(R.id.view_user_activity_referral_info)
    private val viewStatus: TextView by bindView(R.id.view_user_activity_referral_status)
    private val viewPayout: TextView by bindView(R.id.view_user_activity_referral_payout)
    private val viewOverlay: View by bindView(R.id.view_user_activity_referral_overlay)

    /**
     * The handler sits on the overlay, which bind disables for referrals without details, so
     * clicks reach onClick only when details exist.
     */
    fun onCreate(onClick: () -> Unit) {
        viewOverlay.setOnClickListener { onClick() }
    }

    fun bind(value: UserActivity.UserActivityReferral) {
        viewTitle.text = context.getString(R.string.activity_details_screen_referral_entry_title, value.reference.format())
        viewInfo.invisible(!value.isDetailsAvailable)
        viewOverlay.isEnabled = value.isDetailsAvailable
        // STARTED and PENDING share the pending text; any other unmatched status sets an empty
        // string, so a reused row shows no old status.
        when (value.status) {
            ReferralStatus.STARTED, ReferralStatus.PENDING -> viewStatus.setText(R.string.activity_details_screen_referral_status_pending)
            ReferralStatus.COMPLETED -> viewStatus.setText(R.string.activity_details_screen_referral_status_completed)
            ReferralStatus.PAID -> viewStatus.setText(R.string.activity_details_screen_referral_status_paid)
            else -> viewStatus.text = ""
        }
        // An empty payout hides the label, but the label is still coloured and filled by the lines
        // below.
        viewPayout.gone(value.payout.isEmpty)
        viewPayout.setTextColor(getPayoutColor(context, value.status))
        viewPayout.setPayout(value.payout)
        viewPayout.alpha = getAlpha(value.status)
    }

    private fun getPayoutColor(context: Context, status: ReferralStatus): Int = when (status) {
        ReferralStatus.PAID -> ContextCompat.getColor(context, R.color.colorAction)
        else -> ContextCompat.getColor(context, R.color.colorTextPrimary)
    }

    private fun getAlpha(status: ReferralStatus): Float = when (status) {
        ReferralStatus.PAID -> 1f
        else -> 0.3f
    }

    /**
     * Shows the prefix and at most the last four characters of phone: prefix "AB" with phone
     * "98765" gives "AB ... 8765", and a phone of four or fewer characters is shown whole.
     */
    private fun ReferralReference.format(): String = String.format("%s ... %s", prefix, phone.takeLast(4))
}
