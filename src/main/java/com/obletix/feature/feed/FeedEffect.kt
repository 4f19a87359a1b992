/*
 * Turns each feed Effect into a Flow of Events. Chart, navigation, poll and post effects go to
 * delegate objects, and the rest are handled here, mostly by suspend functions that emit one Event
 * each. Init is the long-lived stream: it merges PayPal banner visibility from the user profile
 * with the stored feed cards, which are cleaned, filtered and sorted. Refresh and dismiss only
 * change the feed database and the server. The updated card list reaches the UI through the Init
 * stream, so Init must be collected for refresh results to show.
 */
package com.obletix.feature.feed

import android.Manifest

import arrow.core.Either

import com.obletix.analytics.Analytics
import com.obletix.api.ApiError
import com.obletix.api.feature.FeedApi
import com.obletix.api.feature.PollApi
import com.obletix.api.feature.PostApi
import com.obletix.architecture.FlowEffect
import com.obletix.config.FeatureConfig
import com.obletix.database.FeedDatabase
import com.obletix.database.PostDatabase
import com.obletix.feature.feed.data.FeedCardComparator
import com.obletix.feature.feed.delegate.FeedChartEffect
import com.obletix.feature.feed.delegate.FeedNavigateEffect
import com.obletix.feature.feed.delegate.FeedPollEffect
import com.obletix.feature.feed.delegate.FeedPostEffect
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.domain.data.FeedError
import com.obletix.feature.feed.domain.data.LocationState
import com.obletix.feed.FeedCard
import com.obletix.location.Location
import com.obletix.location.LocationError
import com.obletix.location.LocationService
import com.obletix.log.LogService
import com.obletix.navigation.HomeTab
import com.obletix.navigation.Navigator
import com.obletix.payment.PaymentOperator
import com.obletix.permission.PermissionManager
import com.obletix.permission.RequestPermissionResult
import com.obletix.post.Post
import com.obletix.preferences.feature.FeedPreferences
import com.obletix.preferences.feature.UserPreferences
import com.obletix.share.ShareHelper
import com.obletix.submission.SubmissionStatus

import java.util.Comparator
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.reactive.asFlow

/**
 * apiPoll, apiPost and databasePost are plain parameters because they are only used to build the
 * delegates below.
 */
internal class FeedEffect(
  private val analytics: Analytics,
  private val apiFeed: FeedApi,
  apiPoll: PollApi,
  apiPost: PostApi,
  private val databaseFeed: FeedDatabase,
  databasePost: PostDatabase,
  private val feature: FeatureConfig,
  private val location: LocationService,
  private val log: LogService,
  private val navigator: Navigator,
  private val preferences: FeedPreferences,
  private val permission: PermissionManager,
  private val share: ShareHelper,
  private val user: UserPreferences
) : FlowEffect<Effect, Event> {

  private val chart = FeedChartEffect(
    navigator = navigator,
    share = share
  )

  private val navigate = FeedNavigateEffect(
    navigator = navigator
  )

  /**
   * The poll delegate is given databaseFeed, the same database whose changes onInit observes, not
   * databasePost.
   */
  private val poll = FeedPollEffect(
    api = apiPoll,
    database = databaseFeed,
    location = location,
    log = log
  )

  private val post = FeedPostEffect(
    api = apiPost,
    database = databasePost,
    log = log,
    navigator = navigator,
    share = share
  )


  /**
   * Orders the already filtered cards inside each DataChanged event.
   */
  private val comparator: Comparator<FeedCard> = FeedCardComparator()

  /**
   * Every branch returns a cold flow, so nothing runs until it is collected. Branches built with
   * flow<Event> and no emit do their side effect and then complete without producing an Event.
   */
  override fun effect(effect: Effect): Flow<Event> = when (effect) {
    is Effect.Init              -> onInit()
    is Effect.Chart             -> chart.effect(effect)
    is Effect.Navigate          -> navigate.effect(effect)
    is Effect.Poll              -> poll.effect(effect)
    is Effect.Post              -> post.effect(effect)
    is Effect.GetLocationPermission -> flow { emit(onGetLocationPermission(effect.skipRationale)) }
    is Effect.GetLocation       -> flow { emit(onGetLocation(effect.skipCache)) }
    is Effect.Refresh           -> flow { emit(onRefresh(effect.location)) }
    is Effect.DismissCard       -> flow { emit(onDismissCard(effect.id)) }
    is Effect.ShareImage        -> flow<Event> { share.image(effect.url!!) }.flowOn(Dispatchers.Main)
    is Effect.LogError          -> flow<Event> {
      // Location and permission errors are wrapped in IllegalStateException so they can be logged
      // as throwables, like API errors.
      when (effect.error) {
        is FeedError.Api        -> log.error(effect.error.error)
        is FeedError.Location   -> log.error(IllegalStateException(effect.error.error.toString()))
        is FeedError.Permission -> log.error(IllegalStateException("Permission denied"))
      }
    }
    is Effect.TrackAnalyticsEvent -> flow<Event> { analytics.track(effect.event) }
    // Sends the user to the Profile tab on the main thread and emits no Event.
    Effect.ShowPayPal           -> flow<Event> { navigator.home(HomeTab.Profile) }.flowOn(Dispatchers.Main)
  }

  private fun onInit(): Flow<Event> {
    // The banner shows only when no PayPal account is set but PayPal is an available operator. For
    // example, a blank account with available containing PayPal gives true. distinctUntilChanged
    // stops repeated profile updates from re-emitting the same visibility.
    val showPayPalBanner = user.onProfileUpdate()
      .map { profile ->
        val hasPaypalConfigured = !profile.payment.account.isNullOrBlank()
        val payPalHasPreference = profile.payment.available.contains(PaymentOperator.PayPal)
        !hasPaypalConfigured && payPalHasPreference
      }
      .distinctUntilChanged()
      .map { visible -> Event.PayPalBanner.VisibilityChanged(visible) }

    // Keeps only the latest database snapshot under backpressure. The 150 ms debounce folds a
    // burst of writes into one DataChanged. Drafts are stripped before filtering, so a survey
    // whose only submission is a DRAFT counts as having no submission and stays visible.
    val feedCardList = databaseFeed.changes()
      .onBackpressureLatest()
      .debounce(150, TimeUnit.MILLISECONDS)
      .map { cards ->
        cards.map(::stripDraftSubmissions)
      }
      .map { cards ->
        cards.filter(::isVisible)
      }
      .map { cards ->
        cards.sortedWith(comparator)
      }
      .map { cards ->
        Event.DataChanged(cards) as Event
      }

    // Both streams run together, and the merged flow ends only when both have ended.
    return merge(showPayPalBanner, feedCardList.asFlow())
  }

  /**
   * An already granted permission also marks onboarding complete. With onboarding enabled, no
   * skipRationale and onboarding not complete, it returns PermissionRequired without asking the
   * system. Any request that is not Granted ends at once with a Permission error.
   * PermissionGranted at the end needs the final request to be Granted.
   */
  private suspend fun onGetLocationPermission(skipRationale: Boolean): Event {
    if (
      permission.check(Manifest.permission.ACCESS_FINE_LOCATION) == RequestPermissionResult.Granted
    ) {
      preferences.isLocationOnboardingComplete = true
      return Event.Location.PermissionGranted
    }
    if (
      feature.isLocationOnboardingEnabled &&
      !skipRationale &&
      !preferences.isLocationOnboardingComplete
    ) {
      return Event.Location.PermissionRequired
    }
    if (!feature.isLocationOnboardingEnabled) {
      if (
        permission.request(listOf(Manifest.permission.ACCESS_FINE_LOCATION)) !=
        RequestPermissionResult.Granted
      ) {
        return Event.ErrorTriggered(FeedError.Permission)
      }
    }
    else {
      if (preferences.isLocationOnboardingComplete) {
        if (
          permission.request(listOf(Manifest.permission.ACCESS_FINE_LOCATION)) !=
          RequestPermissionResult.Granted
        ) {
          return Event.ErrorTriggered(FeedError.Permission)
        }
      }
      if (skipRationale) {
        // skipRationale is true here, so this marks onboarding complete before the request is
        // made.
        preferences.isLocationOnboardingComplete = skipRationale
        if (
          permission.request(listOf(Manifest.permission.ACCESS_FINE_LOCATION)) !=
          RequestPermissionResult.Granted
        ) {
          return Event.ErrorTriggered(FeedError.Permission)
        }
      }
    }
    if (
      permission.request(listOf(Manifest.permission.ACCESS_FINE_LOCATION)) !=
      RequestPermissionResult.Granted
    ) {
      return Event.ErrorTriggered(FeedError.Permission)
    }
    return Event.Location.PermissionGranted
  }

  /**
   * Unless skipCache is set, a last-known location is returned as Cache without asking for a fix.
   * Otherwise, or when no last-known location exists, the current location is requested and
   * returned as Latest. A failure becomes an error event.
   */
  private suspend fun onGetLocation(skipCache: Boolean): Event {
    val last = location.getLastKnownLocation()
    if (skipCache.not() && last is Either.Right)
      return Event.Location.Changed(LocationState.Cache(last.b))
    val fresh = location.getCurrentLocation()
    return when (fresh) {
      is Either.Left  -> fresh.a.toEvent()
      is Either.Right -> Event.Location.Changed(LocationState.Latest(fresh.b))
    }
  }

  private suspend fun onRefresh(location: Location): Event =
    when (val res = apiFeed.getCardList(location)) {
      is Either.Left  -> res.a.toEvent()
      is Either.Right -> {
        // Replacing the stored cards is what makes the onInit stream emit the new list. This
        // method itself only reports completion.
        databaseFeed.replace(res.b)
        Event.Refresh.Completed
      }
    }

  private suspend fun onDismissCard(id: String): Event {
    // The card is deleted locally before the server call, so it disappears at once. If hideCard
    // fails, it stays deleted locally and an error event is returned.
    databaseFeed.delete(id)
    return when (val res = apiFeed.hideCard(id)) {
      is Either.Left  -> res.a.toEvent()
      is Either.Right -> Event.DismissCardCompleted
    }
  }

  /**
   * Every API failure is logged here before it becomes an ErrorTriggered event, so callers don't
   * log again.
   */
  private fun ApiError.toEvent(): Event {
    log.error(this)
    return Event.ErrorTriggered(FeedError.Api(this))
  }

  private fun LocationError.toEvent(): Event {
    log.error(IllegalStateException(this.toString()))
    return Event.ErrorTriggered(FeedError.Location(this))
  }

  /**
   * Chart and poll cards always show, and post cards show only with an image post. Any other
   * FeedCard subtype is hidden.
   */
  private fun isVisible(card: FeedCard): Boolean =
    when (card) {
      is FeedCard.ChartCard  -> true
      is FeedCard.PollCard   -> true
      is FeedCard.PostCard   -> card.post is Post.Image
      is FeedCard.SurveyCard -> {
        val status = card.submission?.status
        when {
          // A survey without a submission is always visible
          card.submission == null   -> true
          // With a submission, only the statuses below are visible
          status == SubmissionStatus.PROGRESS  -> true
          status == SubmissionStatus.RESUBMIT  -> true
          status == SubmissionStatus.COMPLETED -> true
          else -> false
        }
      }
      else -> false
    }

  /**
   * Copying with a null submission makes isVisible treat a draft survey like one never started.
   */
  private fun stripDraftSubmissions(card: FeedCard): FeedCard =
    when {
      card !is FeedCard.SurveyCard       -> card
      card.submission?.status == SubmissionStatus.DRAFT -> card.copy(submission = null)
      else -> card
    }

}
