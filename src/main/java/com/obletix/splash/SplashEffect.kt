/*
 * Turns splash-screen effects into event flows. Start-up reads the API token and derives two
 * things from it: the maintenance task names to run and the first navigation stack. Maintenance
 * then runs those tasks one by one and reports a result for each. Init always emits exactly one
 * event, either InitComplete or Error, while the Navigate and analytics flows only perform side
 * effects and emit nothing.
 */
package com.obletix.splash

import com.obletix.analytics.Analytics
import com.obletix.api.ApiTokenState
import com.obletix.architecture.FlowEffect
import com.obletix.auth.AuthStep
import com.obletix.error.ApiException
import com.obletix.error.ErrorResult
import com.obletix.log.LogService
import com.obletix.maintenance.Maintenance
import com.obletix.maintenance.TaskError
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.preferences.feature.RegistrationPreferences
import com.obletix.preferences.feature.SplashPreferences
import com.obletix.splash.domain.Effect
import com.obletix.splash.domain.Event
import com.obletix.token.ApiTokenManager
import com.obletix.token.ApiTokenResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withTimeout

internal class SplashEffect(
    private val analytics: Analytics,
    private val log: LogService,
    private val maintenance: Maintenance,
    private val navigator: Navigator,
    private val preferences: SplashPreferences,
    private val registration: RegistrationPreferences,
    private val token: ApiTokenManager
) : FlowEffect<Effect, Event> {

    override fun effect(effect: Effect): Flow<Event> = when(effect) {
        is Effect.Init -> flow { emit(onInit(effect.destination)) }
        is Effect.Navigate -> flow<Event> { onNavigate(effect.destinations) }.flowOn(Dispatchers.Main)
        is Effect.RunMaintenanceTasks -> onRunMaintenanceTasks(effect.tasks)
        is Effect.TrackAnalyticsEvent -> flow { analytics.track(effect.event) }
    }

    private suspend fun onInit(destination: Destination?): Event {
        // A non-null destination is saved before the token is read, so an authenticated user lands
        // on it below; null keeps whatever was stored.
        destination?.let { preferences.destination = it }

        return try {
            val apiToken = token.getApiToken()

            // Authenticated states get all tasks and other known states get only unauthenticated
            // ones. Action also gets unauthenticated tasks, while ABSENT and Error get none.
            val tasks: Set<String> = when (apiToken) {
                is ApiTokenResult.Success -> when (apiToken.token) {
                    ApiTokenState.NORMAL_BEE, ApiTokenState.SUPER_BEE -> maintenance.getTasks(includeAuthenticated = true)
                    ApiTokenState.ANONYMOUS, ApiTokenState.NOT_VERIFIED, ApiTokenState.VERIFIED -> maintenance.getTasks(includeAuthenticated = false)
                    ApiTokenState.ABSENT -> setOf()
                }
                is ApiTokenResult.Action -> maintenance.getTasks(includeAuthenticated = false)
                is ApiTokenResult.Error -> setOf()
            }
            // For example, NOT_VERIFIED with registration step VERIFICATION_CODE yields
            // [PhoneNumber, VerificationCode], so phone entry sits beneath the code screen;
            // ABSENT, Action and Error yield an empty list.
            val targets: List<Destination> =  when (apiToken) {
                is ApiTokenResult.Success -> when (apiToken.token) {
                    ApiTokenState.NORMAL_BEE, ApiTokenState.SUPER_BEE -> listOf(preferences.destination ?: Destination.Home.Feed)
                    ApiTokenState.ANONYMOUS, ApiTokenState.NOT_VERIFIED, ApiTokenState.VERIFIED -> registration.step.toDestinations()
                    ApiTokenState.ABSENT -> listOf()
                }
                is ApiTokenResult.Action -> listOf()
                is ApiTokenResult.Error -> listOf()
            }

            Event.InitComplete(
                destinations = targets,
                tasks = tasks,
                apiToken = apiToken
            )
        } catch (throwable: Throwable) {
            // Failures from the token, the task lookup or preferences are logged and returned as
            // an Error event instead of propagating to the collector.
            log.error(throwable)
            getErrorEvent(throwable)
        }
    }

    private fun onNavigate(destinations: List<Destination>) {
        // Each destination becomes a Route with slide enter and exit animations, and a separate
        // slide animation is passed as set's second argument.
        navigator.set(
            destinations.map { destination -> Route(
                destination = destination,
                enter = TransitionAnimation.Slide(),
                exit = TransitionAnimation.Slide()
            )},
            TransitionAnimation.Slide()
        )
    }

    private fun onRunMaintenanceTasks(tasks: Set<String>): Flow<Event> = flow {
        // Tasks run in sequence, and each has its own try, so one failing or timing-out task does
        // not stop the rest.
        tasks.forEach { task -> try {
            // The 10 second limit applies to each task on its own, not to the whole set.
            withTimeout(10_000L) {
                maintenance
                    .run(task)
                    .fold(
                        { error -> emit(Event.Task.Error(task, error)) },
                        { emit(Event.Task.Complete(task)) }
                    )
            }
        } catch (timeout: TimeoutCancellationException) {
            // This catch must stay above the Throwable one, because TimeoutCancellationException
            // is also a Throwable and would otherwise be reported as an unknown error.
            log.error(timeout)
            emit(Event.Task.Timeout(task))
        } catch (throwable: Throwable) {
            log.error(throwable)
            emit(Event.Task.Error(task, TaskError.Unknown(throwable)))
        } }
    }

    /**
     * An ApiException keeps its message, error list and code, while any other throwable keeps only
     * its message.
     */
    private fun getErrorEvent(throwable: Throwable): Event = when(throwable) {
        is ApiException -> Event.Error(ErrorResult.Api(throwable.message, throwable.errors, throwable.code))
        else -> Event.Error(ErrorResult.Unknown(throwable.message))
    }

    /**
     * Only VERIFICATION_CODE maps to two screens; AGE_INPUT maps to UserDetails.
     */
    private fun AuthStep.toDestinations() = when (this) {
        AuthStep.LANDING -> listOf(Destination.Auth.Landing)
        AuthStep.PHONE_NUMBER -> listOf(Destination.Auth.PhoneNumber)
        AuthStep.VERIFICATION_CODE -> listOf(Destination.Auth.PhoneNumber, Destination.Auth.VerificationCode)
        AuthStep.AGE_INPUT -> listOf(Destination.Auth.UserDetails)
        AuthStep.PARENTAL_CONSENT -> listOf(Destination.Auth.ParentalConsent)
        AuthStep.MARKETING_CONSENT -> listOf(Destination.Auth.MarketingConsent)
    }
}
