package com.obletix.preferences.communication

import arrow.core.Either
import com.spotify.mobius.rx2.RxMobius
import com.obletix.analytics.Analytics
import com.obletix.api.ApiError
import com.obletix.api.feature.LegalApi
import com.obletix.error.ErrorResult
import com.obletix.legal.UserConsent
import com.obletix.legal.UserConsentCode
import com.obletix.legal.UserConsentStatus
import com.obletix.navigation.Navigator
import com.obletix.preferences.communication.domain.Effect
import com.obletix.preferences.communication.domain.Event
import com.obletix.rxjava.SchedulerPool
import io.reactivex.ObservableTransformer
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import java.net.HttpURLConnection

/**
 * Effect builder attaching handlers to the different effects
 *
 * @param analytics Analytics used to track events released during effects
 * @param api API used for accessing data
 * @param navigator Navigation interface
 * @param scheduler Schedulers used for executing the effects
 */
class CommunicationPreferencesEffectBuilder(
    private val analytics: Analytics,
    private val api: LegalApi,
    private val navigator: Navigator,
    private val scheduler: SchedulerPool
) {
    /**
     * Builds effect with handlers attached
     *
     * @return Effect handlers
     */
    fun build(): ObservableTransformer<Effect, Event> {
        return RxMobius.subtypeEffectHandler<Effect, Event>()
            .addTransformer(Effect.LoadData::class.java) {
                // flatMapSingle runs overlapping requests at once, so their events arrive in
                // completion order, not request order.
                it.flatMapSingle {
                    rxSingle { onLoadData() }
                }
            }.addTransformer(Effect.SetEmailPreference::class.java) {
                it.flatMapSingle {
                    // This `it` is the SetEmailPreference effect, not the outer stream.
                    rxSingle { onSetEmailPreference(it.isAllowed) }
                }
            }.addTransformer(Effect.SetPhonePreference::class.java) {
                it.flatMapSingle {
                    rxSingle { onSetPhonePreference(it.isAllowed) }
                }
            }.addConsumer(Effect.NavigateBack::class.java, {
                // Navigation is moved to the UI scheduler; tracking below has no scheduler and
                // runs on the thread delivering the effect.
                navigator.pop()
            }, scheduler.ui)
            .addConsumer(Effect.TrackEvent::class.java, {
                analytics.track(it.event)
            })
            .build()
    }

    /**
     * Called to load the stored data
     *
     * @return Event for data load complete
     */
    internal suspend fun onLoadData(): Event {
        return api.getUserConsentList().parse()
    }

    /**
     * Called to set the email preference
     *
     * @param allowed Preference for allowing contact via email
     *
     * @return Event for data load complete
     */
    internal suspend fun onSetEmailPreference(allowed: Boolean): Event {
        val consent = UserConsent(
            code = UserConsentCode.EMAIL,
            status = if (allowed) UserConsentStatus.AGREED else UserConsentStatus.REJECTED
        )
        // The list sent back is parsed like a full load, so both flags come from the response: a
        // reply holding only the email entry yields isPhoneAllowed = false.
        return api.setUserConsentList(listOf(consent)).await().parse()
    }

    /**
     * Called to set the phone preference
     *
     * @param allowed Preference for allowing contact via phone
     *
     * @return Event for data load complete
     */
    internal suspend fun onSetPhonePreference(allowed: Boolean): Event {
        val consent = UserConsent(
            code = UserConsentCode.PHONE_NUMBER,
            status = if (allowed) UserConsentStatus.AGREED else UserConsentStatus.REJECTED
        )
        return api.setUserConsentList(listOf(consent)).await().parse()
    }

    /**
     * Parses user consent result into data load event
     *
     * @return Event for data load
     */
    private fun Either<ApiError, List<UserConsent>>.parse(): Event = when (this) {
        is Either.Left -> {
            Event.Error(this.a.toErrorResult())
        }
        is Either.Right -> {
            // A missing entry reads as not allowed, because a null status is never AGREED; if a
            // code appears more than once, only the first entry counts.
            val emailConsent = this.b.firstOrNull { it.code == UserConsentCode.EMAIL }
            val phoneConsent = this.b.firstOrNull { it.code == UserConsentCode.PHONE_NUMBER }
            Event.DataLoadComplete(
                isEmailAllowed = emailConsent?.status == UserConsentStatus.AGREED,
                isPhoneAllowed = phoneConsent?.status == UserConsentStatus.AGREED
            )
        }
    }

    /**
     * Converts an ApiError into a result useful for display in the view
     *
     * @receiver Api error
     * @return Error result which can be displayed
     */
    private fun ApiError.toErrorResult(): ErrorResult {
        val error = this
        return when (error) {
            // An authentication failure is shown as an unknown error with its message.
            ApiError.AuthenticationError -> ErrorResult.Unknown(error.message)
            is ApiError.NetworkError -> ErrorResult.Network
            is ApiError.ParseError -> ErrorResult.Unknown(error.message)
            is ApiError.ValidationError -> ErrorResult.Api(error.message, error.errors, error.code)
            // NotFound has no field errors, so the map is empty and the code is fixed at 404.
            ApiError.NotFound -> ErrorResult.Api(error.message, emptyMap(), HttpURLConnection.HTTP_NOT_FOUND)
            // Exhaustive
        }
    }
}
