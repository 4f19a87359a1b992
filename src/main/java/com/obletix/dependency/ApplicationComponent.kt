/*
 * Declares sixty-four read-only properties covering server APIs, local databases and storages,
 * preferences, configs, translations, analytics, logging, sync and reminders.
 * GoogleApplicationGraph implements it, building most properties with Kotlin lazy on first read.
 * Reading one property can therefore build a chain of others: notificationConfig needs
 * notificationApi, which needs the API module, the authenticated network client and, through that
 * client, authTokenService.
 */
package com.obletix.dependency

import android.content.ContentResolver
import com.obletix.analytics.Analytics
import com.obletix.api.feature.ActivityApi
import com.obletix.api.feature.AuthApi
import com.obletix.api.feature.FeedApi
import com.obletix.api.feature.LegalApi
import com.obletix.api.feature.NotificationApi
import com.obletix.api.feature.PollApi
import com.obletix.api.feature.PostApi
import com.obletix.api.feature.ProductApi
import com.obletix.api.feature.SubmissionApi
import com.obletix.api.feature.SurveyApi
import com.obletix.api.feature.UserApi
import com.obletix.auth.AuthTokenService
import com.obletix.broadcast.BroadcastPool
import com.obletix.compression.ImageCompressor
import com.obletix.config.ApiConfig
import com.obletix.config.ApplicationConfig
import com.obletix.config.CameraConfig
import com.obletix.config.FeatureConfig
import com.obletix.config.PackageConfig
import com.obletix.config.UpdateConfig
import com.obletix.data.DataProvider
import com.obletix.database.AchievementDatabase
import com.obletix.database.ActivityDatabase
import com.obletix.database.AnswerDatabase
import com.obletix.database.FeedDatabase
import com.obletix.database.MediaDatabase
import com.obletix.database.MetaDatabase
import com.obletix.database.PostDatabase
import com.obletix.database.ProductDatabase
import com.obletix.database.SubmissionDatabase
import com.obletix.database.SurveyDatabase
import com.obletix.legal.LicenseDetails
import com.obletix.log.LogService
import com.obletix.navigation.DynamicLinkParser
import com.obletix.notification.NotificationConfig
import com.obletix.notification.NotificationDisplay
import com.obletix.preferences.Preferences
import com.obletix.preferences.feature.ActivityPreferences
import com.obletix.preferences.feature.ApiTokenPreferences
import com.obletix.preferences.feature.FeedPreferences
import com.obletix.preferences.feature.FeedbackPreferences
import com.obletix.preferences.feature.HomePreferences
import com.obletix.preferences.feature.LocationPreferences
import com.obletix.preferences.feature.RegistrationPreferences
import com.obletix.preferences.feature.SplashPreferences
import com.obletix.preferences.feature.UserPreferences
import com.obletix.remote.RemoteStorage
import com.obletix.rxjava.SchedulerPool
import com.obletix.storage.MediaStorage
import com.obletix.survey.reminder.ReminderConfigStorage
import com.obletix.survey.reminder.ReminderScheduler
import com.obletix.survey.reminder.ReminderStorage
import com.obletix.survey.rule.RuleParser
import com.obletix.sync.SubmissionSyncService
import com.obletix.sync.SyncService
import com.obletix.telephony.PhoneNumberManager
import com.obletix.telephony.SmsReceiver
import com.obletix.translation.GenericTranslations
import com.obletix.translation.ReferralTranslations
import com.obletix.translation.SurveyTranslations
import com.obletix.room.survey.conversation.ConversationDataBinding
import com.obletix.survey.SurveyStorage
import com.obletix.survey.submission.SubmissionStorage

/**
 * The objects that live as long as the application; each activity component reads them from here.
 */
interface ApplicationComponent {
    val achievementDatabase: AchievementDatabase
    val activityApi: ActivityApi
    val activityDatabase: ActivityDatabase
    val activityPreferences: ActivityPreferences
    /**
     * In GoogleApplicationGraph this is a DelegateAnalytics over two entries: the Facebook,
     * Firebase and Mixpanel analytics combined by AnalyticsModule, and AirshipAnalytics.
     */
    val analytics: Analytics
    val answerDatabase: AnswerDatabase
    val apiConfig: ApiConfig
    val apiTokenPreferences: ApiTokenPreferences
    val applicationConfig: ApplicationConfig
    val authApi: AuthApi
    val authTokenService: AuthTokenService
    val broadcastPool: BroadcastPool
    val cameraConfig: CameraConfig
    /**
     * Unlike most properties, GoogleApplicationGraph serves this through a getter that asks its
     * application module on each read.
     */
    val contentResolver: ContentResolver
    /**
     * These three, like reminderStorage, are read in GoogleApplicationGraph straight from the
     * database module's properties, not through a DaggerDataBaseModule provide function.
     */
    val conversationDataBinding: ConversationDataBinding
    val surveyStorage: SurveyStorage
    val submissionStorage: SubmissionStorage
    val dynamicLinkParser: DynamicLinkParser
    val featureConfig: FeatureConfig
    val feedApi: FeedApi
    val feedDatabase: FeedDatabase
    val feedPreferences: FeedPreferences
    val feedbackPreferences: FeedbackPreferences
    val genericTranslations: GenericTranslations
    val homePreferences: HomePreferences
    val imageCompressor: ImageCompressor
    val legalApi: LegalApi
    val licenseDetailsDataProvider: DataProvider<LicenseDetails>
    val locationPreferences: LocationPreferences
    /**
     * Many objects in GoogleApplicationGraph take logService, so the first read of most properties
     * builds it first.
     */
    val logService: LogService
    val mediaStorage: MediaStorage
    /**
     * Built in GoogleApplicationGraph by provideDatabaseInstance, a name unlike the
     * provide-plus-database naming of the other databases, which matters when searching for where
     * it comes from.
     */
    val metaDatabase: MetaDatabase
    val notificationApi: NotificationApi
    val notificationConfig: NotificationConfig
    val notificationDisplay: NotificationDisplay
    val packageConfig: PackageConfig
    val phoneNumberManager: PhoneNumberManager
    val pollApi: PollApi
    val postApi: PostApi
    val postDatabase: PostDatabase
    val preferences: Preferences
    val productApi: ProductApi
    val productDatabase: ProductDatabase
    val referralTranslations: ReferralTranslations
    val registrationPreferences: RegistrationPreferences
    /**
     * The three reminder objects come from different places in GoogleApplicationGraph:
     * reminderConfigStorage from the preferences module, reminderScheduler from
     * AndroidReminderScheduler, and reminderStorage from the database module.
     */
    val reminderConfigStorage: ReminderConfigStorage
    val reminderScheduler: ReminderScheduler
    val reminderStorage: ReminderStorage
    val remoteStorage: RemoteStorage
    val ruleParser: RuleParser
    val schedulerPool: SchedulerPool
    val smsReceiver: SmsReceiver
    val splashPreferences: SplashPreferences
    val submissionApi: SubmissionApi
    val submissionDatabase: SubmissionDatabase
    /**
     * Typed MediaDatabase though named for submission media. In GoogleApplicationGraph it is the
     * one database handed to the media sync task and to each of its compress, upload and cleanup
     * tasks.
     */
    val submissionMediaDatabase: MediaDatabase
    val submissionSyncService: SubmissionSyncService
    val surveyApi: SurveyApi
    val surveyDatabase: SurveyDatabase
    val surveyTranslations: SurveyTranslations
    /**
     * In GoogleApplicationGraph syncService bundles an app-usage task and a submission task, and
     * the submission task itself holds an answer task and the media task.
     */
    val syncService: SyncService
    val updateConfig: UpdateConfig
    val userApi: UserApi
    val userPreferences: UserPreferences
}
