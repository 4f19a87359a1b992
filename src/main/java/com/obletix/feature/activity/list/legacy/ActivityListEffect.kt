/*
 * Turns each requested effect into a flow of events for the activity list. Init watches the
 * database and maps each settled change into DataChanged, pairing the parsed list with the summary
 * stored in preferences. Refresh fetches from the API and writes the results to preferences and
 * the database, then emits only RefreshComplete or an error. The fresh data reaches the screen
 * through the Init stream. Navigation emits no events.
 */
package com.obletix.feature.activity.list.legacy

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.ActivityApi
import com.obletix.architecture.FlowEffect
import com.obletix.database.ActivityDatabase
import com.obletix.feature.activity.list.legacy.domain.Effect
import com.obletix.feature.activity.list.legacy.domain.Event
import com.obletix.feature.activity.list.legacy.domain.data.UserActivityParser
import com.obletix.navigation.Navigator
import com.obletix.preferences.feature.ActivityPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class ActivityListEffect(
    private val api: ActivityApi,
    private val database: ActivityDatabase,
    private val navigator: Navigator,
    private val preferences: ActivityPreferences
) : FlowEffect<Effect, Event> {

    private val parser = UserActivityParser()

    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        Effect.Init -> onInit()
        Effect.Refresh -> flow {
            emit(onRefresh())
        }
        is Effect.NavigateToActivity -> flow<Event> {
            navigator.goToUserActivity(effect.activity)
        }.flowOn(Dispatchers.Main)
    }

    /**
     * Debounce keeps only the last value of a burst of writes less than 300 ms apart.
     * distinctUntilChanged then drops a list equal to the one before it.
     */
    private fun onInit(): Flow<Event> = database.changes()
        .debounce(300L)
        .distinctUntilChanged()
        .map { activities ->
            val summary = preferences.summary
            val (list, months) = parser.parse(activities, summary.payout.currency)
            // Sorting descending puts the latest month first.
            Event.DataChanged(summary, list, months.sortedDescending())
        }

    private suspend fun onRefresh(): Event {
        val result = api.getUserActivity()
        if (result is Either.Right) {
            // The summary is stored before the database is replaced, so the DataChanged caused by
            // the replace reads the new summary.
            preferences.summary = result.b.summary
            database.replace(result.b.referrals + result.b.submissions)
        }
        return result.fold(this::onError, { Event.RefreshComplete })
    }

    private fun onError(ex: ApiError): Event {
        return when (ex) {
            // A null message becomes an empty string, so every error still produces an
            // ErrorTriggered event.
            ApiError.AuthenticationError, ApiError.NotFound -> Event.ErrorTriggered(ex.message ?: "")
            is ApiError.ParseError,
            is ApiError.NetworkError -> Event.ErrorTriggered(ex.message ?: "")
            is ApiError.ValidationError -> Event.ErrorTriggered(ex.message)
        }
    }
}
