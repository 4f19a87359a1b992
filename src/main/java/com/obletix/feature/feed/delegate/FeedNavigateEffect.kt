/*
 * Turns each feed navigation effect into a cold flow that, once collected, builds a Route for the
 * requested screen and pushes it on the navigator from the main dispatcher. Survey details open
 * with a transition keyed by survey id, a submission opens with default slides, and the location
 * permission opens as a dialog. None of the flows emit an Event; each completes after its push.
 */
package com.obletix.feature.feed.delegate

import com.obletix.architecture.FlowEffect
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.navigation.data.TransitionDirection
import com.obletix.submission.Submission
import com.obletix.survey.legacy.Survey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal class FeedNavigateEffect(
    private val navigator: Navigator,
) : FlowEffect<Effect.Navigate, Event> {

    /**
     * The when covers every Navigate case, and each branch is a cold flow, so nothing is pushed
     * until collection, and collecting the same flow twice pushes the route twice.
     */
    override fun effect(effect: Effect.Navigate): Flow<Event> = when (val request = effect) {
        is Effect.Navigate.DisplaySurvey -> flow {
            onDisplaySurvey(survey = request.survey)
        }
        is Effect.Navigate.DisplaySubmission -> flow {
            onDisplaySubmission(survey = request.survey, submission = request.submission)
        }
        Effect.Navigate.LocationPermission -> flow {
            onLocationPermission()
        }
    }

    private suspend fun onDisplaySurvey(survey: Survey) {
        // Every identifier ends with the survey id, so survey 7 gives keys such as
        // transition.survey.header.title-7, keeping different surveys' headers apart.
        val animation = TransitionAnimation.Transition(
            identifiers = listOf(
                "transition.survey.header.image-${survey.id}",
                "transition.survey.header.payout-${survey.id}",
                "transition.survey.header.quota-icon-${survey.id}",
                "transition.survey.header.quota-label-${survey.id}",
                "transition.survey.header.title-${survey.id}",
            )
        )
        val route = Route(
            destination = Destination.Survey.Details(survey = survey.id),
            enter = animation,
            exit = TransitionAnimation.Slide(direction = TransitionDirection.Start),
        )
        // Switch to Main so the push runs on the main thread whatever dispatcher collects the
        // flow.
        withContext(Dispatchers.Main) {
            navigator.push(route)
        }
    }

    private suspend fun onDisplaySubmission(survey: Survey, submission: Submission) {
        val route = Route(
            destination = Destination.Survey.Submission(
                survey = survey.id,
                submission = submission.id,
            ),
            enter = TransitionAnimation.Slide(),
            exit = TransitionAnimation.Slide(),
        )
        withContext(Dispatchers.Main) {
            navigator.push(route)
        }
    }

    private suspend fun onLocationPermission() {
        val animation = TransitionAnimation.Dialog
        val route = Route(
            destination = Destination.Permission.Location,
            enter = animation,
            exit = animation
        )
        withContext(Dispatchers.Main) {
            navigator.push(route)
        }
    }
}
