package com.obletix.dependency.dagger

import android.app.Application
import android.content.ContentResolver
import com.obletix.airship.analytics.AirshipAnalytics
import com.obletix.analytics.delegate.DelegateAnalytics
import com.obletix.analytics.facebook.FacebookAnalytics
import com.obletix.analytics.firebase.FirebaseAnalytics
import com.obletix.analytics.mixpanel.MixpanelAnalytics
import com.obletix.config.android.AndroidApplicationConfig
import com.obletix.config.android.AndroidCameraConfig
import com.obletix.config.android.AndroidNetworkConfig
import com.obletix.config.android.AndroidPackageConfig
import com.obletix.config.firebase.FirebaseFeatureConfig
import com.obletix.config.google.GoogleAnalyticsConfig
import com.obletix.config.google.GoogleApiConfig
import com.obletix.config.google.GoogleRemoteConfig
import com.obletix.config.google.GoogleUpdateConfig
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
import com.obletix.broadcast.android.AndroidBroadcastPool
import com.obletix.data.DataProvider
import com.obletix.data.local.LicenseDetailsDataProvider
import com.obletix.legal.LicenseDetails
import com.obletix.survey.rule.RuleParser
import com.obletix.survey.rule.DelegateRuleParser
import com.obletix.compression.noop.NoopImageCompressor
import com.obletix.compression.spectrum.SpectrumImageCompressor
import com.obletix.links.delegate.DelegateNavigationParser
import com.obletix.links.firebase.FirebaseDynamicLinkParser
import com.obletix.log.branch.play.BranchDynamicLinkParser
import com.obletix.log.crashlytics.CrashlyticsLogService
import com.obletix.log.datadog.DataDogLogService
import com.obletix.log.timber.TimberLogService
import com.obletix.notification.firebase.FirebaseNotificationConfig
import com.obletix.notification.firebase.FirebaseNotificationDisplay
import com.obletix.remote.amazon.AmazonRemoteStorage
import com.obletix.remote.amazon.cognito.ApiCognitoIdentityProvider
import com.obletix.rxjava.android.AndroidSchedulerPool
import com.obletix.storage.android.dependency.AndroidStorageModule
import com.obletix.telephony.google.play.GooglePlaySmsReceiver
import com.obletix.telephony.libphonenumber.LibPhoneNumberPhoneNumberManager
import com.obletix.translation.android.AndroidGenericTranslations
import com.obletix.translation.android.AndroidNotificationTranslations
import com.obletix.translation.android.AndroidReferralTranslations
import com.obletix.translation.android.AndroidSurveyTranslations
import com.obletix.url.okhttp.OkHttpUrlParser
import com.obletix.compression.transcoder.TranscoderVideoCompressor
import com.obletix.dependency.dagger.module.DaggerStatsModule
import com.obletix.dependency.dagger.module.DaggerStatsProviderModule
import com.obletix.sync.SubmissionSyncService
import com.obletix.sync.SyncService
import com.obletix.sync.work.WorkSubmissionSyncService
import com.obletix.sync.work.WorkSyncService
import com.obletix.sync.work.task.AnswerSyncTask
import com.obletix.sync.work.task.AppUsageSyncTask
import com.obletix.sync.work.task.MediaCleanupTask
import com.obletix.sync.work.task.MediaCompressTask
import com.obletix.sync.work.task.MediaSyncTask
import com.obletix.sync.work.task.MediaUploadTask
import com.obletix.sync.work.task.SubmissionSyncTask

/**
 * The application component of this version, wired by hand the way its Dagger modules and
 * factories describe: every object is built once, on first use.
 */
class GoogleApplicationGraph(private val application: Application) : GoogleApplicationComponent {

    private val applicationModule = ApplicationModule(application)
    private val preferencesModule by lazy { DaggerPreferenceProviderModule.providePreferencesModule(application) }
    private val databaseModule by lazy { DaggerDatabaseProviderModule.provideDatabaseModuleModule(application) }
    private val networkConfig by lazy { AndroidNetworkConfig(applicationModule.provideTelephonyManager()) }
    private val networkModule by lazy { DaggerNetworkProviderModule.provideNetworkModule(applicationConfig, logService) }
    private val anonymousNetwork by lazy {
        DaggerNetworkModule.provideAnonymousOkHttpClient(networkModule, applicationConfig, networkConfig)
    }
    private val authenticatedNetwork by lazy {
        DaggerNetworkModule.provideAuthenticatedOkHttpClient(networkModule, authTokenService, applicationConfig, networkConfig, apiTokenPreferences)
    }
    private val apiModule by lazy { DaggerApiProviderModule.provideApiModule(apiConfig, logService, authenticatedNetwork) }
    private val mixpanel by lazy { MixpanelAnalytics(application, GoogleAnalyticsConfig(), logService) }
    private val navigationParser by lazy { DaggerLinksProviderModule.provideUriParser(DelegateNavigationParser(analytics, logService)) }

    override val logService by lazy {
        LogModule.provideLogService(DataDogLogService(packageConfig, application), CrashlyticsLogService(), TimberLogService())
    }
    override val analytics by lazy {
        DelegateAnalytics(listOf(AnalyticsModule.provideAnalytics(FacebookAnalytics(logService), FirebaseAnalytics(), mixpanel), AirshipAnalytics()))
    }

    override val apiConfig by lazy { GoogleApiConfig() }
    override val applicationConfig by lazy { AndroidApplicationConfig(application, logService) }
    override val cameraConfig by lazy { AndroidCameraConfig() }
    override val featureConfig by lazy { FirebaseFeatureConfig(analytics, logService) }
    override val packageConfig by lazy { AndroidPackageConfig(application) }
    override val updateConfig by lazy { GoogleUpdateConfig() }

    override val authTokenService by lazy {
        DaggerAuthModule.provideAuthTokenService(DaggerAuthProviderModule.provideAuthModule(anonymousNetwork, apiConfig, logService))
    }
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
    override val metaDatabase by lazy { DaggerDataBaseModule.provideDatabaseInstance(databaseModule) }
    override val postDatabase by lazy { DaggerDataBaseModule.providePostDataBase(databaseModule) }
    override val productDatabase by lazy { DaggerDataBaseModule.provideProductDatabase(databaseModule) }
    override val submissionDatabase by lazy { DaggerDataBaseModule.provideSubmissionDataBase(databaseModule) }
    override val submissionMediaDatabase by lazy { DaggerDataBaseModule.provideSubmissionMediaDataBase(databaseModule) }
    override val surveyDatabase by lazy { DaggerDataBaseModule.provideSurveyDataBase(databaseModule) }
    override val conversationDataBinding by lazy { databaseModule.conversationDataBinding }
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

    override val contentResolver: ContentResolver get() = applicationModule.provideContentResolver()
    override val broadcastPool by lazy { AndroidBroadcastPool(application, smsReceiver) }
    override val dynamicLinkParser by lazy {
        DaggerLinksProviderModule.provideDynamicLinkParser(
            BranchDynamicLinkParser(logService, navigationParser, OkHttpUrlParser(), mixpanel),
            FirebaseDynamicLinkParser(logService, navigationParser, OkHttpUrlParser())
        )
    }
    override val genericTranslations by lazy { AndroidGenericTranslations(applicationModule.provideResources()) }
    override val referralTranslations by lazy { AndroidReferralTranslations(applicationModule.provideResources()) }
    override val surveyTranslations by lazy { AndroidSurveyTranslations(applicationModule.provideResources()) }
    override val imageCompressor by lazy {
        CompressionModule.provideImageCompressor(SpectrumImageCompressor(application, logService), NoopImageCompressor(), logService)
    }
    override val mediaStorage by lazy { AndroidStorageModule(application).mediaStorage }
    override val notificationConfig by lazy {
        FirebaseNotificationConfig(notificationApi, application, AndroidNotificationTranslations(applicationModule.provideResources()))
    }
    override val notificationDisplay by lazy { FirebaseNotificationDisplay(application) }
    override val phoneNumberManager by lazy { LibPhoneNumberPhoneNumberManager(application, logService) }
    override val smsReceiver by lazy {
        GooglePlaySmsReceiver(application, logService, DaggerPreferenceModule.providePhonePreferences(preferencesModule))
    }
    override val remoteStorage by lazy {
        AmazonRemoteStorage(
            ApiCognitoIdentityProvider(DaggerApiModule.provideCognitoApi(apiModule), DaggerPreferenceModule.provideCognitoPreferences(preferencesModule)),
            GoogleRemoteConfig(), application, logService
        )
    }
    override val schedulerPool by lazy { AndroidSchedulerPool() }

    override val submissionSyncService: SubmissionSyncService by lazy { WorkSubmissionSyncService(application) }
    override val syncService: SyncService by lazy {
        val media = MediaSyncTask(
            submissionMediaDatabase,
            MediaCompressTask(analytics, submissionMediaDatabase, logService, imageCompressor,
                CompressionModule.provideVideoCompressor(TranscoderVideoCompressor(application)), mediaStorage),
            MediaUploadTask(analytics, submissionMediaDatabase, logService, remoteStorage),
            MediaCleanupTask(submissionMediaDatabase, logService, submissionSyncService),
            logService
        )
        WorkSyncService(
            application, submissionDatabase, logService,
            AppUsageSyncTask(
                DaggerApiModule.provideStatsApi(apiModule), logService,
                DaggerPreferenceModule.provideLabsPreferences(preferencesModule),
                DaggerStatsModule.provideAppUsageStatsManager(DaggerStatsProviderModule.provideStatsModule(application))
            ),
            SubmissionSyncTask(
                analytics, submissionApi, AnswerSyncTask(analytics, submissionApi, answerDatabase, logService),
                feedApi, feedDatabase, locationPreferences, media, submissionDatabase, logService
            )
        )
    }

    override val licenseDetailsDataProvider: DataProvider<LicenseDetails> by lazy { LicenseDetailsDataProvider() }
    override val ruleParser: RuleParser by lazy { DelegateRuleParser() }
}
