/*
 * Carries out the survey screen's navigation effects. Each branch returns a cold flow that makes
 * one navigator call when collected and emits no events. The feed case hands set a list holding
 * only the feed route. Submission and Reminder each push one route, with slide and dialog
 * animations.
 */
package com.obletix.feature.survey.delegate

import com.obletix.architecture.FlowEffect
import com.obletix.feature.survey.domain.Effect
import com.obletix.feature.survey.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SurveyNavigateEffectDelegate(
    private val navigator: Navigator
) : FlowEffect<Effect.Navigate, Event> {

    override fun effect(navigate: Effect.Navigate): Flow<Event> = when (navigate) {
        // flowOn(Dispatchers.Main) makes the navigator call run on the main thread, whatever
        // dispatcher collects the flow.
        Effect.Navigate.Feed -> onFeed().flowOn(Dispatchers.Main)
        is Effect.Navigate.Submission -> onSubmission(navigate).flowOn(Dispatchers.Main)
        is Effect.Navigate.Reminder -> flow<Event> {
            // Uses the dialog animation for both entering and leaving, with the survey id as the
            // reminder's target.
            navigator.push(Route(Destination.Reminder.Survey(navigate.id), TransitionAnimation.Dialog, TransitionAnimation.Dialog))
        }.flowOn(Dispatchers.Main)
    }

    /**
     * Unlike the other two branches, this calls set with a one-route list rather than push.
     */
    private fun onFeed() = flow<Event> {
        val route = Route(destination = Destination.Home.Feed)
        navigator.set(listOf(route), TransitionAnimation.Default)
    }

    /**
     * Passes the survey and the submission id on to the submission screen, sliding in and out.
     */
    private fun onSubmission(navigate: Effect.Navigate.Submission) = flow<Event> {
        navigator.push(
            Route(
                destination = Destination.Survey.Submission(navigate.survey, navigate.submission),
                enter = TransitionAnimation.Slide(),
                exit = TransitionAnimation.Slide()
            )
        )
    }
}
