/*
 * Shows the status of one user activity, a referral or a story submission, as a title, a
 * description and an underlined support line, and turns taps into screen events. The host calls
 * onCreate for the merged event stream, then render for each new Model. Each render rewrites the
 * views in place, so any view a branch leaves alone keeps what an earlier render set. Title text,
 * description and title color depend on the activity's type and status.
 */
package com.obletix.activity.view

import android.content.Context
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.binaryfork.spanny.Spanny
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.activity.UserActivity
import com.obletix.activity.domain.Event
import com.obletix.activity.domain.Model
import com.obletix.feature.activity.R
import com.obletix.log.Logger
import com.obletix.mobius.ScreenView
import com.obletix.referral.ReferralStatus
import com.obletix.rxjava.SchedulerPool
import com.obletix.submission.SubmissionStatus
import com.obletix.ui.bindView
import io.reactivex.Observable

class ActivityScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<Model, Event> {
    private val viewTitle by bindView<TextView>(R.id.screen_activity_title)
    private val viewDescription by bindView<TextView>(R.id.screen_activity_description)
    private val viewSupport by bindView<TextView>(R.id.screen_activity_support)
    private val viewClose by bindView<TextView>(R.id.screen_activity_close)

    /**
     * A relay emits no terminal events, so it cannot end the merged stream.
     */
    private val events: PublishRelay<Event> = PublishRelay.create()

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        // Taps on the layout that no clickable child handles close the screen, like the close
        // button does.
        val onBackgroundClicked = this.clicks().map { Event.CloseClicked }
        val onSupportClicked = viewSupport.clicks().map { Event.SupportClicked }
        val onCloseClicked = viewClose.clicks().map { Event.CloseClicked }
        // Merged so one subscription gets events from the relay and all three click sources.
        return events
            .mergeWith(onBackgroundClicked)
            .mergeWith(onSupportClicked)
            .mergeWith(onCloseClicked)
    }

    override fun onDestroy() {}

    /**
     * Called for each new model; the in-progress flag is not read here.
     */
    override fun render(model: Model) {
        // Any other activity type leaves the title and description as an earlier render set them.
        when (val activity = model.activity) {
            is UserActivity.UserActivityReferral -> bind(activity)
            is UserActivity.UserActivitySubmission -> bind(activity)
            else -> Unit
        }
        // Rebuilt on each render from the string resource, with one underline span over the whole
        // text.
        val support = Spanny.spanText(context.getString(R.string.help_email), UnderlineSpan())
        viewSupport.text = support
    }

    private fun bind(referral: UserActivity.UserActivityReferral) {
        // The color is set before the status is checked, so even an UNKNOWN status gets the
        // pending title color.
        applyReferralActivityStatusColor(context)
        when (referral.status) {
            ReferralStatus.STARTED,
            ReferralStatus.PENDING -> {
                viewTitle.setText(R.string.activity_details_screen_referral_status_pending)
                viewDescription.setText(R.string.activity_details_screen_referral_status_pending_description)
            }
            ReferralStatus.COMPLETED,
            ReferralStatus.PAID -> {
                viewTitle.setText(R.string.activity_details_screen_referral_status_completed)
                viewDescription.setText(R.string.activity_details_screen_referral_status_completed_description)
            }
            // Only logged: the title and description keep whatever an earlier render showed.
            ReferralStatus.UNKNOWN -> {
                val cause = IllegalArgumentException("Unknown activity referral status $referral")
                Logger.e(cause)
            }
        }
    }

    private fun bind(submission: UserActivity.UserActivitySubmission) {
        // Branches are tried top to bottom and the first match wins; a FINAL submission with a
        // payout, or any other status, changes nothing.
        when {
            submission.status == SubmissionStatus.COMPLETED -> {
                applyActivitySubmissionStatusColor(context)
                viewTitle.setText(R.string.story_info_story_unpaid_yet_title)
                viewDescription.setText(R.string.story_info_story_unpaid_yet_description)
            }
            // FINAL counts as unpaid-completed only while the payout flag is false.
            submission.status == SubmissionStatus.FINAL && !submission.payout.isPayout -> {
                applyActivitySubmissionStatusColor(context)
                viewTitle.setText(R.string.story_info_unpaid_story_completed_title)
                viewDescription.setText(R.string.story_info_unpaid_story_completed_description)
            }
            submission.status == SubmissionStatus.UNPAID -> {
                applyActivitySubmissionStatusColor(context)
                viewTitle.setText(R.string.story_info_pending_title)
                viewDescription.setText(R.string.story_info_pending_description)
            }
            // Rejected submissions get their own title color instead of the pending color.
            submission.status == SubmissionStatus.NOT_APPROVED -> {
                viewTitle.setText(R.string.story_info_rejected_title)
                viewTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextStoryRejected))
                // HTML parsing collapses plain newlines, so each one becomes a line-break tag
                // before parsing.
                val text = resources.getString(R.string.story_info_rejected_description).replace("\n", "<br />")
                viewDescription.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
        }
    }

    private fun applyReferralActivityStatusColor(context: Context) {
        viewTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextStoryPending))
    }

    private fun applyActivitySubmissionStatusColor(context: Context) {
        viewTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextStoryPending))
    }
}
