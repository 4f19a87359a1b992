package com.obletix.feature.feed

import com.obletix.analytics.Analytics
import com.obletix.api.feature.PollApi
import com.obletix.api.feature.PostApi
import com.obletix.architecture.FlowTaskHandler
import com.obletix.clipboard.ClipboardHelper
import com.obletix.config.FeatureConfig
import com.obletix.feature.feed.background.FeedBackgroundEffect
import com.obletix.feature.feed.domain.Task
import com.obletix.feature.feed.domain.event.Event
import com.obletix.feature.feed.feed.FeedFeedEffect
import com.obletix.feature.feed.help.FeedHelpEffect
import com.obletix.feature.feed.cytatro.FeedCytaTroEffect
import com.obletix.feature.feed.language.LanguageTaskHandler
import com.obletix.feature.feed.location.FeedLocationEffect
import com.obletix.feature.feed.marketing.FeedMarketingEffect
import com.obletix.feature.feed.notification.FeedNotificationEffect
import com.obletix.feature.feed.payment.FeedPaymentEffect
import com.obletix.feature.feed.poll.FeedPollEffect
import com.obletix.feature.feed.post.FeedPostEffect
import com.obletix.feature.feed.referral.FeedReferralEffect
import com.obletix.feature.feed.reminder.FeedReminderEffect
import com.obletix.feature.feed.submission.FeedSubmissionEffect
import com.obletix.feature.feed.survey.FeedSurveyEffect
import com.obletix.feed.FeedRepository
import com.obletix.feed.preference.FeedPreferenceStorage
import com.obletix.cytatro.CytaTroRepository
import com.obletix.location.LocationRepository
import com.obletix.marketing.MarketingStorage
import com.obletix.navigation.Navigator
import com.obletix.notification.NotificationStorage
import com.obletix.payment.PaymentStorage
import com.obletix.permission.PermissionManager
import com.obletix.poll.PollStorage
import com.obletix.post.PostStorage
import com.obletix.referral.ReferralConfigApi
import com.obletix.referral.ReferralConfigStorage
import com.obletix.referral.ReferralMessages
import com.obletix.settings.language.LanguageSettingsRepository
import com.obletix.share.ShareHelper
import com.obletix.survey.reminder.ReminderStorage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

/**
 * Routes each Task to the effect object for its sub-feature and returns that effect's flow of
 * events. Dependencies are passed straight through to the effects; this class keeps no
 * state of its own.
 */
class TaskHandler(
    private val analytics: Analytics,
    private val clipboard: ClipboardHelper,
    private val feature: FeatureConfig,
    private val cytaTroRepository: CytaTroRepository,
    private val languageRepository: LanguageSettingsRepository,
    private val locationService: LocationRepository,
    private val navigator: Navigator,
    private val permissionManager: PermissionManager,
    private val pollApi: PollApi,
    private val pollDatabase: PollStorage,
    private val postApi: PostApi,
    private val postStorage: PostStorage,
    private val share: ShareHelper,
    private val marketingStorage: MarketingStorage,
    private val messages: ReferralMessages,
    private val notificationStorage: NotificationStorage,
    private val paymentStorage: PaymentStorage,
    private val preferenceStorage: FeedPreferenceStorage,
    private val referralApi: ReferralConfigApi,
    private val referralStorage: ReferralConfigStorage,
    private val repository: FeedRepository,
    private val reminderStorage: ReminderStorage
) : FlowTaskHandler<Task, Event> {

    /**
     * Effects are built with lazy, so one is created only when the first task of its kind arrives,
     * then reused for every later task. Kotlin's default lazy is synchronized, so concurrent first
     * calls still construct it once.
     */
    private val background: FeedBackgroundEffect by lazy {
        FeedBackgroundEffect(navigator)
    }

    private val feed: FeedFeedEffect by lazy {
        FeedFeedEffect(analytics, repository)
    }

    private val help: FeedHelpEffect by lazy {
        FeedHelpEffect(navigator)
    }

    private val cytatro: FeedCytaTroEffect by lazy {
        FeedCytaTroEffect(navigator, cytaTroRepository)
    }

    private val language: LanguageTaskHandler by lazy {
        LanguageTaskHandler(navigator, languageRepository, preferenceStorage)
    }

    private val location: FeedLocationEffect by lazy {
        FeedLocationEffect(locationService, navigator, permissionManager)
    }

    private val notification: FeedNotificationEffect by lazy {
        FeedNotificationEffect(permissionManager, notificationStorage)
    }

    private val referral: FeedReferralEffect by lazy {
        FeedReferralEffect(referralApi, clipboard, navigator, messages, share, referralStorage)
    }

    private val marketing: FeedMarketingEffect by lazy {
        FeedMarketingEffect(feature, navigator, marketingStorage)
    }

    private val payment: FeedPaymentEffect by lazy {
        FeedPaymentEffect(navigator, paymentStorage)
    }

    private val poll: FeedPollEffect by lazy {
        FeedPollEffect(pollApi, pollDatabase, locationService, share)
    }

    private val post: FeedPostEffect by lazy {
        FeedPostEffect(postApi, postStorage, navigator, share)
    }

    private val reminder: FeedReminderEffect by lazy {
        FeedReminderEffect(reminderStorage)
    }

    private val submission: FeedSubmissionEffect by lazy {
        FeedSubmissionEffect(navigator)
    }

    private val survey: FeedSurveyEffect by lazy {
        FeedSurveyEffect(navigator)
    }

    /**
     * The when is an expression, so it must cover every Task subtype; a new subtype will not
     * compile until it is routed here. Task.Init is matched by equality, so it must stay a single
     * object. TrackEvent's flow emits nothing and is cold, so the event is tracked only when the
     * flow is collected, and no event results. Task.Init fans out through take to each
     * sub-feature's own init task, and merge collects those flows concurrently. Their results may
     * arrive in any order, so no init step may rely on another finishing first. Background, Help,
     * Poll, Post, Submission and Survey have no init step.
     */
    override fun take(task: Task): Flow<Event> = when (task) {
        Task.Init -> onInit()
        is Task.Background -> background.take(task)
        is Task.Feed -> feed.take(task)
        is Task.Help -> help.take(task)
        is Task.CytaTro -> cytatro.take(task)
        is Task.Language -> language.take(task)
        is Task.Location -> location.take(task)
        is Task.Notification -> notification.take(task)
        is Task.TrackEvent -> flow { analytics.track(task.event) }
        is Task.Referral -> referral.take(task)
        is Task.Marketing -> marketing.take(task)
        is Task.Payment -> payment.take(task)
        is Task.Poll -> poll.take(task)
        is Task.Post -> post.take(task)
        is Task.Reminder -> reminder.take(task)
        is Task.Submission -> submission.take(task)
        is Task.Survey -> survey.take(task)
    }

    // Runs the initial task of each sub-feature together.
    private fun onInit(): Flow<Event> = merge(
        take(Task.Feed.Init),
        take(Task.CytaTro.Init),
        take(Task.Language.Init),
        take(Task.Location.Init),
        take(Task.Notification.Init),
        take(Task.Referral.Init),
        take(Task.Marketing.GetStatus),
        take(Task.Payment.GetStatus),
        take(Task.Reminder.GetChanges)
    )
}
