/*
 * Turns each feedback Effect into a flow that runs on the main dispatcher and emits no Event.
 * Every branch first pops the current screen with the navigator. The Review branch then shows the
 * app review, and the Feedback branch then opens feedback by email.
 */
package com.obletix.feature.feedback

import com.obletix.architecture.FlowEffect
import com.obletix.feature.feedback.domain.Effect
import com.obletix.feature.feedback.domain.Event
import com.obletix.navigation.Navigator
import com.obletix.review.AppReview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FeedbackEffect(
    private val navigator: Navigator,
    private val review: AppReview
) : FlowEffect<Effect, Event> {

    /**
     * Each branch runs only its navigation calls, so returning nothing to the update loop is
     * expected.
     */
    override fun effect(effect: Effect): Flow<Event> = when(effect) {
        Effect.Dismiss -> flow<Event> {
            navigator.pop()
        }.flowOn(Dispatchers.Main)
        Effect.Review -> flow<Event> {
            // The screen is popped before the review is shown, so the review appears over the
            // previous screen rather than this one.
            navigator.pop()
            review.show()
        }.flowOn(Dispatchers.Main)
        Effect.Feedback -> flow<Event> {
            navigator.pop()
            navigator.goToFeedbackByEmail()
        }.flowOn(Dispatchers.Main)
    }


}
