/*
 * Turns home-screen effects into event flows. take routes each Effect, where badge and feedback
 * requests are long-lived flows over activity database changes and the other effects emit at most
 * one event. HomePreferences holds the shared badge state, a stored payout hash and an introduced
 * flag. isActivityBadgeVisible writes both, and onDismissBadge sets the flag. Feedback runs from
 * ScheduleFeedback through a delayed availability check to DisplayFeedback, which opens the
 * feedback screen.
 */
package com.obletix.home

import com.obletix.activity.UserActivity
import com.obletix.analytics.Analytics
import com.obletix.analytics.AnalyticsEvent
import com.obletix.architecture.FlowTaskHandler
import com.obletix.database.ActivityDatabase
import com.obletix.feedback.Feedback
import com.obletix.feedback.FeedbackTrigger
import com.obletix.home.domain.Effect
import com.obletix.home.domain.Event
import com.obletix.home.domain.analytics.HomeAnalyticsEvents
import com.obletix.log.LogService
import com.obletix.navigation.Navigator
import com.obletix.navigation.HomeTab
import com.obletix.preferences.feature.HomePreferences
import com.obletix.referral.ReferralStatus
import com.obletix.submission.SubmissionStatus
import org.threeten.bp.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class HomeEffect(
    private val activity: ActivityDatabase,
    private val analytics: Analytics,
    private val feedback: Feedback,
    private val home: HomePreferences,
    private val log: LogService,
    private val navigator: Navigator
) : FlowTaskHandler<Effect, Event> {

    /**
     * The DisplayFeedback and TrackEvent flows emit no event and complete after their side effect.
     * Navigation is forced onto the Main dispatcher.
     */
    override fun take(task: Effect): Flow<Event> =
        when (task) {
            is Effect.Init -> flow { emit(onInit()) }
            is Effect.GetBadgeChanges -> onGetBadgeChanges()
            is Effect.GetFeedbackRequests -> onGetFeedbackRequests()
            is Effect.DismissBadge -> flow { emit(onDismissBadge(task.tab)) }
            is Effect.ScheduleFeedback -> flow { onScheduleFeedback()?.let { emit(it) } }
            is Effect.DisplayFeedback -> flow<Event> { navigator.goToFeedbackScreen() }.flowOn(Dispatchers.Main)
            is Effect.TrackEvent -> flow<Event> { onTrackEvent(task.event) }
        }

    private fun onTrackEvent(event: AnalyticsEvent) {
        analytics.track(event)
    }

    private fun onInit() = Event.InitComplete(emptySet())

    /**
     * merge over one flow passes it through unchanged. It emits ShowBadge for each distinct
     * activity list that makes the badge visible.
     */
    private fun onGetBadgeChanges(): Flow<Event>  =
        merge(
            activity.changes()
                .distinctUntilChanged()
                .filter { isActivityBadgeVisible(it) }
                .map { Event.ShowBadge(HomeTab.ActivityList) }
        )

    /**
     * Feedback availability is checked again on every distinct list that holds a payout, so
     * ScheduleFeedback can repeat while it stays available.
     */
    private fun onGetFeedbackRequests(): Flow<Event> =
        activity.changes()
            .distinctUntilChanged()
            .filter { it.any { isPayout(it) } }
            .filter { feedback.isAvailable(FeedbackTrigger.PAYOUT) }
            .map { Event.ScheduleFeedback }

    /**
     * Only ActivityList persists a dismissal. Other tabs are logged as errors but still produce a
     * DismissBadge event.
     */
    private fun onDismissBadge(tab: HomeTab): Event {
        when(tab) {
            HomeTab.ActivityList -> home.isActivityPayoutIntroduced = true
            else -> log.error(NotImplementedError("Unsupported dismiss tab $tab"))
        }
        return Event.DismissBadge(tab)
    }

    /**
     * Availability is checked after the 3 s wait, not before. If feedback is unavailable it
     * returns null and take emits nothing.
     */
    private suspend fun onScheduleFeedback(): Event? {
        delay(3000L)
        return FeedbackTrigger.PAYOUT
            .takeIf { feedback.isAvailable(it) }
            ?.also { feedback.trigger(it) }
            ?.let { Event.DisplayFeedback }
    }

    /**
     * This writes preferences as well as answering. A differing hash for a payout created within 7
     * days, for example 2 days ago, clears the flag, stores the hash and returns true. If the hash
     * matches, the result depends on that hash and the introduced flag.
     */
    internal fun isActivityBadgeVisible(activity: List<UserActivity>): Boolean {
        if(activity.isEmpty()) return false
        // The last matching entry in list order counts as the latest payout.
        val lastPayout = activity.findLast { isPayout(it) } ?: return false
        val activityPayoutHashCode = lastPayout.toString().hashCode()
        // A new payout from the last 7 days resets the badge
        if(home.activityPayoutHashCode != activityPayoutHashCode && lastPayout.created.isAfter(OffsetDateTime.now().minusDays(7))) {
            home.isActivityPayoutIntroduced = false
            home.activityPayoutHashCode = activityPayoutHashCode
            return true
        }
        return !(activityPayoutHashCode == 0 || home.isActivityPayoutIntroduced)
    }

    /**
     * Only a final submission or a paid referral with a payout counts. Every other activity type
     * returns false.
     */
    internal fun isPayout(activity: UserActivity): Boolean = when (activity) {
        is UserActivity.UserActivitySubmission -> activity.payout.isPayout && activity.status == SubmissionStatus.FINAL
        is UserActivity.UserActivityReferral -> activity.payout.isPayout && activity.status == ReferralStatus.PAID
        else -> false
    }

}
