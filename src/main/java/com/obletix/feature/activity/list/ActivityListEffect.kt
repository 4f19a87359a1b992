/*
 * Turns each activity-list Effect into a Flow of Events. Refreshing and displaying are split:
 * onRefreshData writes fetched activity into the database and reports only success or an error.
 * getDataChanges watches the database and delivers the cards, so refreshed data reaches the screen
 * through that stream. Navigation effects go to a delegate built from the navigator.
 */
package com.obletix.feature.activity.list

import arrow.core.Either

import com.obletix.activity.UserActivity
import com.obletix.api.ApiError
import com.obletix.api.feature.ActivityApi
import com.obletix.architecture.FlowEffect
import com.obletix.database.ActivityDatabase
import com.obletix.feature.activity.list.delegate.ActivityListNavigateEffect
import com.obletix.feature.activity.list.domain.Effect
import com.obletix.feature.activity.list.domain.Event
import com.obletix.feature.activity.list.domain.UserActivityCard
import com.obletix.feature.activity.list.domain.UserActivityError
import com.obletix.feature.activity.list.domain.UserActivityStatus
import com.obletix.navigation.Navigator
import com.obletix.preferences.feature.ActivityPreferences
import com.obletix.submission.SubmissionStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class ActivityListEffect(
  private val api: ActivityApi,
  private val database: ActivityDatabase,
  navigator: Navigator,
  private val preferences: ActivityPreferences
) : FlowEffect<Effect, Event> {

  private val navigate = ActivityListNavigateEffect(navigator)

  override fun effect(effect: Effect): Flow<Event> {
    return when (effect) {
      Effect.Init -> flow { emit(onInit()) }
      Effect.GetDataChanges -> getDataChanges()
      Effect.RefreshData -> flow { emit(onRefreshData()) }
      // Only stores the flag, and this flow emits no Event, so this effect does not report the
      // hint's new visibility.
      Effect.DismissPaymentHint -> flow<Event> { preferences.setPaymentIntroduced(true) }
      is Effect.Navigate -> navigate.effect(effect)
    }
  }

  /**
   * Waits for 300 ms without a new value before mapping, so a burst of database writes such as a
   * replace yields one list, and an unchanged list is not emitted again.
   */
  private fun getDataChanges(): Flow<Event.DataChanged> = database
    .changes()
    .debounce(300)
    .distinctUntilChanged()
    .map { activities ->
      activities
        .mapNotNull { it.toUserActivityCard() }
        .let { Event.DataChanged(activity = it) }
    }

  private fun onInit(): Event = Event.InitComplete(
    isPaymentHintVisible = !preferences.isPaymentIntroduced()
  )

  private suspend fun onRefreshData(): Event = api
    .getUserActivity()
    .also { result ->
      if (result is Either.Right) {
        // Runs only on success: referrals and submissions are joined into one list that replaces
        // the stored activity, and on failure the database keeps its old rows.
        result
          .b
          .let { it.referrals + it.submissions }
          .run { database.replace(this) }
      }
    }
    .let { result ->
      when (result) {
        is Either.Right -> Event.RefreshComplete
        is Either.Left -> Event.ErrorTriggered(error = result.a.toUserActivityError())
      }
    }

  /**
   * Only submissions become cards; any other activity, such as a referral, maps to null and is
   * dropped by getDataChanges.
   */
  private fun UserActivity.toUserActivityCard(): UserActivityCard? = when (this) {
    is UserActivity.UserActivitySubmission -> {
      UserActivityCard(
        id = submission,
        created = created,
        title = title,
        image = image,
        status = status.toActivityStatus(),
        payout = payout
      )
    }
    else -> null
  }

  /**
   * Every status is listed, so adding one to SubmissionStatus forces a choice here, and all
   * in-progress states show as Unknown.
   */
  private fun SubmissionStatus.toActivityStatus(): UserActivityStatus = when (this) {
    SubmissionStatus.DRAFT,
    SubmissionStatus.RESERVED,
    SubmissionStatus.PROGRESS,
    SubmissionStatus.INCOMPLETE,
    SubmissionStatus.RESUBMIT,
    SubmissionStatus.RESIGN,
    SubmissionStatus.UNKNOWN -> UserActivityStatus.Unknown
    SubmissionStatus.INELIGIBLE,
    SubmissionStatus.NOT_APPROVED -> UserActivityStatus.Rejected
    SubmissionStatus.COMPLETED -> UserActivityStatus.Submitted
    SubmissionStatus.UNPAID -> UserActivityStatus.Approved
    SubmissionStatus.FINAL -> UserActivityStatus.Paid
  }

  private fun ApiError.toUserActivityError(): UserActivityError = when (this) {
    is ApiError.ValidationError -> UserActivityError.Network(this.message)
    // For these errors a missing message falls back to Unknown, while a validation error always
    // becomes Network.
    ApiError.AuthenticationError,
    ApiError.NotFound,
    is ApiError.NetworkError,
    is ApiError.ParseError -> message
      ?.let { UserActivityError.Network(it) }
      ?: UserActivityError.Unknown
  }
}
