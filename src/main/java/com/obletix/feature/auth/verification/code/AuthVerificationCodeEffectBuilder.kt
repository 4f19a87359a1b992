/*
 * Turns the verification-code screen's effects into events for a Mobius loop. It requests and
 * checks SMS codes through the auth API, stores the results in registration and token preferences,
 * and drives navigation. build sends each Effect subtype to one handler: network calls run as
 * coroutines wrapped in Rx singles, and navigation runs as consumers on the UI scheduler. The
 * resend countdown comes from the timestamp that onRetry saves, and onLoadData and onInit both
 * read it.
 */
package com.obletix.feature.auth.verification.code

import androidx.annotation.VisibleForTesting
import arrow.core.Either
import com.spotify.mobius.rx2.RxMobius
import com.obletix.api.ApiError
import com.obletix.api.feature.AuthApi
import com.obletix.api.feature.response.GetVerificationCodeResponse
import com.obletix.auth.AuthStep
import com.obletix.feature.auth.verification.code.domain.Effect
import com.obletix.feature.auth.verification.code.domain.Event
import com.obletix.feature.auth.verification.code.domain.data.AuthError
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.preferences.feature.ApiTokenPreferences
import com.obletix.preferences.feature.RegistrationPreferences
import com.obletix.rxjava.SchedulerPool
import com.obletix.telephony.PhoneCountry
import com.obletix.telephony.SmsReceiver
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer
import kotlinx.coroutines.rx2.rxSingle
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import java.util.concurrent.TimeUnit

class AuthVerificationCodeEffectBuilder(
  private val api: AuthApi,
  private val navigator: Navigator,
  private val preferences: RegistrationPreferences,
  private val receiver: SmsReceiver,
  private val schedulers: SchedulerPool,
  private val token: ApiTokenPreferences
) {

  /**
   * flatMapSingle lets several Retry or Submit effects run at once without cancelling earlier
   * calls, so their result events can arrive in any order.
   */
  fun build(): ObservableTransformer<Effect, Event> = RxMobius.subtypeEffectHandler<Effect, Event>()
    .addTransformer(Effect.Init::class.java) { effects -> effects.flatMap { onInit() } }
    .addTransformer(Effect.LoadData::class.java) { effects -> effects.flatMapSingle { rxSingle { onLoadData() } } }
    .addConsumer(Effect.Navigate.ChangePhoneNumber::class.java, Consumer { onChangePhoneNumber() }, schedulers.ui)
    .addTransformer(Effect.Retry::class.java) { effects -> effects.flatMapSingle { rxSingle { onRetry(it.country, it.phone) } } }
    .addTransformer(Effect.Submit::class.java) { effects -> effects.flatMapSingle { rxSingle { onSubmit(it.country, it.phone, it.code) } } }
    .addConsumer(Effect.Navigate.ContactSupport::class.java, Consumer { onNavigateToContactSupport() }, schedulers.ui)
    .addConsumer(Effect.Navigate.NextStep::class.java, Consumer { onNavigateToNextStep() }, schedulers.ui)
    .addConsumer(Effect.Navigate.Splash::class.java, Consumer { onNavigateToSplash() }, schedulers.ui)
    .build()

  /**
   * Ticks every second and emits the remaining seconds only while a retry is allowed and the
   * countdown is not negative. For example, a timestamp 30 s old yields 90. Once 120 s have
   * passed, ticks are dropped, but the interval keeps running for as long as it is subscribed.
   */
  @VisibleForTesting
  internal fun onInit(): Observable<out Event> = Observable.interval(1L, TimeUnit.SECONDS)
    .filter { preferences.isRetryAvailable }
    .map { timer }
    .filter { it >= 0L }
    .map { Event.UpdatedTimer(it) }

  @VisibleForTesting
  internal suspend fun onRetry(country: PhoneCountry, phone: String): Event = when (val response = api.getVerificationCode(country, phone)) {
    is Either.Right -> when (val success = response.b) {
      is GetVerificationCodeResponse.Success -> {
        // The timestamp is saved only on success, so a failed request does not restart the 120
        // second countdown.
        preferences.timestamp = OffsetDateTime.now()
        preferences.isRetryAvailable = success.isRetryAvailable
        preferences.isNewUser = success.isNewUser
        Event.CompletedRetry(success.isRetryAvailable)
      }
      GetVerificationCodeResponse.Blocked -> Event.Error(AuthError.BlockedUser)
      // This response carries no cause, so it is reported as a network error with a null cause.
      GetVerificationCodeResponse.Error -> Event.Error(AuthError.Api(ApiError.NetworkError(null)))
      GetVerificationCodeResponse.InvalidNumber -> Event.Error(AuthError.InvalidNumber)
      GetVerificationCodeResponse.RetryCooldown -> Event.Error(AuthError.RetryCooldown)
      GetVerificationCodeResponse.RetryLimitReached -> Event.Error(AuthError.RetryLimitReached)
    }
    is Either.Left -> Event.Error(AuthError.Api(response.a))
  }

  @VisibleForTesting
  internal suspend fun onSubmit(country: PhoneCountry, phone: String, code: String): Event = when (val response = api.setVerificationCode(country, phone, code)) {
    is Either.Right -> {
      val json = response.b
      if (json.isCodeValid) {
        // The step moves to AGE_INPUT only after the server accepts the code, so an invalid code
        // leaves the stored step unchanged.
        preferences.step = AuthStep.AGE_INPUT
        // An empty token keeps whatever token was stored before.
        if (json.token.isNotEmpty()) token.setApiToken(json.token)
        if (json.refreshToken.isNotEmpty()) token.setApiRefreshToken(json.refreshToken)
        // isNewUser is the value stored by the last successful onRetry, not a value from this
        // response.
        Event.CompletedSubmit(preferences.isNewUser, json.user)
      } else {
        Event.Error(AuthError.InvalidCode)
      }
    }
    is Either.Left -> Event.Error(AuthError.Api(response.a))
  }

  @VisibleForTesting
  internal suspend fun onLoadData(): Event {
    // The SMS receiver is started before the screen gets its data.
    receiver.init()
    return Event.CompletedLoadData(
      country = preferences.country,
      phone = preferences.phone,
      isRetryAvailable = preferences.isRetryAvailable,
      timer = timer
    )
  }

  @VisibleForTesting
  private fun onChangePhoneNumber() {
    // Resets the step and clears the phone before popping, so the previous screen starts again at
    // phone entry.
    preferences.step = AuthStep.PHONE_NUMBER
    preferences.phone = ""
    navigator.pop()
  }

  @VisibleForTesting
  private fun onNavigateToContactSupport() = navigator.push(
    Route(
      destination = Destination.Support.Help,
      enter = TransitionAnimation.Dialog,
      exit = TransitionAnimation.Dialog
    )
  )

  @VisibleForTesting
  private fun onNavigateToNextStep() = navigator.set(
    listOf(
      Route(
        destination = Destination.Auth.UserDetails,
        enter = TransitionAnimation.Slide(),
        exit = TransitionAnimation.Slide()
      )),
    TransitionAnimation.Slide()
  )

  @VisibleForTesting
  private fun onNavigateToSplash() = navigator.set(
    listOf(
      Route(
        destination = Destination.Splash(),
        enter = TransitionAnimation.Slide(),
        exit = TransitionAnimation.Slide()
      )),
    TransitionAnimation.Slide()
  )

  // Seconds left of the 120 second wait since the last code request
  private val timer: Long get() {
    // Duration.seconds is whole seconds. With 125 s elapsed, the result is 120 - 125 = -5, which
    // onInit filters out.
    val duration = Duration.between(preferences.timestamp, OffsetDateTime.now())
    return 120 - duration.seconds
  }
}
