/*
 * Turns user-profile effects into flows of events. Loading and saving go through the user API,
 * store the returned profile in user preferences and map API failures to per-field profile errors.
 * Avatar changes compress the chosen image, upload it and report its URL. Logout clears the
 * database and preferences before resetting navigation to the splash screen. Each call to effect
 * builds a new cold flow, so no work starts until it is collected.
 */
package com.obletix.user.profile

import android.net.Uri

import arrow.core.Either
import arrow.core.flatMap

import com.obletix.analytics.Analytics
import com.obletix.api.ApiError
import com.obletix.api.feature.UserApi
import com.obletix.architecture.FlowEffect
import com.obletix.compression.ImageCompressor
import com.obletix.database.MetaDatabase
import com.obletix.media.MediaQuality
import com.obletix.navigation.Destination
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.preferences.Preferences
import com.obletix.preferences.feature.UserPreferences
import com.obletix.remote.RemoteError
import com.obletix.remote.RemoteStorage
import com.obletix.remote.UploadBucket
import com.obletix.share.ShareHelper
import com.obletix.storage.MediaStorage
import com.obletix.translation.ReferralTranslations
import com.obletix.user.UserProfile
import com.obletix.user.profile.data.ProfileError
import com.obletix.user.profile.domain.Effect
import com.obletix.user.profile.domain.Event

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class UserProfileEffect(
    private val analytics: Analytics,
    private val api: UserApi,
    private val database: MetaDatabase,
    private val image: ImageCompressor,
    private val navigator: Navigator,
    private val preferences: Preferences,
    private val remote: RemoteStorage,
    private val share: ShareHelper,
    private val storage: MediaStorage,
    private val translations: ReferralTranslations,
    private val user: UserPreferences
) : FlowEffect<Effect, Event> {

    /**
     * The profile is cached only on success, before the response is folded into either an Error
     * event or a DataChanged event.
     */
    private suspend fun onLoadData() = api.get().also { response ->
        if (response is Either.Right) { user.profile = response.b }
    }.fold(
        ifLeft = { error -> Event.Error(getError(error)) },
        ifRight = { profile -> Event.DataChanged(profile) }
    )

    /**
     * On success the saved profile is both cached and passed to analytics identify; a failure
     * becomes an Error event and leaves the cache untouched.
     */
    private suspend fun onSave(profile: UserProfile) = api.update(profile).also { response ->
        if (response is Either.Right) { user.profile = response.b; analytics.identify(response.b) }
    }.fold(
        ifLeft = { error -> Event.Error(getError(error)) },
        ifRight = { profile -> Event.DataChanged(profile) }
    )

    private suspend fun onSetAvatar(uri: Uri): Event {
        val file = storage.newImageFile()
        // Compression failures are wrapped as RemoteError.Unknown with their message so they share
        // the upload's error type. The upload runs only if compression succeeded, under a fresh
        // random UUID name ending in .png.
        val response = image.compress(uri, file, MediaQuality.HIGH)
            .mapLeft { error -> RemoteError.Unknown(error.message) }
            .flatMap { image ->
                remote.upload(
                    image,
                    UUID.randomUUID().toString() + ".png",
                    UploadBucket.PROFILE
                )
            }
            .fold(
                ifLeft = { error ->
                    when (error) {
                        is RemoteError.Api -> Event.Error(ProfileError(error.error.message))
                        is RemoteError.Unknown -> Event.Error(ProfileError(error.message))
                        is RemoteError.Storage -> Event.Error(ProfileError(error.error.toString()))
                    }
                },
                ifRight = { url -> Event.Modified.Avatar(url) }
            )
        return response
    }

    /**
     * Local data is cleared first. Only the navigation step switches to the main thread, where the
     * whole back stack is replaced by a single splash route with no transition animation.
     */
    private suspend fun onLogout() {
        database.clear()
        preferences.clear()
        withContext(Dispatchers.Main) {
            navigator.set(
                listOf(Route(Destination.Splash())),
                TransitionAnimation.None()
            )
        }
    }

    /**
     * Non-validation errors carry only their message. Validation errors are split by server key,
     * so each key fills its matching field and an absent key yields null. For example, a map
     * holding only "email" sets email and leaves every other field null. Keys are read as spelled,
     * so "paypalEmail" fills payment and "referalCode" fills referral.
     */
    private fun getError(error: ApiError): ProfileError = when (error) {
        is ApiError.AuthenticationError -> ProfileError(error.message)
        is ApiError.NetworkError -> ProfileError(error.message)
        is ApiError.NotFound -> ProfileError(error.message)
        is ApiError.ParseError -> ProfileError(error.message)
        is ApiError.ValidationError -> ProfileError(
            error = error.errors["base"],
            firstName = error.errors["firstName"],
            lastName = error.errors["lastName"],
            avatarUrl = error.errors["avatarUrl"],
            payment = error.errors["paypalEmail"],
            email = error.errors["email"],
            gender = error.errors["gender"],
            dateOfBirth = error.errors["dateOfBirth"],
            referral = error.errors["referalCode"]
        )
    }

    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        // Navigator and share effects emit no events; flowOn runs their calls on the main
        // dispatcher.
        Effect.GetGalleryImage -> flow<Event> { navigator.getGalleryImage(0L) }.flowOn(Dispatchers.Main)
        Effect.GetCameraImage -> flow<Event> { navigator.getCameraImage(0L, MediaScreenConfig.EMPTY) }.flowOn(Dispatchers.Main)
        is Effect.GetPaymentOperator -> flow<Event> { navigator.getPaymentOperator(effect.operators) }.flowOn(Dispatchers.Main)
        // Logout emits nothing, and its clearing runs in the collector's context.
        Effect.Logout -> flow<Event> { onLogout() }
        // Load, save and avatar effects each emit exactly one event, either the result or an
        // Error.
        Effect.LoadData -> flow { emit(onLoadData()) }
        is Effect.Save -> flow { emit(onSave(effect.profile)) }
        is Effect.SetAvatar -> flow { emit(onSetAvatar(effect.value)) }
        is Effect.TrackEvent -> flow<Event> { analytics.track(effect.event) }
        is Effect.InviteReferralShare -> flow<Event> { share.text(translations.getReferralInviteMessage(effect.code)) }.flowOn(Dispatchers.Main)
    }

}
