/*
 * Shows a feedback flow made of landing, feedback and review panels, plus a progress indicator and
 * an overlay, and reports taps as domain events. onCreate merges seven click streams into one Flow
 * of Event, with each tap mapped to a fixed event object. render then passes each view's gone call
 * a flag derived from the Model's progress flag and state.
 */
package com.obletix.feature.feedback

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import com.obletix.architecture.FlowView
import com.obletix.feature.feedback.data.FeedbackState
import com.obletix.feature.feedback.domain.Event
import com.obletix.feature.feedback.domain.Model
import com.obletix.ui.bindView
import com.obletix.ui.gone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import ru.ldralighieri.corbind.view.clicks

/**
 * The generated overloads let the view be inflated from XML with attrs, or built in code from
 * context alone.
 */
internal class FeedbackScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewProgress: View by bindView(R.id.screen_feedback_progress)

    private val viewOverlay: View by bindView(R.id.screen_feedback_overlay)

    private val viewLanding: View by bindView(R.id.screen_feedback_landing)
    private val viewLandingNegative: View by bindView(R.id.screen_feedback_landing_negative)
    private val viewLandingPositive: View by bindView(R.id.screen_feedback_landing_positive)

    private val viewFeedback: View by bindView(R.id.screen_feedback_feedback)
    private val viewFeedbackConfirm: View by bindView(R.id.screen_feedback_feedback_confirm)
    private val viewFeedbackReject: View by bindView(R.id.screen_feedback_feedback_reject)

    private val viewReview: View by bindView(R.id.screen_feedback_review)
    private val viewReviewConfirm: View by bindView(R.id.screen_feedback_review_confirm)
    private val viewReviewReject: View by bindView(R.id.screen_feedback_review_reject)

    /**
     * flattenMerge collects the inner flows concurrently, up to its default limit of 16, so all
     * seven click streams stay active at once.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> = flowOf(
        viewOverlay.clicks().map { Event.Dismiss },

        viewLandingNegative.clicks().map { Event.Landing.Negative },
        viewLandingPositive.clicks().map { Event.Landing.Positive },

        viewFeedbackConfirm.clicks().map { Event.Feedback.Confirm },
        viewFeedbackReject.clicks().map { Event.Feedback.Reject },

        viewReviewConfirm.clicks().map { Event.Review.Confirm },
        viewReviewReject.clicks().map { Event.Review.Reject }

    ).flattenMerge()

    override fun onDestroy() { }

    /**
     * For isInProgress false and state Review, progress, landing and feedback get true and review
     * gets false. With isInProgress true, every panel gets true and progress gets false.
     */
    override fun render(model: Model) {
        viewProgress.gone(model.isInProgress.not())
        viewLanding.gone(model.isInProgress || model.state != FeedbackState.Landing)
        viewFeedback.gone(model.isInProgress || model.state != FeedbackState.Feedback)
        viewReview.gone(model.isInProgress || model.state != FeedbackState.Review)
    }
}
