package com.obletix.feature.account.delete

import com.obletix.api.feature.UserApi
import com.obletix.architecture.FlowEffect
import com.obletix.config.FeatureConfig
import com.obletix.database.MetaDatabase
import com.obletix.feature.account.delete.domain.Effect
import com.obletix.feature.account.delete.domain.Event
import com.obletix.feature.account.delete.domain.data.AccountDeleteError
import com.obletix.log.LogService
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.preferences.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Deletes the account through the API, or only logs out; either way the stored data is cleared
 * before the screen moves on.
 */
class AccountDeleteEffect(
    private val userApi: UserApi,
    private val metaDatabase: MetaDatabase,
    private val featureConfig: FeatureConfig,
    private val logService: LogService,
    private val navigator: Navigator,
    private val preferences: Preferences
) : FlowEffect<Effect, Event> {

    /**
     * The stored data is cleared only once the API has deleted the account.
     */
    private suspend fun onDelete(): Event = try {
        userApi.delete().fold(
            ifLeft = { error ->
                logService.error(error)
                Event.Error(AccountDeleteError.Api(error))
            },
            ifRight = {
                clear()
                Event.Complete.Delete
            }
        )
    } catch (e: Exception) {
        logService.error(e)
        Event.Error(AccountDeleteError.Unknown(e.message))
    }

    private fun onLogout(): Event {
        clear()
        return Event.Complete.Logout
    }

    private fun clear() {
        metaDatabase.clear()
        preferences.clear()
    }

    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        Effect.LoadData -> flow { emit(Event.DataLoaded(featureConfig.isLogoutEnabled)) }
        Effect.Delete -> flow { emit(onDelete()) }
        Effect.Logout -> flow { emit(onLogout()) }
        // Navigation runs on the main thread and emits no event.
        Effect.Dismiss -> flow<Event> { navigator.pop() }.flowOn(Dispatchers.Main)
        // The back stack is replaced by the single route, with no animation.
        is Effect.Navigate -> flow<Event> {
            withContext(Dispatchers.Main) {
                navigator.set(listOf(Route(effect.destination)), TransitionAnimation.None())
            }
        }
    }
}
