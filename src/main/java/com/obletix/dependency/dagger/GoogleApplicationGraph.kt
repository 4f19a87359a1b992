/*
 * Each public property is a Kotlin lazy that calls a Dagger factory or module function and reads
 * the other properties it needs as arguments, so first use resolves dependencies in order. Private
 * lazies hold the shared pieces: the preferences and database modules, the network config and
 * module, the anonymous and authenticated OkHttp clients, the API module, Mixpanel and the
 * navigation parser. Kotlin's default lazy is synchronized, so threads racing on a first read
 * still get one object. The initializers must never form a cycle, because a lazy reached again
 * while it is being built recurses until the stack overflows.
 */
package com.obletix.dependency.dagger

import android.app.Application
import android.content.ContentResolver
import com.obletix.airship.analytics.AirshipAnalytics
import com.obletix.analytics.delegate.DelegateAnalytics
import com.obletix.analytics.facebook.FacebookAnalytics_Factory
import com.obletix.analytics.firebase.FirebaseAnalytics_Factory
import com.obletix.analytics.mixpanel.MixpanelAnalytics_Factory
import com.obletix.config.android.AndroidApplicationConfig_Factory
import com.obletix.config.android.AndroidCameraConfig_Factory
import com.obletix.config.android.AndroidNetworkConfig_Factory
import com.obletix.config.android.AndroidPackageConfig_Factory
import com.obletix.config.firebase.FirebaseFeatureConfig_Factory
import com.obletix.config.google.GoogleAnalyticsConfig_Factory
import com.obletix.config.google.GoogleApiConfig_Factory
import com.obletix.config.google.GoogleRemoteConfig_Factory
import com.obletix.config.google.GoogleUpdateConfig_Factory
import com.obletix.dependency.dagger.module.AnalyticsModule
import com.obletix.dependency.dagger.module.ApplicationModule
import com.obletix.dependency.dagger.module.CompressionModule
import com.obletix.dependency.dagger.module.DaggerApiModule
import com.obletix.dependency.dagger.module.DaggerApiProviderModule
import com.obletix.dependency.dagger.module.DaggerAuthModule
import com.obletix.dependency.dagger.module.DaggerAuthProviderModule
import com.obletix.dependency.dagger.module.DaggerDataBaseModule
import com.obletix.dependency.dagger.module.DaggerDatabaseProviderModule
import com.obletix.dependency.dagger.module.DaggerLinksProviderModule
import com.obletix.dependency.dagger.module.DaggerNetworkModule
import com.obletix.dependency.dagger.module.DaggerNetworkProviderModule
import com.obletix.dependency.dagger.module.DaggerPreferenceModule
import com.obletix.dependency.dagger.module.DaggerPreferenceProviderModule
import com.obletix.dependency.dagger.module.LogModule
import com.obletix.broadcast.android.AndroidBroadcastPool_Factory
import com.obletix.data.DataProvider
import com.obletix.data.local.LicenseDetailsDataProvider_Factory
import com.obletix.legal.LicenseDetails
import com.obletix.survey.rule.RuleParser
import com.obletix.survey.rule.DelegateRuleParser_Factory
import com.obletix.compression.noop.NoopImageCompressor_Factory
import com.obletix.compression.spectrum.SpectrumImageCompressor_Factory
import com.obletix.links.delegate.DelegateNavigationParser_Factory
import com.obletix.links.firebase.FirebaseDynamicLinkParser_Factory
import com.obletix.log.branch.play.BranchDynamicLinkParser_Factory
import com.obletix.log.crashlytics.CrashlyticsLogService_Factory
import com.obletix.log.datadog.DataDogLogService_Factory
import com.obletix.log.timber.TimberLogService_Factory
import com.obletix.notification.firebase.FirebaseNotificationConfig_Factory
import com.obletix.notification.firebase.FirebaseNotificationDisplay_Factory
import com.obletix.remote.amazon.AmazonRemoteStorage_Factory
import com.obletix.remote.amazon.cognito.ApiCognitoIdentityProvider_Factory
import com.obletix.rxjava.android.AndroidSchedulerPool_Factory
import com.obletix.storage.android.dependency.AndroidStorageModule
import com.obletix.telephony.google.play.GooglePlaySmsReceiver_Factory
import com.obletix.telephony.libphonenumber.LibPhoneNumberPhoneNumberManager
import com.obletix.translation.android.AndroidGenericTranslations_Factory
import com.obletix.translation.android.AndroidNotificationTranslations_Factory
import com.obletix.translation.android.AndroidReferralTranslations_Factory
import com.obletix.translation.android.AndroidSurveyTranslations_Factory
import com.obletix.url.okhttp.OkHttpUrlParser_Factory
import com.obletix.compression.transcoder.TranscoderVideoCompressor
import com.obletix.dependency.dagger.module.DaggerStatsModule
import com.obletix.dependency.dagger.module.DaggerStatsProviderModule
import com.obletix.androidx.reminder.AndroidReminderScheduler
import com.obletix.sync.SubmissionSyncService
import com.obletix.sync.SyncService
import com.obletix.sync.work.WorkSubmissionSyncService_Factory
import com.obletix.sync.work.WorkSyncService_Factory
import com.obletix.sync.work.task.AnswerSyncTask_Factory
import com.obletix.sync.work.task.AppUsageSyncTask_Factory
import com.obletix.sync.work.task.MediaCleanupTask_Factory
import com.obletix.sync.work.task.MediaCompressTask_Factory
import com.obletix.sync.work.task.MediaSyncTask_Factory
import com.obletix.sync.work.task.MediaUploadTask_Factory
import com.obletix.sync.work.task.SubmissionSyncTask_Factory

/**
 * The application component of this version, wired by hand the way its Dagger modules and
 * factories describe: every object is built once, on first use.
 */
class GoogleApplicationGraph(private val application: Application) : GoogleApplicationComponent {

    /**
     * Created with the graph rather than lazily; it is built from the application and supplies the
     * telephony manager, resources and content resolver used below.
     */
    private val applicationModule = ApplicationModule(application)
    /**
     * The one preferences module behind every preferences property here, and also behind
     * reminderConfigStorage and the phone, Cognito and labs preferences handed to other objects.
     */
    private val preferencesModule by lazy { DaggerPreferenceProviderModule.providePreferencesModule(application) }
    /**
     * Every database and storage property below is taken from this one module.
     */
    private val databaseModule by lazy { DaggerDatabaseProviderModule.provideDatabaseModuleModule(application) }
    /**
     * Built from the telephony manager and given to both OkHttp clients.
     */
    private val networkConfig by lazy { AndroidNetworkConfig_Factory.newInstance(applicationModule.provideTelephonyManager()) }
    /**
     * Built from applicationConfig and logService, and used by both OkHttp clients.
     */
    private val networkModule by lazy { DaggerNetworkProviderModule.provideNetworkModule(applicationConfig, logService) }
    /**
     * The client without the auth token. authTokenService is built on it because
     * authenticatedNetwork needs authTokenService; building the token service on the authenticated
     * client would make each lazy read the other during its own initialization.
     */
    private val anonymousNetwork by lazy {
        DaggerNetworkModule.provideAnonymousOkHttpClient(networkModule, applicationConfig, networkConfig)
    }
    /**
     * Carries authTokenService and apiTokenPreferences. apiModule goes through this client, and so
     * does every feature API along with the Cognito and stats APIs.
     */
    private val authenticatedNetwork by lazy {
        DaggerNetworkModule.provideAuthenticatedOkHttpClient(networkModule, authTokenService, applicationConfig, networkConfig, apiTokenPreferences)
    }
    private val apiModule by lazy { DaggerApiProviderModule.provideApiModule(apiConfig, logService, authenticatedNetwork) }
    /**
     * One Mixpanel instance, shared by analytics and by the analytics tracker of the Branch link
     * parser.
     */
    private val mixpanel by lazy { MixpanelAnalytics_Factory.newInstance(application, GoogleAnalyticsConfig_Factory.newInstance(), logService) }
    /**
     * Shared by the Branch and Firebase link parsers inside dynamicLinkParser.
     */
    private val navigationParser by lazy { DaggerLinksProviderModule.provideUriParser(DelegateNavigationParser_Factory.newInstance(analytics, logService)) }

    /**
     * Gathers DataDog, Crashlytics and Timber into one LogService. DataDog needs packageConfig,
     * which needs only the application, so this lazy reads no property that reads logService back.
     */
    override val logService by lazy {
        LogModule.provideLogService(DataDogLogService_Factory.newInstance(packageConfig, application), CrashlyticsLogService_Factory.newInstance(), TimberLogService_Factory.newInstance())
    }
    /**
     * DelegateAnalytics gets a list of two entries: the Facebook, Firebase and Mixpanel analytics
     * combined by AnalyticsModule, and AirshipAnalytics, which is built directly without a
     * factory.
     */
    override val analytics by lazy {
        DelegateAnalytics(listOf(AnalyticsModule.provideAnalytics(FacebookAnalytics_Factory.newInstance(logService), FirebaseAnalytics_Factory.newInstance(), mixpanel), AirshipAnalytics()))
    }

    override val apiConfig by lazy { GoogleApiConfig_Factory.newInstance() }
    /**
     * Needs logService, and networkModule needs both this and logService, so the network stack is
     * always built after logging.
     */
    override val applicationConfig by lazy { AndroidApplicationConfig_Factory.newInstance(application, logService) }
    override val cameraConfig by lazy { AndroidCameraConfig_Factory.newInstance() }
    /**
     * Reading featureConfig first builds analytics, and with it logService and Mixpanel.
     */
    override val featureConfig by lazy { FirebaseFeatureConfig_Factory.newInstance(analytics, logService) }
    override val packageConfig by lazy { AndroidPackageConfig_Factory.newInstance(application) }
    override val updateConfig by lazy { GoogleUpdateConfig_Factory.newInstance() }

    override val authTokenService by lazy {
        DaggerAuthModule.provideAuthTokenService(DaggerAuthProviderModule.provideAuthModule(anonymousNetwork, apiConfig, logService))
    }
    /**
     * Each feature API comes from the same apiModule, so all of them share authenticatedNetwork
     * and the authTokenService it carries.
     */
    override val activityApi by lazy { DaggerApiModule.provideActivityApi(apiModule) }
    override val authApi by lazy { DaggerApiModule.provideAuthApi(apiModule) }
    override val feedApi by lazy { DaggerApiModule.provideFeedApi(apiModule) }
    override val legalApi by lazy { DaggerApiModule.provideLegalApi(apiModule) }
    override val notificationApi by lazy { DaggerApiModule.provideNotificationApi(apiModule) }
    override val pollApi by lazy { DaggerApiModule.providePollApi(apiModule) }
    override val postApi by lazy { DaggerApiModule.providePostApi(apiModule) }
    override val productApi by lazy { DaggerApiModule.provideProductApi(apiModule) }
    override val submissionApi by lazy { DaggerApiModule.provideSubmissionApi(apiModule) }
    override val surveyApi by lazy { DaggerApiModule.provideSurveyApi(apiModule) }
    override val userApi by lazy { DaggerApiModule.provideUserApi(apiModule) }

    override val achievementDatabase by lazy { DaggerDataBaseModule.provideAchievementDatabase(databaseModule) }
    override val activityDatabase by lazy { DaggerDataBaseModule.provideActivityDatabase(databaseModule) }
    override val answerDatabase by lazy { DaggerDataBaseModule.provideAnswerDatabase(databaseModule) }
    override val feedDatabase by lazy { DaggerDataBaseModule.provideFeedDataBase(databaseModule) }
    /**
     * metaDatabase is built by provideDatabaseInstance, not by a provide function named after it.
     */
    override val metaDatabase by lazy { DaggerDataBaseModule.provideDatabaseInstance(databaseModule) }
    override val postDatabase by lazy { DaggerDataBaseModule.providePostDataBase(databaseModule) }
    override val productDatabase by lazy { DaggerDataBaseModule.provideProductDatabase(databaseModule) }
    override val submissionDatabase by lazy { DaggerDataBaseModule.provideSubmissionDataBase(databaseModule) }
    override val submissionMediaDatabase by lazy { DaggerDataBaseModule.provideSubmissionMediaDataBase(databaseModule) }
    override val surveyDatabase by lazy { DaggerDataBaseModule.provideSurveyDataBase(databaseModule) }
    /**
     * These four are read straight from properties of databaseModule instead of through
     * DaggerDataBaseModule.
     */
    override val conversationDataBinding by lazy { databaseModule.conversationDataBinding }
    override val reminderStorage by lazy { databaseModule.reminderStorage }
    override val surveyStorage by lazy { databaseModule.surveyStorage }
    override val submissionStorage by lazy { databaseModule.submissionStorage }

    override val preferences by lazy { DaggerPreferenceModule.providePreferences(preferencesModule) }
    override val activityPreferences by lazy { DaggerPreferenceModule.provideActivityPreferences(preferencesModule) }
    override val apiTokenPreferences by lazy { DaggerPreferenceModule.provideApiTokenPreferences(preferencesModule) }
    override val feedPreferences by lazy { DaggerPreferenceModule.provideFeedPreferences(preferencesModule) }
    override val feedbackPreferences by lazy { DaggerPreferenceModule.provideFeedbackPreferences(preferencesModule) }
    override val homePreferences by lazy { DaggerPreferenceModule.provideHomePreferences(preferencesModule) }
    override val locationPreferences by lazy { DaggerPreferenceModule.provideLocationPreferences(preferencesModule) }
    override val registrationPreferences by lazy { DaggerPreferenceModule.provideRegistrationPreferences(preferencesModule) }
    override val splashPreferences by lazy { DaggerPreferenceModule.provideSplashPreferences(preferencesModule) }
    override val userPreferences by lazy { DaggerPreferenceModule.provideUserPreferences(preferencesModule) }
    /**
     * Taken from the preferences module, unlike reminderStorage, which comes from the database
     * module.
     */
    override val reminderConfigStorage by lazy { preferencesModule.reminderConfigStorage }

    /**
     * A plain getter, not lazy: each read asks applicationModule again.
     */
    override val contentResolver: ContentResolver get() = applicationModule.provideContentResolver()
    /**
     * Reading broadcastPool also builds smsReceiver, and with it the phone preferences.
     */
    override val broadcastPool by lazy { AndroidBroadcastPool_Factory.newInstance(application, smsReceiver) }
    /**
     * Only the Branch parser gets the Mixpanel-backed tracker. Each parser gets its own
     * OkHttpUrlParser instance, while both share navigationParser.
     */
    override val dynamicLinkParser by lazy {
        DaggerLinksProviderModule.provideDynamicLinkParser(
            BranchDynamicLinkParser_Factory.newInstance(logService, navigationParser, OkHttpUrlParser_Factory.newInstance(), AnalyticsModule.provideAnalyticsTracker(mixpanel)),
            FirebaseDynamicLinkParser_Factory.newInstance(logService, navigationParser, OkHttpUrlParser_Factory.newInstance())
        )
    }
    override val genericTranslations by lazy { AndroidGenericTranslations_Factory.newInstance(applicationModule.provideResources()) }
    override val referralTranslations by lazy { AndroidReferralTranslations_Factory.newInstance(applicationModule.provideResources()) }
    override val surveyTranslations by lazy { AndroidSurveyTranslations_Factory.newInstance(applicationModule.provideResources()) }
    override val imageCompressor by lazy {
        // Both the Spectrum and the no-op compressor are built here and handed, with logService,
        // to provideImageCompressor.
        CompressionModule.provideImageCompressor(SpectrumImageCompressor_Factory.newInstance(application, logService), NoopImageCompressor_Factory.newInstance(), logService)
    }
    /**
     * A new AndroidStorageModule is made inside the lazy, and only its mediaStorage is kept.
     */
    override val mediaStorage by lazy { AndroidStorageModule(application).mediaStorage }
    override val notificationConfig by lazy {
        // notificationApi pulls in apiModule, so building notificationConfig also builds the
        // authenticated client and authTokenService.
        FirebaseNotificationConfig_Factory.newInstance(notificationApi, application, AndroidNotificationTranslations_Factory.newInstance(applicationModule.provideResources()))
    }
    override val notificationDisplay by lazy { FirebaseNotificationDisplay_Factory.newInstance(application) }
    override val phoneNumberManager by lazy { LibPhoneNumberPhoneNumberManager(application, logService) }
    override val smsReceiver by lazy {
        // The phone preferences come from preferencesModule and are not exposed as a component
        // property.
        GooglePlaySmsReceiver_Factory.newInstance(application, logService, DaggerPreferenceModule.providePhonePreferences(preferencesModule))
    }
    override val remoteStorage by lazy {
        // The Cognito identity provider is built on the Cognito API and the Cognito preferences,
        // so the first read of remoteStorage also builds apiModule and the authenticated client.
        AmazonRemoteStorage_Factory.newInstance(
            ApiCognitoIdentityProvider_Factory.newInstance(DaggerApiModule.provideCognitoApi(apiModule), DaggerPreferenceModule.provideCognitoPreferences(preferencesModule)),
            GoogleRemoteConfig_Factory.newInstance(), application, logService
        )
    }
    override val schedulerPool by lazy { AndroidSchedulerPool_Factory.newInstance() }
    override val reminderScheduler by lazy { AndroidReminderScheduler(application) }

    /**
     * Built from the application alone; syncService reads it for the media cleanup task.
     */
    override val submissionSyncService: SubmissionSyncService by lazy { WorkSubmissionSyncService_Factory.newInstance(application) }
    override val syncService: SyncService by lazy {
        // The media task is built from compress, upload and cleanup tasks, each given the same
        // submissionMediaDatabase. The compress task gets imageCompressor plus a video compressor
        // wrapped around a new TranscoderVideoCompressor.
        val media = MediaSyncTask_Factory.newInstance(
            submissionMediaDatabase,
            MediaCompressTask_Factory.newInstance(analytics, submissionMediaDatabase, logService, imageCompressor,
                CompressionModule.provideVideoCompressor(TranscoderVideoCompressor(application)), mediaStorage),
            MediaUploadTask_Factory.newInstance(analytics, submissionMediaDatabase, logService, remoteStorage),
            MediaCleanupTask_Factory.newInstance(submissionMediaDatabase, logService, submissionSyncService),
            logService
        )
        // The submission task gets the media task and an answer task over answerDatabase. The
        // app-usage task gets the stats API, the labs preferences and an app usage stats manager
        // from its own stats module.
        WorkSyncService_Factory.newInstance(
            application, submissionDatabase, logService,
            AppUsageSyncTask_Factory.newInstance(
                DaggerApiModule.provideStatsApi(apiModule), logService,
                DaggerPreferenceModule.provideLabsPreferences(preferencesModule),
                DaggerStatsModule.provideAppUsageStatsManager(DaggerStatsProviderModule.provideStatsModule(application))
            ),
            SubmissionSyncTask_Factory.newInstance(
                analytics, submissionApi, AnswerSyncTask_Factory.newInstance(analytics, submissionApi, answerDatabase, logService),
                feedApi, feedDatabase, locationPreferences, media, submissionDatabase, logService
            )
        )
    }

    /**
     * The license details provider and the rule parser take no arguments, so they read nothing
     * else from the graph.
     */
    override val licenseDetailsDataProvider: DataProvider<LicenseDetails> by lazy { LicenseDetailsDataProvider_Factory.newInstance() }
    override val ruleParser: RuleParser by lazy { DelegateRuleParser_Factory.newInstance() }
}
