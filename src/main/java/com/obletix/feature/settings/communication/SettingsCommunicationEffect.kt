/*
 * Turns each Effect into a cold Flow of Events. Loading and the two preference updates call
 * LegalApi and emit one DataLoadComplete or Error. Back navigation and analytics tracking run a
 * side effect and emit nothing. API results pass through the Either parsers below, so every
 * ApiError becomes Event.Error through toErrorResult.
 */
package com.obletix.feature.settings.communication

import arrow.core.Either
import com.obletix.analytics.Analytics
import com.obletix.api.ApiError
import com.obletix.api.feature.LegalApi
import com.obletix.architecture.FlowTaskHandler
import com.obletix.error.ErrorResult
import com.obletix.preferences.communication.domain.Effect
import com.obletix.feature.settings.communication.domain.Event
import com.obletix.legal.UserConsent
import com.obletix.legal.UserConsentCode
import com.obletix.legal.UserConsentStatus
import com.obletix.navigation.Navigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class SettingsCommunicationEffect(
    private val analytics: Analytics,
    private val api: LegalApi,
    private val navigator: Navigator
): FlowTaskHandler<Effect, Event> {
    /**
     * Each flow is cold, so its API call or side effect runs only when the caller collects it.
     */
    override fun take(task: Effect): Flow<Event> = when(task) {
        Effect.LoadData -> flow { emit(onLoadData()) }
        is Effect.SetEmailPreference -> flow { emit(onSetEmailPreference(task.isAllowed)) }
        is Effect.SetPhonePreference -> flow { emit(onSetPhonePreference(task.isAllowed)) }
        // The explicit type argument is needed because the block emits nothing, and the flow
        // completes empty after popping.
        Effect.NavigateBack -> flow<Event> { onNavigateBack() }
        is Effect.TrackEvent -> flow<Event> { analytics.track(task.event) }
    }

    private suspend fun onLoadData(): Event {
        return api.getUserConsentList().parseList()
    }

    private suspend fun onNavigateBack() {
        // Switches to Dispatchers.Main only for pop, then resumes in the collector's context.
        withContext(Dispatchers.Main) {
            navigator.pop()
        }
    }

    private suspend fun onSetEmailPreference(isEmailPreferenceAllowed: Boolean): Event {
        // Sends a one-item list with only the EMAIL consent, awaits the Rx result and keeps the
        // first returned consent; an empty successful list makes first() throw.
        return api.setUserConsentList(listOf(
            UserConsent(
                code = UserConsentCode.EMAIL,
                status = if (isEmailPreferenceAllowed) UserConsentStatus.AGREED else UserConsentStatus.REJECTED
            ))
        ).await().map { it.first() }.parse()
    }

    private suspend fun onSetPhonePreference(isPhonePreferenceAllowed: Boolean): Event {
        return api.setUserConsentList(listOf(
            UserConsent(
                code = UserConsentCode.PHONE_NUMBER,
                status = if (isPhonePreferenceAllowed) UserConsentStatus.AGREED else UserConsentStatus.REJECTED
            ))
        ).await().map { it.first() }.parse()
    }

    /**
     * Only the preference matching the returned code is passed, so the other one keeps the
     * DataLoadComplete default; an unexpected code yields DataLoadComplete().
     */
    private fun Either<ApiError, UserConsent>.parse(): Event = when(this) {
        is Either.Right -> when(b.code) {
            UserConsentCode.PHONE_NUMBER -> Event.DataLoadComplete(
                phonePreference = b.status == UserConsentStatus.AGREED
            )
            UserConsentCode.EMAIL -> Event.DataLoadComplete(
                emailPreference = b.status == UserConsentStatus.AGREED
            )
            else -> Event.DataLoadComplete()
        }

        is Either.Left -> Event.Error(a.toErrorResult())
    }

    private fun Either<ApiError, List<UserConsent>>.parseList(): Event = when(this) {
        is Either.Right -> {
            // find takes the first matching consent, and a missing code gives null rather than
            // false: [EMAIL AGREED] yields emailPreference true and phonePreference null.
            val emailPreference = this.b.find { it.code == UserConsentCode.EMAIL }?.status?.let {
                it == UserConsentStatus.AGREED
            }
            val phonePreference = this.b.find { it.code == UserConsentCode.PHONE_NUMBER }?.status?.let {
                it == UserConsentStatus.AGREED
            }
            Event.DataLoadComplete(
                emailPreference = emailPreference,
                phonePreference = phonePreference
            )
        }
        is Either.Left -> Event.Error(a.toErrorResult())
    }

    /**
     * NotFound carries no field errors, so it becomes an Api error with an empty map and code 404.
     */
    private fun ApiError.toErrorResult() = when(this) {
        ApiError.AuthenticationError -> ErrorResult.Unknown(this.message)
        is ApiError.NetworkError -> ErrorResult.Network
        is ApiError.ParseError -> ErrorResult.Unknown(this.message)
        is ApiError.ValidationError -> ErrorResult.Api(this.message, errors, code)
        ApiError.NotFound -> ErrorResult.Api(this.message, emptyMap(), 404)
    }
}
