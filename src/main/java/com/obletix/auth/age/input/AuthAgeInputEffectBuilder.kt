/*
 * Turns the age-input loop's effects into side effects and result events. build() sends each
 * effect subtype to its handler. Tracking and navigation consume effects and emit nothing.
 * Loading, saving the date and marking under-age each return an Event that goes back into the
 * loop. Registration preferences are shared state: the date of birth and the auth step are written
 * here, and a successful blocking call resets them.
 */
package com.obletix.auth.age.input

import arrow.core.Either
import com.spotify.mobius.rx2.RxMobius
import com.obletix.analytics.Analytics
import com.obletix.api.feature.AuthApi
import com.obletix.auth.AuthStep
import com.obletix.auth.age.input.domain.Effect
import com.obletix.auth.age.input.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.preferences.feature.RegistrationPreferences
import com.obletix.rxjava.SchedulerPool
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer
import kotlinx.coroutines.rx2.rxSingle
import org.threeten.bp.LocalDate

class AuthAgeInputEffectBuilder(
    private val analytics: Analytics,
    private val api: AuthApi,
    private val navigator: Navigator,
    private val preferences: RegistrationPreferences,
    private val schedulers: SchedulerPool
) {

    /**
     * Sends the stored country and phone to the API. Preferences are reset only on Right; a Left
     * leaves them as they are and becomes Event.Error carrying the left value.
     */
    suspend fun onSetUnderAge() : Event {
        val country = preferences.country
        val phone = preferences.phone

        val result = api.setRegistrationBlocked(country, phone)

        when(result) {
            is Either.Right -> preferences.reset()
            is Either.Left -> Unit
        }

        return when(result) {
            is Either.Left -> Event.Error(result.a)
            is Either.Right -> Event.CompletedSetUnderAge
        }
    }

    fun build() : ObservableTransformer<Effect, Event> {
        return RxMobius
            .subtypeEffectHandler<Effect, Event>().apply {
                addConsumer(Effect.TrackAnalyticsEvent::class.java, Consumer { event -> analytics.track(event.event) })
                addTransformer(Effect.LoadData::class.java, ObservableTransformer { it.map { onLoadData() } })
                addTransformer(Effect.SetDate::class.java, ObservableTransformer { it.map { onSetDate(it.date) } })
                // rxSingle bridges the suspend call into a Single, and flatMapSingle lets a second
                // SetUnderAge start before the first one finishes.
                addTransformer(Effect.SetUnderAge::class.java, ObservableTransformer { it.flatMapSingle { rxSingle { onSetUnderAge() } } })

                // Only the navigation consumers are given schedulers.ui; the other handlers get no
                // scheduler here.
                addConsumer(Effect.NavigateToNextStep::class.java, Consumer { onNavigateToNextStep() }, schedulers.ui)
                addConsumer(Effect.NavigateToLanding::class.java, Consumer { onNavigateToLanding() }, schedulers.ui)
                addConsumer(Effect.NavigateToParentalConsent::class.java, Consumer { onNavigateToParentalConsent() }, schedulers.ui)
            }
            .build()
    }

    // Default date of birth offered to the user: twenty years before today
    fun onLoadData() : Event {
        val year = LocalDate.now()
            .minusYears(20)
        return Event.CompletedLoadData(year)
    }

    /**
     * The date is stored without any range check.
     */
    fun onSetDate(date: LocalDate) : Event {
        preferences.dob = date
        return Event.CompletedSetDate
    }

    /**
     * The step is saved before navigating, so the stored step points at marketing consent even if
     * navigation fails.
     */
    private fun onNavigateToNextStep() {
        preferences.step = AuthStep.MARKETING_CONSENT
        val route = Route(Destination.Auth.MarketingConsent, TransitionAnimation.Slide(), TransitionAnimation.Slide())
        navigator.set(listOf(route), TransitionAnimation.Slide())
    }

    private fun onNavigateToParentalConsent() {
        preferences.step = AuthStep.PARENTAL_CONSENT
        val route = Route(Destination.Auth.ParentalConsent, TransitionAnimation.Slide(), TransitionAnimation.Slide())
        navigator.set(listOf(route), TransitionAnimation.Slide())
    }

    /**
     * Unlike the other two navigation handlers, this one leaves preferences.step unchanged.
     */
    private fun onNavigateToLanding() {
        val route = Route(Destination.Auth.Landing, TransitionAnimation.Slide(), TransitionAnimation.Slide())
        navigator.set(listOf(route), TransitionAnimation.Slide())
    }
}
