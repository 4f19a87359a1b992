/*
 * Carries out the success screen's effects. GetSurvey reads the survey from the device and emits
 * it as a SurveyState. Back, Activity and Survey only navigate on the main thread and emit
 * nothing.
 */
package com.obletix.feature.submission.success

import com.obletix.architecture.FlowTaskHandler
import com.obletix.database.SurveyDatabase
import com.obletix.feature.submission.success.domain.Effect
import com.obletix.feature.submission.success.domain.Event
import com.obletix.feature.submission.success.domain.SurveyState
import com.obletix.navigation.Destination
import com.obletix.navigation.HomeTab
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Reads the submitted survey from the device; back leads to where the survey was opened.
 */
class SubmissionSuccessEffect(
    private val navigator: Navigator,
    private val survey: SurveyDatabase
) : FlowTaskHandler<Effect, Event> {
    /**
     * Each branch returns its own flow, so only GetSurvey needs a database read and only the
     * navigation ones use the main dispatcher.
     */
    override fun take(task: Effect): Flow<Event> = when (task) {
        is Effect.GetSurvey -> flow {
            // Always emits exactly one event. It is Success with the stored survey, or Error with
            // the same id when none is stored.
            emit(Event.Survey(survey.get(task.id)?.let { SurveyState.Success(task.id, it) } ?: SurveyState.Error(task.id)))
        }
        // Back pops the success screen.
        Effect.Back -> flow<Event> { navigator.pop() }.flowOn(Dispatchers.Main)
        // Activity opens the home screen on its activity list tab.
        Effect.Activity -> flow<Event> { navigator.home(HomeTab.ActivityList) }.flowOn(Dispatchers.Main)
        is Effect.Survey -> flow<Event> { navigator.replace(Route(Destination.Survey.Details(task.id))) }.flowOn(Dispatchers.Main)
    }
}
