/*
 * Assembles the application's dependency graph and hands out its shared services. A Builder
 * collects four module objects, rejects any that are missing, and passes them to the component
 * implementation. Its constructor runs three initialize passes that chain Provider objects
 * together in dependency order. Most providers are wrapped in DoubleCheck or SingleCheck, so the
 * first get() creates an instance and later calls return it; those services are therefore shared
 * for the component's lifetime. Getters call get() on one stored provider and cast the result,
 * while inject(MainActivity) pushes an ActivityDelegate into the activity.
 */
package com.obletix.dependency.dagger;

import com.obletix.MainActivity;
import com.obletix.MainActivity_MembersInjector;
import com.obletix.account.profile.AccountProfileApi;
import com.obletix.account.profile.AccountProfileStorage;
import com.obletix.activity.UserActivityApi;
import com.obletix.activity.UserActivityStorage;
import com.obletix.airship.analytics.AirshipAnalytics_Factory;
import com.obletix.airship.notification.AirshipNotificationService_Factory;
import com.obletix.airship.notification.messagecenter.AirshipMessageRepository_Factory;
import com.obletix.airship.notification.preferences.AirshipNotificationPreferences_Factory;
import com.obletix.amazon.remote.AmazonRemoteStorage_Factory;
import com.obletix.analytics.Analytics;
import com.obletix.android.ActivityDelegate;
import com.obletix.androidx.AndroidActivityDelegate_Factory;
import com.obletix.androidx.WeakActivityReference_Factory;
import com.obletix.androidx.clipboard.AndroidXClipboardHelper_Factory;
import com.obletix.androidx.config.AndroidXApplicationConfig_Factory;
import com.obletix.androidx.config.AndroidXDeviceConfig_Factory;
import com.obletix.androidx.config.AndroidXNetworkConfig_Factory;
import com.obletix.androidx.config.AndroidXPackageConfig_Factory;
import com.obletix.androidx.content.AndroidXUiContentHolder_Factory;
import com.obletix.androidx.intent.AndroidXBroadcastPool_Factory;
import com.obletix.androidx.media.AndroidXMediaRequester_Factory;
import com.obletix.androidx.media.AndroidXMediaStorage_Factory;
import com.obletix.androidx.permission.AndroidXPermissionManager_Factory;
import com.obletix.androidx.reminder.AndroidReminderNotification_Factory;
import com.obletix.androidx.reminder.AndroidReminderScheduler_Factory;
import com.obletix.androidx.share.AndroidShareHelper_Factory;
import com.obletix.api.feature.AuthApi;
import com.obletix.api.feature.LegalApi;
import com.obletix.api.feature.NotificationApi;
import com.obletix.api.feature.PollApi;
import com.obletix.api.feature.PostApi;
import com.obletix.api.feature.ProfileApi;
import com.obletix.apollo.api.ApolloConnection_Factory;
import com.obletix.apollo.api.activity.ApolloActivityApi_Factory;
import com.obletix.apollo.api.auth.ApolloAuthApi_Factory;
import com.obletix.apollo.api.conversation.ApolloConversationApi_Factory;
import com.obletix.apollo.api.feed.ApolloFeedApi_Factory;
import com.obletix.apollo.api.language.ApolloSupportedLanguageApi_Factory;
import com.obletix.apollo.api.legal.ApolloLegalApi_Factory;
import com.obletix.apollo.api.marketing.ApolloMarketingApi_Factory;
import com.obletix.apollo.api.payment.ApolloPaymentApi_Factory;
import com.obletix.apollo.api.post.ApolloPostApi_Factory;
import com.obletix.apollo.api.product.ApolloProductApi_Factory;
import com.obletix.apollo.api.profile.ApolloAccountProfileApi_Factory;
import com.obletix.apollo.api.referral.ApolloReferralConfigApi_Factory;
import com.obletix.apollo.api.security.ApolloSecurityApi_Factory;
import com.obletix.apollo.api.submission.ApolloSubmissionApi_Factory;
import com.obletix.apollo.api.user.ApolloUserProfileApi_Factory;
import com.obletix.binary.dependency.BinaryPreferencesModule;
import com.obletix.binary.dependency.BinaryPreferencesModule_ProvideActivityPreferencesFactory;
import com.obletix.binary.dependency.BinaryPreferencesModule_ProvideApiTokenPreferencesFactory;
import com.obletix.binary.dependency.BinaryPreferencesModule_ProvideFeedbackPreferencesFactory;
import com.obletix.binary.dependency.BinaryPreferencesModule_ProvideHomePreferencesFactory;
import com.obletix.binary.dependency.BinaryPreferencesModule_ProvideLocationPreferencesFactory;
import com.obletix.binary.dependency.BinaryPreferencesModule_ProvideMetaPreferencesFactory;
import com.obletix.binary.dependency.BinaryPreferencesModule_ProvidePhonePreferencesFactory;
import com.obletix.binary.dependency.BinaryPreferencesModule_ProvideRegistrationPreferencesFactory;
import com.obletix.binary.dependency.BinaryPreferencesModule_ProvideSplashPreferencesFactory;
import com.obletix.binary.dependency.BinaryPreferencesModule_ProvideSubmissionPreferencesFactory;
import com.obletix.branch.navigation.deeplink.BranchDeeplinkParser_Factory;
import com.obletix.broadcast.BroadcastPool;
import com.obletix.clipboard.ClipboardHelper;
import com.obletix.compression.VideoCompressor;
import com.obletix.compression.transcoder.TranscoderVideoCompressor_Factory;
import com.obletix.compressor.media.CompressorImageCompressor_Factory;
import com.obletix.config.ApplicationConfig;
import com.obletix.config.FeatureConfig;
import com.obletix.config.NetworkConfig;
import com.obletix.config.PackageConfig;
import com.obletix.conversation.ConversationRepository;
import com.obletix.database.MetaStorage;
import com.obletix.datadog.log.DataDogLogService_Factory;
import com.obletix.datastore.storage.feed.DataStoreFeedPreferenceStorage_Factory;
import com.obletix.datastore.storage.location.DataStoreLocationStorage_Factory;
import com.obletix.datastore.storage.marketing.DataStoreMarketingStorage_Factory;
import com.obletix.datastore.storage.notification.DataStoreNotificationStorage_Factory;
import com.obletix.datastore.storage.payment.DataStorePaymentStorage_Factory;
import com.obletix.datastore.storage.referral.DataStoreReferralConfigStorage_Factory;
import com.obletix.datastore.storage.reminder.DataStoreReminderConfigStorage_Factory;
import com.obletix.datastore.storage.user.DataStoreUserProfileStorage_Factory;
import com.obletix.delegate.account.profile.DelegateAccountProfileStorage_Factory;
import com.obletix.delegate.analytics.DelegateAnalytics_Factory;
import com.obletix.delegate.conversation.DelegateConversationRepository_Factory;
import com.obletix.delegate.deeplink.DelegateDeeplinkNavigator_Factory;
import com.obletix.delegate.feed.DelegateFeedRepository_Factory;
import com.obletix.delegate.feedback.DelegateFeedback_Factory;
import com.obletix.delegate.cytatro.DelegateCytaTroRepository_Factory;
import com.obletix.delegate.location.DelegateLocationRepository_Factory;
import com.obletix.delegate.location.DelegateLocationService_Factory;
import com.obletix.delegate.log.DelegateLogger_Factory;
import com.obletix.delegate.maintenance.RefreshFeatureConfigTask_Factory;
import com.obletix.delegate.maintenance.RefreshMarketingConfigTask_Factory;
import com.obletix.delegate.maintenance.RefreshNotificationTokenTask_Factory;
import com.obletix.delegate.maintenance.RefreshPaymentConfigTask_Factory;
import com.obletix.delegate.maintenance.RefreshProfileTask_Factory;
import com.obletix.delegate.maintenance.RefreshSupportedLanguageListTask_Factory;
import com.obletix.delegate.navigation.DelegateNavigationUrlParser_Factory;
import com.obletix.delegate.reminder.DelegateReminderService_Factory;
import com.obletix.delegate.review.DelegateAppReview_Factory;
import com.obletix.delegate.settings.language.DelegateLanguageSettingsRepository_Factory;
import com.obletix.delegate.survey.DelegateAnswerRepository_Factory;
import com.obletix.delegate.survey.DelegateQuestionRepository_Factory;
import com.obletix.delegate.survey.conversation.DelegateConversationQueueBuilder_Factory;
import com.obletix.delegate.survey.rule.DelegateRulesParser_Factory;
import com.obletix.delegate.sync.answer.DelegateAnswerUploadTask_Factory;
import com.obletix.delegate.sync.media.DelegateImageCompressTask_Factory;
import com.obletix.delegate.sync.media.DelegateImageUploadTask_Factory;
import com.obletix.delegate.sync.media.DelegateVideoCompressTask_Factory;
import com.obletix.delegate.sync.media.DelegateVideoUploadTask_Factory;
import com.obletix.delegate.sync.submission.DelegateSubmissionCleanupTask_Factory;
import com.obletix.delegate.sync.submission.DelegateSubmissionSyncTask_Factory;
import com.obletix.delegate.token.DelegateApiTokenManager_Factory;
import com.obletix.dependency.config.GoogleApiConfig_Factory;
import com.obletix.dependency.config.GoogleRemoteConfig_Factory;
import com.obletix.dependency.dagger.module.ApplicationModule;
import com.obletix.dependency.dagger.module.ApplicationModule_ProvideApplicationFactory;
import com.obletix.dependency.dagger.module.ApplicationModule_ProvideConnectivityManagerFactory;
import com.obletix.dependency.dagger.module.ApplicationModule_ProvideContentResolverFactory;
import com.obletix.dependency.dagger.module.ApplicationModule_ProvideContextFactory;
import com.obletix.dependency.dagger.module.ApplicationModule_ProvideResourcesFactory;
import com.obletix.dependency.dagger.module.ApplicationModule_ProvideTelephonyManagerFactory;
import com.obletix.dependency.dagger.module.CompressionModule_ProvideImageCompressorFactory;
import com.obletix.dependency.dagger.module.CompressionModule_ProvideVideoCompressorFactory;
import com.obletix.dependency.dagger.module.CoroutineModule;
import com.obletix.dependency.dagger.module.CoroutineModule_ProvideCoroutineScopeFactory;
import com.obletix.dependency.dagger.module.SurveyModule_ProvideQuestionProviderFactory;
import com.obletix.dependency.dagger.module.SurveyModule_ProvideRulesParserFactory;
import com.obletix.dependency.dagger.module.SurveyModule_ProvidesSubmissionApiFactory;
import com.obletix.dependency.dagger.module.SurveyModule_ProvidesSurveyApiFactory;
import com.obletix.dependency.dagger.module.feed.FeedModule_ProvideFeedApiFactory;
import com.obletix.dependency.dagger.module.feed.FeedModule_ProvideFeedPreferenceStorageFactory;
import com.obletix.dependency.dagger.module.feed.FeedModule_ProvideFeedRepositoryFactory;
import com.obletix.dependency.dagger.module.moshi.MoshiModule_ProvideMoshiFactory;
import com.obletix.feed.FeedRepository;
import com.obletix.feed.preference.FeedPreferenceStorage;
import com.obletix.feedback.Feedback;
import com.obletix.firebase.analytics.FirebaseAnalytics_Factory;
import com.obletix.firebase.config.FirebaseFeatureConfig_Factory;
import com.obletix.firebase.log.FirebaseLogService_Factory;
import com.obletix.google.play.location.GooglePlayLocationService_Factory;
import com.obletix.google.play.telephony.GooglePlaySmsReceiver_Factory;
import com.obletix.google.play.update.GooglePlayAppUpdate_Factory;
import com.obletix.cytatro.CytaTroRepository;
import com.obletix.cytatro.NativeCytaTroApi_Factory;
import com.obletix.local.error.LocalErrorTranslations_Factory;
import com.obletix.local.notification.LocalNotificationTranslations_Factory;
import com.obletix.local.referral.LocalReferralMessages_Factory;
import com.obletix.local.survey.question.LocalQuestionProvider_Factory;
import com.obletix.location.LocationRepository;
import com.obletix.log.Logger;
import com.obletix.maintenance.DelegateMaintenanceService_Factory;
import com.obletix.maintenance.MaintenanceService;
import com.obletix.marketing.MarketingApi;
import com.obletix.marketing.MarketingStorage;
import com.obletix.media.ImageCompressor;
import com.obletix.media.MediaRequester;
import com.obletix.message.MessageRepository;
import com.obletix.mixpanel.analytics.MixpanelAnalytics_Factory;
import com.obletix.navigation.Navigator;
import com.obletix.navigation.conductor.ConductorNavigator_Factory;
import com.obletix.navigation.deeplink.DeeplinkParser;
import com.obletix.nop.compression.NopImageCompressor_Factory;
import com.obletix.nop.compression.NopVideoCompressor_Factory;
import com.obletix.notification.NotificationService;
import com.obletix.notification.NotificationStorage;
import com.obletix.okhttp.OkHttpBuilder_Factory;
import com.obletix.okhttp.OkHttpUrlParser_Factory;
import com.obletix.okhttp.authenticator.TokenAuthenticator_Factory;
import com.obletix.okhttp.dependency.OkhttpModule_ProvideAnonymousOkHttpFactory;
import com.obletix.okhttp.dependency.OkhttpModule_ProvideAuthenticatedOkHttpFactory;
import com.obletix.okhttp.interceptor.AuthorizationInterceptor_Factory;
import com.obletix.okhttp.interceptor.HeadersInterceptor_Factory;
import com.obletix.okhttp.interceptor.LocationHeadersInterceptor_Factory;
import com.obletix.okhttp.interceptor.LogServiceInterceptor_Factory;
import com.obletix.payment.PaymentApi;
import com.obletix.payment.PaymentStorage;
import com.obletix.permission.PermissionManager;
import com.obletix.poll.PollStorage;
import com.obletix.post.PostStorage;
import com.obletix.preferences.MetaPreferences;
import com.obletix.preferences.feature.ApiTokenPreferences;
import com.obletix.preferences.feature.HomePreferences;
import com.obletix.preferences.feature.RegistrationPreferences;
import com.obletix.preferences.feature.SplashPreferences;
import com.obletix.preferences.feature.SubmissionPreferences;
import com.obletix.preferences.feature.notifications.NotificationPreferences;
import com.obletix.product.ProductRepository;
import com.obletix.referral.ReferralConfigApi;
import com.obletix.referral.ReferralConfigStorage;
import com.obletix.referral.ReferralMessages;
import com.obletix.remote.RemoteStorage;
import com.obletix.repository.store.StoreProductRepository_Factory;
import com.obletix.repository.store.StoreSubmissionRepository_Factory;
import com.obletix.repository.store.StoreSurveyRepository_Factory;
import com.obletix.retrofit.auth.RetrofitAuthTokenService_Factory;
import com.obletix.retrofit.cognito.RetrofitCognitoApi_Factory;
import com.obletix.retrofit.dependency.RetrofitResponseParser_Factory;
import com.obletix.retrofit.dependency.RetrofitObletixApi_Factory;
import com.obletix.retrofit.dependency.RetrofitObletixAuth_Factory;
import com.obletix.retrofit.feed.RetrofitFeedApi_Factory;
import com.obletix.retrofit.notification.RetrofitNotificationApi_Factory;
import com.obletix.retrofit.poll.RetrofitPollApi_Factory;
import com.obletix.retrofit.profile.RetrofitProfileApi_Factory;
import com.obletix.retrofit.question.RetrofitQuestionApi_Factory;
import com.obletix.retrofit.submission.RetrofitSubmissionApi_Factory;
import com.obletix.retrofit.survey.RetrofitSurveyApi_Factory;
import com.obletix.review.AppReview;
import com.obletix.room.dependency.RoomStorageModule;
import com.obletix.room.dependency.RoomStorageModule_ProvideDeeplinkStorageFactory;
import com.obletix.room.dependency.RoomStorageModule_ProvideCytaTroStorageFactory;
import com.obletix.room.dependency.RoomStorageModule_ProvideMetaDatabaseFactory;
import com.obletix.room.dependency.RoomStorageModule_ProvidePollStorageFactory;
import com.obletix.room.dependency.RoomStorageModule_ProvidePostStorageFactory;
import com.obletix.room.dependency.RoomStorageModule_ProvideProductStorageFactory;
import com.obletix.room.dependency.RoomStorageModule_ProvideSurveyAnswerStorageFactory;
import com.obletix.room.dependency.RoomStorageModule_ProvideSurveyConversationStorageFactory;
import com.obletix.room.dependency.RoomStorageModule_ProvideSurveyQuestionStorageFactory;
import com.obletix.room.dependency.RoomStorageModule_ProvideSurveyReminderStorageFactory;
import com.obletix.room.dependency.RoomStorageModule_ProvideSurveyStorageFactory;
import com.obletix.room.dependency.RoomStorageModule_ProvideSurveySubmissionStorageFactory;
import com.obletix.room.dependency.RoomStorageModule_ProvideSurveySyncStorageFactory;
import com.obletix.security.CaptchaService;
import com.obletix.security.api.SecurityApi;
import com.obletix.security.safetynet.SafetyNetCaptchaService_Factory;
import com.obletix.settings.language.LanguageSettingsRepository;
import com.obletix.share.ShareHelper;
import com.obletix.sqldelight.SqlDelightDatabase_Factory;
import com.obletix.sqldelight.activity.SqlDelightUserActivityStorage_Factory;
import com.obletix.sqldelight.conversation.SqlDelightConversationStorage_Factory;
import com.obletix.sqldelight.conversation.message.SqlDelightConversationMessageStorage_Factory;
import com.obletix.sqldelight.language.SqlDelightSupportedLanguageStorage_Factory;
import com.obletix.storage.MediaStorage;
import com.obletix.support.SupportHub;
import com.obletix.survey.SurveyRepository;
import com.obletix.survey.SurveyStorage;
import com.obletix.survey.question.QuestionStorage;
import com.obletix.survey.reminder.ReminderConfigStorage;
import com.obletix.survey.reminder.ReminderNotification;
import com.obletix.survey.reminder.ReminderService;
import com.obletix.survey.reminder.ReminderStorage;
import com.obletix.survey.reminder.ReminderTaskService;
import com.obletix.survey.rule.RulesParser;
import com.obletix.survey.submission.SubmissionRepository;
import com.obletix.survey.submission.SubmissionStorage;
import com.obletix.sync.submission.SubmissionSyncService;
import com.obletix.sync.submission.media.ImageCompressTask;
import com.obletix.sync.submission.media.ImageUploadTask;
import com.obletix.sync.submission.media.VideoCompressTask;
import com.obletix.sync.submission.media.VideoUploadTask;
import com.obletix.sync.submission.submission.SubmissionCleanupTask;
import com.obletix.sync.submission.submission.SubmissionSyncTask;
import com.obletix.telephony.PhoneNumberManager;
import com.obletix.telephony.SmsReceiver;
import com.obletix.telephony.libphonenumber.LibPhoneNumberPhoneNumberManager_Factory;
import com.obletix.token.ApiTokenManager;
import com.obletix.update.AppUpdate;
import com.obletix.user.UserProfileApi;
import com.obletix.user.UserProfileStorage;
import com.obletix.work.reminder.WorkReminderTaskService_Factory;
import com.obletix.work.submission.WorkSubmissionSyncService_Factory;
import com.obletix.zendesk.support.ZendeskSupportHub_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * Entry point that only offers the static builder() factory. Being abstract, it is never
 * instantiated itself; the object returned by Builder.build() is the private nested
 * GoogleApplicationComponentImpl, exposed to callers only through the GoogleApplicationComponent
 * interface.
 */
public abstract class DaggerGoogleApplicationComponent {
  /**
   * Returns a new Builder on every call. Nothing is shared between builders, so building twice
   * yields two independent components, each with its own set of cached singletons, database
   * handles and HTTP clients.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the four modules that carry outside state: binary preferences, Room storage, the
   * Android application and the coroutine scope. Every setter rejects null at once and returns
   * this for chaining. A module that was never set is only detected when build() runs, and the
   * setters may be called in any order.
   */
  public static final class Builder {
    /**
     * Each module field stays null until its setter runs; build() relies on that null to detect a
     * module the caller forgot to supply.
     */
    private BinaryPreferencesModule binaryPreferencesModule;

    private RoomStorageModule roomStorageModule;

    private ApplicationModule applicationModule;

    private CoroutineModule coroutineModule;

    /**
     * Private, so a Builder can only be obtained through
     * DaggerGoogleApplicationComponent.builder().
     */
    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so a null module
     * fails at this call rather than later inside a factory. Calling the setter a second time
     * simply replaces the module stored earlier; only the last one reaches build().
     */
    public Builder binaryPreferencesModule(BinaryPreferencesModule binaryPreferencesModule) {
      this.binaryPreferencesModule = Preconditions.checkNotNull(binaryPreferencesModule);
      return this;
    }

    /**
     * The Room module reaches every RoomStorageModule_* factory in the initialize passes: survey,
     * poll, post, submission, answer, conversation, question, sync, reminder, product, deeplink,
     * CytaTro and meta storage. Each of those providers is wrapped in DoubleCheck, so one instance
     * of each storage exists per component.
     */
    public Builder roomStorageModule(RoomStorageModule roomStorageModule) {
      this.roomStorageModule = Preconditions.checkNotNull(roomStorageModule);
      return this;
    }

    /**
     * The application module backs the Application, Context, Resources, TelephonyManager,
     * ConnectivityManager and ContentResolver providers. Each of those is wrapped in DoubleCheck,
     * so the module is asked for each value at most once.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Read only by provideCoroutineScopeProvider. The scope it yields is then shared by the
     * deeplink navigator, the notification service, the permission manager and the activity
     * delegate.
     */
    public Builder coroutineModule(CoroutineModule coroutineModule) {
      this.coroutineModule = Preconditions.checkNotNull(coroutineModule);
      return this;
    }

    /**
     * All four modules are checked before anything is constructed. checkBuilderRequirement throws
     * IllegalStateException naming the module class when its field is still null. The checks run
     * in a fixed order, so if a caller sets only applicationModule, the first check fails and the
     * error names BinaryPreferencesModule even though two other modules are also missing.
     */
    public GoogleApplicationComponent build() {
      Preconditions.checkBuilderRequirement(binaryPreferencesModule, BinaryPreferencesModule.class);
      Preconditions.checkBuilderRequirement(roomStorageModule, RoomStorageModule.class);
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      Preconditions.checkBuilderRequirement(coroutineModule, CoroutineModule.class);
      return new GoogleApplicationComponentImpl(binaryPreferencesModule, roomStorageModule, applicationModule, coroutineModule);
    }
  }

  /**
   * Holds one Provider field per binding and implements the GoogleApplicationComponent interface.
   * The fields use the raw Provider type, so get() returns Object and each getter casts it. A
   * wiring mismatch would therefore show up as a ClassCastException when the getter is called, not
   * at compile time. Fields are assigned only in the constructor's initialize passes and never
   * reassigned afterwards.
   */
  private static final class GoogleApplicationComponentImpl implements GoogleApplicationComponent {
    private final GoogleApplicationComponentImpl googleApplicationComponentImpl = this;

    private Provider airshipNotificationServiceProvider;

    private Provider amazonRemoteStorageProvider;

    private Provider androidActivityDelegateProvider;

    private Provider androidReminderNotificationProvider;

    private Provider androidReminderSchedulerProvider;

    private Provider androidShareHelperProvider;

    private Provider androidXApplicationConfigProvider;

    private Provider androidXBroadcastPoolProvider;

    private Provider androidXClipboardHelperProvider;

    private Provider androidXMediaRequesterProvider;

    private Provider androidXMediaStorageProvider;

    private Provider androidXNetworkConfigProvider;

    private Provider androidXPackageConfigProvider;

    private Provider androidXPermissionManagerProvider;

    private Provider apolloAccountProfileApiProvider;

    private Provider apolloActivityApiProvider;

    private Provider apolloAuthApiProvider;

    /**
     * The single Apollo connection, built on the authenticated OkHttp client. Every Apollo*Api
     * factory in the first pass takes this provider, so all Apollo APIs share one connection
     * object.
     */
    private Provider apolloConnectionProvider;

    private Provider apolloConversationApiProvider;

    private Provider apolloFeedApiProvider;

    private Provider apolloLegalApiProvider;

    private Provider apolloMarketingApiProvider;

    private Provider apolloPaymentApiProvider;

    private Provider apolloPostApiProvider;

    private Provider apolloProductApiProvider;

    private Provider apolloReferralConfigApiProvider;

    private Provider apolloSecurityApiProvider;

    private Provider apolloSubmissionApiProvider;

    private Provider apolloSupportedLanguageApiProvider;

    private Provider apolloUserProfileApiProvider;

    private Provider authorizationInterceptorProvider;

    private Provider branchDeeplinkParserProvider;

    private Provider compressorImageCompressorProvider;

    private Provider conductorNavigatorProvider;

    private Provider dataDogLogServiceProvider;

    private Provider dataStoreFeedPreferenceStorageProvider;

    private Provider dataStoreLocationStorageProvider;

    private Provider dataStoreMarketingStorageProvider;

    private Provider dataStoreNotificationStorageProvider;

    private Provider dataStorePaymentStorageProvider;

    private Provider dataStoreReferralConfigStorageProvider;

    private Provider dataStoreReminderConfigStorageProvider;

    private Provider dataStoreUserProfileStorageProvider;

    private Provider delegateAccountProfileStorageProvider;

    private Provider delegateAnalyticsProvider;

    private Provider delegateAnswerRepositoryProvider;

    private Provider delegateAnswerUploadTaskProvider;

    private Provider delegateApiTokenManagerProvider;

    private Provider delegateAppReviewProvider;

    private Provider delegateConversationQueueBuilderProvider;

    private Provider delegateConversationRepositoryProvider;

    /**
     * Different from delegateConversationRepositoryProvider. That field builds the repository from
     * the delegate.conversation package, backed by SQLDelight storage, while this one builds the
     * survey conversation repository from the delegate.survey.conversation package.
     */
    private Provider delegateConversationRepositoryProvider2;

    private Provider delegateDeeplinkNavigatorProvider;

    private Provider delegateFeedRepositoryProvider;

    private Provider delegateFeedbackProvider;

    private Provider delegateImageCompressTaskProvider;

    private Provider delegateImageUploadTaskProvider;

    private Provider delegateCytaTroRepositoryProvider;

    private Provider delegateLanguageSettingsRepositoryProvider;

    private Provider delegateLocationRepositoryProvider;

    private Provider delegateLocationServiceProvider;

    private Provider delegateLoggerProvider;

    private Provider delegateMaintenanceServiceProvider;

    private Provider delegateNavigationUrlParserProvider;

    private Provider delegateQuestionRepositoryProvider;

    private Provider delegateReminderServiceProvider;

    private Provider delegateRulesParserProvider;

    private Provider delegateSubmissionCleanupTaskProvider;

    private Provider delegateSubmissionSyncTaskProvider;

    private Provider delegateVideoCompressTaskProvider;

    private Provider delegateVideoUploadTaskProvider;

    private Provider firebaseFeatureConfigProvider;

    private Provider firebaseLogServiceProvider;

    private Provider googleApiConfigProvider;

    private Provider googlePlayAppUpdateProvider;

    private Provider googlePlayLocationServiceProvider;

    private Provider googlePlaySmsReceiverProvider;

    private Provider googleRemoteConfigProvider;

    private Provider headersInterceptorProvider;

    private Provider libPhoneNumberPhoneNumberManagerProvider;

    private Provider localErrorTranslationsProvider;

    private Provider localNotificationTranslationsProvider;

    private Provider localQuestionProvider;

    private Provider localReferralMessagesProvider;

    private Provider locationHeadersInterceptorProvider;

    private Provider logServiceInterceptorProvider;

    private Provider mixpanelAnalyticsProvider;

    private Provider nativeCytaTroApiProvider;

    /**
     * Left as a bare factory with no caching wrapper. Both OkHttp client providers receive it, and
     * each client provider is itself cached by SingleCheck.
     */
    private Provider okHttpBuilderProvider;

    private Provider provideAccountProfileStorageProvider;

    private Provider provideActivityDelegateProvider;

    private Provider provideActivityPreferencesProvider;

    private Provider provideActivityReferenceProvider;

    /**
     * Holds Airship analytics. provideAnalyticsServiceProvider2 holds Firebase analytics, and both
     * join mixpanelAnalyticsProvider in setOfAnalyticsServiceProvider.
     */
    private Provider provideAnalyticsServiceProvider;

    private Provider provideAnalyticsServiceProvider2;

    /**
     * Client without token handling. It serves the auth Retrofit instance, so token requests do
     * not go through the token authenticator.
     */
    private Provider provideAnonymousOkHttpProvider;

    private Provider provideAnswerRepositoryProvider;

    private Provider provideAnswerUploadTaskProvider;

    private Provider provideApiConfigProvider;

    private Provider provideApiTokenManagerProvider;

    private Provider provideApiTokenPreferencesProvider;

    private Provider provideAppReviewProvider;

    private Provider provideAppUpdateProvider;

    private Provider provideApplicationConfigProvider;

    private Provider provideApplicationProvider;

    private Provider provideAuthTokenServiceProvider;

    /**
     * Client that adds the token authenticator and authorization interceptor. It is used by the
     * Apollo connection and by the main Retrofit API instance.
     */
    private Provider provideAuthenticatedOkHttpProvider;

    private Provider provideBroadcastPoolProvider;

    private Provider provideCaptchaServiceProvider;

    private Provider provideClipboardHelperProvider;

    private Provider provideCognitoApiProvider;

    private Provider provideConnectivityManagerProvider;

    private Provider provideContentResolverProvider;

    private Provider provideContextProvider;

    private Provider provideConversationApiProvider;

    private Provider provideConversationMessageStorageProvider;

    private Provider provideConversationQueueBuilderProvider;

    private Provider provideConversationRepositoryProvider;

    private Provider provideConversationStorageProvider;

    /**
     * Despite the Storage in its name, this caches the survey conversation repository built by
     * delegateConversationRepositoryProvider2, and getConversationStorage returns it.
     */
    private Provider provideConversationStorageProvider2;

    private Provider provideCoroutineScopeProvider;

    private Provider provideDeeplinkNavigatorProvider;

    private Provider provideDeeplinkStorageProvider;

    private Provider provideDeviceConfigProvider;

    private Provider provideErrorTranslationsProvider;

    private Provider provideFeatureConfigProvider;

    private Provider provideFeedApiProvider;

    private Provider provideFeedPreferenceStorageProvider;

    private Provider provideFeedRepositoryProvider;

    private Provider provideFeedbackPreferencesProvider;

    private Provider provideFeedbackProvider;

    private Provider provideHomePreferencesProvider;

    private Provider provideImageCompressTaskProvider;

    private Provider provideImageCompressorProvider;

    private Provider provideImageUploadTaskProvider;

    private Provider provideCytaTroApiProvider;

    private Provider provideCytaTroRepositoryProvider;

    private Provider provideCytaTroStorageProvider;

    private Provider provideLocationPreferencesProvider;

    private Provider provideLocationRepositoryProvider;

    /**
     * Holds DelegateLocationService, while provideLocationServiceProvider2 holds the Google Play
     * location service. Both are members of setOfLocationServiceProvider.
     */
    private Provider provideLocationServiceProvider;

    private Provider provideLocationServiceProvider2;

    private Provider provideLocationStorageProvider;

    private Provider provideMarketingStorageProvider;

    private Provider provideMediaRequesterProvider;

    private Provider provideMediaStorageProvider;

    private Provider provideMessagesRepositoryProvider;

    private Provider provideMetaDatabaseProvider;

    private Provider provideMetaPreferencesProvider;

    private Provider provideMoshiProvider;

    private Provider provideNavigationUrlParserProvider;

    private Provider provideNavigatorProvider;

    private Provider provideNetworkConfigProvider;

    private Provider provideNotificationApiProvider;

    private Provider provideNotificationPreferencesProvider;

    private Provider provideNotificationServiceProvider;

    private Provider provideNotificationStorageProvider;

    private Provider provideNotificationTranslationsProvider;

    private Provider providePackageConfigProvider;

    private Provider providePaymentStorageProvider;

    private Provider providePermissionManagerProvider;

    private Provider providePhoneNumberManagerProvider;

    private Provider providePhonePreferencesProvider;

    private Provider providePollApiProvider;

    private Provider providePollStorageProvider;

    private Provider providePostStorageProvider;

    private Provider provideProductStorageProvider;

    private Provider provideProfileApiProvider;

    private Provider provideQuestionApiProvider;

    private Provider provideQuestionProvider;

    private Provider provideQuestionRepositoryProvider;

    private Provider provideReferralConfigStorageProvider;

    private Provider provideReferralMessagesProvider;

    private Provider provideRegistrationPreferencesProvider;

    private Provider provideReminderConfigStorageProvider;

    private Provider provideReminderNotificationProvider;

    private Provider provideReminderSchedulerProvider;

    private Provider provideReminderServiceProvider;

    private Provider provideReminderTaskServiceProvider;

    private Provider provideRemoteConfigProvider;

    private Provider provideRemoteStorageProvider;

    private Provider provideResourcesProvider;

    private Provider provideRulesParserProvider;

    private Provider provideSecurityApiProvider;

    /**
     * Caches the DelegateSubmissionSyncTask instance. getSubmissionSyncTask reads from this field
     * even though its name mentions submission status.
     */
    private Provider provideSetSubmissionStatusTaskProvider;

    private Provider provideShareHelperProvider;

    private Provider provideSmsReceiverProvider;

    private Provider provideSplashPreferencesProvider;

    private Provider provideStoreSurveyRepositoryProvider;

    private Provider provideSubmissionCleanupTaskProvider;

    private Provider provideSubmissionPreferencesProvider;

    private Provider provideSubmissionRepositoryProvider;

    private Provider provideSubmissionSyncServiceProvider;

    private Provider provideSupportHubProvider;

    private Provider provideSupportedLanguageStorageProvider;

    private Provider provideSurveyAnswerStorageProvider;

    private Provider provideSurveyConversationStorageProvider;

    private Provider provideSurveyQuestionStorageProvider;

    private Provider provideSurveyReminderStorageProvider;

    private Provider provideSurveyStorageProvider;

    private Provider provideSurveySubmissionStorageProvider;

    private Provider provideSurveySyncStorageProvider;

    private Provider provideTelephonyManagerProvider;

    private Provider provideUiContentHolderProvider;

    private Provider provideUrlParserProvider;

    private Provider provideUserActivityApiProvider;

    private Provider provideUserActivityStorageProvider;

    private Provider provideUserProfileApiProvider;

    private Provider provideUserProfileStorageProvider;

    private Provider provideVideoCompressTaskProvider;

    private Provider provideVideoCompressorProvider;

    private Provider provideVideoUploadTaskProvider;

    private Provider providesSubmissionApiProvider;

    private Provider providesSurveyApiProvider;

    private Provider refreshFeatureConfigTaskProvider;

    private Provider refreshMarketingConfigTaskProvider;

    private Provider refreshNotificationTokenTaskProvider;

    private Provider refreshPaymentConfigTaskProvider;

    private Provider refreshProfileTaskProvider;

    private Provider refreshSupportedLanguageListTaskProvider;

    private Provider retrofitAuthTokenServiceProvider;

    private Provider retrofitCognitoApiProvider;

    private Provider retrofitFeedApiProvider;

    private Provider retrofitNotificationApiProvider;

    private Provider retrofitPollApiProvider;

    private Provider retrofitProfileApiProvider;

    private Provider retrofitQuestionApiProvider;

    private Provider retrofitResponseParserProvider;

    private Provider retrofitObletixApiProvider;

    private Provider retrofitObletixAuthProvider;

    private Provider retrofitSubmissionApiProvider;

    private Provider retrofitSurveyApiProvider;

    private Provider safetyNetCaptchaServiceProvider;

    /**
     * The four setOf* fields are built with SetFactory. Each get() calls every member provider and
     * gathers the results into a Set. Because the members are themselves cached, repeated gets
     * hold the same service objects.
     */
    private Provider setOfAnalyticsServiceProvider;

    private Provider setOfLocationServiceProvider;

    private Provider setOfLogServiceProvider;

    private Provider setOfTaskProvider;

    private Provider sqlDelightConversationMessageStorageProvider;

    private Provider sqlDelightConversationStorageProvider;

    private Provider sqlDelightDatabaseProvider;

    private Provider sqlDelightSupportedLanguageStorageProvider;

    private Provider sqlDelightUserActivityStorageProvider;

    private Provider storeProductRepositoryProvider;

    private Provider storeSubmissionRepositoryProvider;

    private Provider storeSurveyRepositoryProvider;

    private Provider tokenAuthenticatorProvider;

    private Provider transcoderVideoCompressorProvider;

    private Provider workReminderTaskServiceProvider;

    private Provider workSubmissionSyncServiceProvider;

    private Provider zendeskSupportHubProvider;

    /**
     * Only wires providers. The DoubleCheck and SingleCheck wrappers create nothing until a getter
     * or an injected consumer first calls get(). The three passes share one set of module
     * parameters and must run in this order, because each factory captures the Provider references
     * it receives, and a field not yet assigned would be captured as null.
     */
    private GoogleApplicationComponentImpl(BinaryPreferencesModule binaryPreferencesModuleParam,
        RoomStorageModule roomStorageModuleParam, ApplicationModule applicationModuleParam,
        CoroutineModule coroutineModuleParam) {

      initialize(binaryPreferencesModuleParam, roomStorageModuleParam, applicationModuleParam, coroutineModuleParam);
      // initialize2 opens by wrapping delegateAppReviewProvider, the last field assigned in
      // initialize, so it needs the first pass to have completed.
      initialize2(binaryPreferencesModuleParam, roomStorageModuleParam, applicationModuleParam, coroutineModuleParam);
      // initialize3 likewise opens by wrapping androidReminderSchedulerProvider, which is assigned
      // at the very end of initialize2.
      initialize3(binaryPreferencesModuleParam, roomStorageModuleParam, applicationModuleParam, coroutineModuleParam);

    }

    /**
     * First pass, covering configuration, the logger, both OkHttp clients with their interceptors,
     * the Retrofit and Apollo API providers, and the storage and repository providers they feed.
     * Statements are ordered so that every provider passed to a factory has already been assigned
     * above. Moving a line before its dependency would hand that factory a null provider, and the
     * failure would only appear on the first get().
     */
    private void initialize(final BinaryPreferencesModule binaryPreferencesModuleParam,
        final RoomStorageModule roomStorageModuleParam, final ApplicationModule applicationModuleParam,
        final CoroutineModule coroutineModuleParam) {
      // GoogleApiConfig is cached by SingleCheck and then wrapped again in DoubleCheck. The outer
      // DoubleCheck stores the first result it obtains from the inner wrapper. DoubleCheck locks
      // so that concurrent first calls yield one instance, whereas SingleCheck caches without
      // locking.
      this.googleApiConfigProvider = SingleCheck.provider(GoogleApiConfig_Factory.create());
      this.provideApiConfigProvider = DoubleCheck.provider(googleApiConfigProvider);
      // The Application comes from the module handed to the builder. DoubleCheck keeps the first
      // object returned, and package config, Mixpanel analytics, the notification service, the SMS
      // receiver and the phone number manager all read it through this provider.
      this.provideApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam));
      this.androidXPackageConfigProvider = AndroidXPackageConfig_Factory.create(provideApplicationProvider);
      // Package config is derived from the Application. It feeds the DataDog log service, app
      // review, app update, Mixpanel, URL and deeplink parsing, reminder notifications and the
      // captcha service.
      this.providePackageConfigProvider = SingleCheck.provider(androidXPackageConfigProvider);
      this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam));
      // The DataDog log service needs package config and context, while the Firebase log service
      // needs only context. Both are cached so the logger set always contains the same two
      // objects.
      this.dataDogLogServiceProvider = SingleCheck.provider(DataDogLogService_Factory.create(providePackageConfigProvider, provideContextProvider));
      this.firebaseLogServiceProvider = SingleCheck.provider(FirebaseLogService_Factory.create(provideContextProvider));
      // builder(2, 0) gives size hints of two single providers and zero collection providers,
      // matching the two addProvider calls below it. A new log service needs another addProvider
      // call and a raised first count.
      this.setOfLogServiceProvider = SetFactory.builder(2, 0).addProvider(dataDogLogServiceProvider).addProvider(firebaseLogServiceProvider).build();
      // DelegateLogger receives the set of log services. It is assigned this early because nearly
      // every later factory takes delegateLoggerProvider, starting with the application config on
      // the next line.
      this.delegateLoggerProvider = SingleCheck.provider(DelegateLogger_Factory.create(setOfLogServiceProvider));
      this.androidXApplicationConfigProvider = AndroidXApplicationConfig_Factory.create(provideApplicationProvider, delegateLoggerProvider);
      // Application config is built from the Application and the logger. The OkHttp builder, the
      // headers interceptor, language settings and the support hub read it.
      this.provideApplicationConfigProvider = SingleCheck.provider(androidXApplicationConfigProvider);
      // The OkHttp builder depends only on application config. It is shared as a factory by the
      // anonymous and authenticated client providers below.
      this.okHttpBuilderProvider = OkHttpBuilder_Factory.create(provideApplicationConfigProvider);
      this.provideTelephonyManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideTelephonyManagerFactory.create(applicationModuleParam));
      this.provideConnectivityManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideConnectivityManagerFactory.create(applicationModuleParam));
      // Network config reads from the TelephonyManager and ConnectivityManager providers supplied
      // by the application module. The headers interceptor takes it next.
      this.androidXNetworkConfigProvider = AndroidXNetworkConfig_Factory.create(provideTelephonyManagerProvider, provideConnectivityManagerProvider);
      this.provideNetworkConfigProvider = SingleCheck.provider(androidXNetworkConfigProvider);
      // The headers interceptor is cached once and added to both clients, so both send headers
      // built from the same config and network objects.
      this.headersInterceptorProvider = SingleCheck.provider(HeadersInterceptor_Factory.create(provideApplicationConfigProvider, delegateLoggerProvider, provideNetworkConfigProvider));
      this.dataStoreLocationStorageProvider = DataStoreLocationStorage_Factory.create(provideContextProvider, delegateLoggerProvider);
      this.provideLocationStorageProvider = SingleCheck.provider(dataStoreLocationStorageProvider);
      // DataStore location storage is cached, and the location headers interceptor reads it. The
      // location repository in the second pass receives the same cached storage.
      this.locationHeadersInterceptorProvider = SingleCheck.provider(LocationHeadersInterceptor_Factory.create(provideLocationStorageProvider));
      this.logServiceInterceptorProvider = SingleCheck.provider(LogServiceInterceptor_Factory.create(delegateLoggerProvider));
      // Anonymous client built from the builder plus headers, location headers and log service
      // interceptors. It carries no token authenticator or authorization interceptor.
      this.provideAnonymousOkHttpProvider = SingleCheck.provider(OkhttpModule_ProvideAnonymousOkHttpFactory.create(okHttpBuilderProvider, headersInterceptorProvider, locationHeadersInterceptorProvider, logServiceInterceptorProvider));
      this.provideResourcesProvider = DoubleCheck.provider(ApplicationModule_ProvideResourcesFactory.create(applicationModuleParam));
      this.localErrorTranslationsProvider = LocalErrorTranslations_Factory.create(provideResourcesProvider);
      // Error translations come from Android resources, and the Retrofit response parser on the
      // following lines takes them alongside the logger and Moshi.
      this.provideErrorTranslationsProvider = DoubleCheck.provider(localErrorTranslationsProvider);
      this.provideMoshiProvider = SingleCheck.provider(MoshiModule_ProvideMoshiFactory.create());
      this.retrofitResponseParserProvider = SingleCheck.provider(RetrofitResponseParser_Factory.create(delegateLoggerProvider, provideErrorTranslationsProvider, provideMoshiProvider));
      // The auth Retrofit instance is built on the anonymous client, so the auth token service it
      // backs sends requests without the token authenticator or authorization interceptor.
      this.retrofitObletixAuthProvider = SingleCheck.provider(RetrofitObletixAuth_Factory.create(provideApiConfigProvider, provideAnonymousOkHttpProvider, retrofitResponseParserProvider, provideMoshiProvider));
      this.retrofitAuthTokenServiceProvider = RetrofitAuthTokenService_Factory.create(retrofitObletixAuthProvider);
      this.provideAuthTokenServiceProvider = SingleCheck.provider(retrofitAuthTokenServiceProvider);
      this.provideApiTokenPreferencesProvider = SingleCheck.provider(BinaryPreferencesModule_ProvideApiTokenPreferencesFactory.create(binaryPreferencesModuleParam));
      // The token authenticator combines the auth token service with the stored API token
      // preferences. Only the authenticated client receives it.
      this.tokenAuthenticatorProvider = SingleCheck.provider(TokenAuthenticator_Factory.create(provideAuthTokenServiceProvider, provideApiTokenPreferencesProvider));
      // Left unwrapped and reads the API token preferences. It is passed only to the authenticated
      // client.
      this.authorizationInterceptorProvider = AuthorizationInterceptor_Factory.create(provideApiTokenPreferencesProvider);
      // Authenticated client built from the same three interceptors as the anonymous client plus
      // the authenticator and authorization interceptor. The chain from the authenticator through
      // the token service and auth Retrofit ends at the anonymous client, never at this one, so
      // this provider does not depend on itself.
      this.provideAuthenticatedOkHttpProvider = SingleCheck.provider(OkhttpModule_ProvideAuthenticatedOkHttpFactory.create(okHttpBuilderProvider, tokenAuthenticatorProvider, authorizationInterceptorProvider, headersInterceptorProvider, locationHeadersInterceptorProvider, logServiceInterceptorProvider));
      // The Apollo connection uses API config, the logger and the authenticated client, so every
      // Apollo API call goes out with token handling attached.
      this.apolloConnectionProvider = SingleCheck.provider(ApolloConnection_Factory.create(provideApiConfigProvider, delegateLoggerProvider, provideAuthenticatedOkHttpProvider));
      this.apolloAccountProfileApiProvider = SingleCheck.provider(ApolloAccountProfileApi_Factory.create(apolloConnectionProvider));
      this.dataStorePaymentStorageProvider = DataStorePaymentStorage_Factory.create(provideContextProvider, delegateLoggerProvider);
      this.providePaymentStorageProvider = DoubleCheck.provider(dataStorePaymentStorageProvider);
      this.dataStoreUserProfileStorageProvider = DataStoreUserProfileStorage_Factory.create(provideContextProvider, delegateLoggerProvider);
      this.provideUserProfileStorageProvider = DoubleCheck.provider(dataStoreUserProfileStorageProvider);
      this.dataStoreReferralConfigStorageProvider = DataStoreReferralConfigStorage_Factory.create(provideContextProvider, delegateLoggerProvider);
      this.provideReferralConfigStorageProvider = SingleCheck.provider(dataStoreReferralConfigStorageProvider);
      // Account profile storage is composed from the payment, user profile and referral config
      // storages. RefreshProfileTask in the second pass takes those same three cached providers.
      this.delegateAccountProfileStorageProvider = DelegateAccountProfileStorage_Factory.create(providePaymentStorageProvider, provideUserProfileStorageProvider, provideReferralConfigStorageProvider);
      this.provideAccountProfileStorageProvider = SingleCheck.provider(delegateAccountProfileStorageProvider);
      this.apolloConversationApiProvider = ApolloConversationApi_Factory.create(apolloConnectionProvider);
      this.provideConversationApiProvider = SingleCheck.provider(apolloConversationApiProvider);
      // One SQLDelight database provider is shared by the conversation, conversation message,
      // supported language and user activity storages.
      this.sqlDelightDatabaseProvider = SingleCheck.provider(SqlDelightDatabase_Factory.create(provideContextProvider));
      this.sqlDelightConversationStorageProvider = SqlDelightConversationStorage_Factory.create(sqlDelightDatabaseProvider);
      this.provideConversationStorageProvider = SingleCheck.provider(sqlDelightConversationStorageProvider);
      this.sqlDelightConversationMessageStorageProvider = SqlDelightConversationMessageStorage_Factory.create(sqlDelightDatabaseProvider);
      this.provideConversationMessageStorageProvider = SingleCheck.provider(sqlDelightConversationMessageStorageProvider);
      // The Room survey storage is cached with DoubleCheck. The conversation repository, the feed
      // repository and the store survey repository all receive this one provider.
      this.provideSurveyStorageProvider = DoubleCheck.provider(RoomStorageModule_ProvideSurveyStorageFactory.create(roomStorageModuleParam));
      // This repository combines the conversation API, the two SQLDelight conversation storages
      // and the Room survey storage. getConversationRepository returns it.
      this.delegateConversationRepositoryProvider = DelegateConversationRepository_Factory.create(provideConversationApiProvider, provideConversationStorageProvider, provideConversationMessageStorageProvider, provideSurveyStorageProvider);
      this.provideConversationRepositoryProvider = SingleCheck.provider(delegateConversationRepositoryProvider);
      this.dataStoreFeedPreferenceStorageProvider = DataStoreFeedPreferenceStorage_Factory.create(provideContextProvider, delegateLoggerProvider);
      // FeedModule's provide method receives the DataStore feed preference storage, and its result
      // is what gets cached here.
      this.provideFeedPreferenceStorageProvider = SingleCheck.provider(FeedModule_ProvideFeedPreferenceStorageFactory.create(dataStoreFeedPreferenceStorageProvider));
      this.apolloFeedApiProvider = SingleCheck.provider(ApolloFeedApi_Factory.create(apolloConnectionProvider));
      this.retrofitObletixApiProvider = SingleCheck.provider(RetrofitObletixApi_Factory.create(provideApiConfigProvider, provideAuthenticatedOkHttpProvider, retrofitResponseParserProvider, provideMoshiProvider));
      this.retrofitFeedApiProvider = RetrofitFeedApi_Factory.create(retrofitObletixApiProvider);
      // The feed API receives both the Apollo and the Retrofit implementation. FeedModule's
      // provide method decides what is returned.
      this.provideFeedApiProvider = SingleCheck.provider(FeedModule_ProvideFeedApiFactory.create(apolloFeedApiProvider, retrofitFeedApiProvider));
      this.providePollStorageProvider = DoubleCheck.provider(RoomStorageModule_ProvidePollStorageFactory.create(roomStorageModuleParam));
      this.providePostStorageProvider = DoubleCheck.provider(RoomStorageModule_ProvidePostStorageFactory.create(roomStorageModuleParam));
      this.provideSurveySubmissionStorageProvider = DoubleCheck.provider(RoomStorageModule_ProvideSurveySubmissionStorageFactory.create(roomStorageModuleParam));
      // The feed repository reads through the feed API and four Room storages: poll, post, survey
      // submission and survey.
      this.delegateFeedRepositoryProvider = DelegateFeedRepository_Factory.create(provideFeedApiProvider, providePollStorageProvider, providePostStorageProvider, provideSurveySubmissionStorageProvider, provideSurveyStorageProvider);
      this.provideFeedRepositoryProvider = SingleCheck.provider(FeedModule_ProvideFeedRepositoryFactory.create(delegateFeedRepositoryProvider));
      this.apolloSupportedLanguageApiProvider = SingleCheck.provider(ApolloSupportedLanguageApi_Factory.create(apolloConnectionProvider));
      this.sqlDelightSupportedLanguageStorageProvider = SqlDelightSupportedLanguageStorage_Factory.create(sqlDelightDatabaseProvider);
      this.provideSupportedLanguageStorageProvider = SingleCheck.provider(sqlDelightSupportedLanguageStorageProvider);
      // Language settings combine the supported language API, application config, user profile
      // storage and SQLDelight language storage. The same API and storage providers feed
      // RefreshSupportedLanguageListTask later.
      this.delegateLanguageSettingsRepositoryProvider = SingleCheck.provider(DelegateLanguageSettingsRepository_Factory.create(apolloSupportedLanguageApiProvider, provideApplicationConfigProvider, provideUserProfileStorageProvider, provideSupportedLanguageStorageProvider));
      // One WeakActivityReference holder, under DoubleCheck. It is passed to app review, app
      // update, media storage and requester, Google Play location, CytaTro, permissions, captcha,
      // support hub, share helper and the activity delegate, so all of them hold the same
      // reference object.
      this.provideActivityReferenceProvider = DoubleCheck.provider(WeakActivityReference_Factory.create());
      // APIs built from apolloConnectionProvider use the authenticated Apollo connection. Those
      // built from retrofitObletixApiProvider use the authenticated Retrofit instance, not the
      // auth one.
      this.apolloActivityApiProvider = ApolloActivityApi_Factory.create(apolloConnectionProvider);
      this.provideUserActivityApiProvider = SingleCheck.provider(apolloActivityApiProvider);
      this.apolloAuthApiProvider = SingleCheck.provider(ApolloAuthApi_Factory.create(apolloConnectionProvider));
      this.retrofitCognitoApiProvider = RetrofitCognitoApi_Factory.create(retrofitObletixApiProvider);
      this.provideCognitoApiProvider = SingleCheck.provider(retrofitCognitoApiProvider);
      this.apolloLegalApiProvider = SingleCheck.provider(ApolloLegalApi_Factory.create(apolloConnectionProvider));
      this.apolloMarketingApiProvider = SingleCheck.provider(ApolloMarketingApi_Factory.create(apolloConnectionProvider));
      this.retrofitNotificationApiProvider = RetrofitNotificationApi_Factory.create(retrofitObletixApiProvider);
      this.provideNotificationApiProvider = SingleCheck.provider(retrofitNotificationApiProvider);
      this.apolloPaymentApiProvider = SingleCheck.provider(ApolloPaymentApi_Factory.create(apolloConnectionProvider));
      this.retrofitPollApiProvider = RetrofitPollApi_Factory.create(retrofitObletixApiProvider);
      this.providePollApiProvider = SingleCheck.provider(retrofitPollApiProvider);
      this.apolloPostApiProvider = SingleCheck.provider(ApolloPostApi_Factory.create(apolloConnectionProvider));
      this.apolloProductApiProvider = SingleCheck.provider(ApolloProductApi_Factory.create(apolloConnectionProvider));
      this.retrofitProfileApiProvider = RetrofitProfileApi_Factory.create(retrofitObletixApiProvider);
      this.provideProfileApiProvider = SingleCheck.provider(retrofitProfileApiProvider);
      this.apolloUserProfileApiProvider = ApolloUserProfileApi_Factory.create(apolloConnectionProvider);
      this.provideUserProfileApiProvider = SingleCheck.provider(apolloUserProfileApiProvider);
      this.apolloReferralConfigApiProvider = SingleCheck.provider(ApolloReferralConfigApi_Factory.create(apolloConnectionProvider));
      this.apolloSecurityApiProvider = SingleCheck.provider(ApolloSecurityApi_Factory.create(apolloConnectionProvider));
      // The security API is cached by SingleCheck and wrapped again in DoubleCheck. getSecurityApi
      // reads the outer wrapper.
      this.provideSecurityApiProvider = DoubleCheck.provider(apolloSecurityApiProvider);
      this.retrofitSurveyApiProvider = RetrofitSurveyApi_Factory.create(retrofitObletixApiProvider);
      // SurveyModule wraps the Retrofit survey API. StoreSurveyRepository later reads it.
      this.providesSurveyApiProvider = SingleCheck.provider(SurveyModule_ProvidesSurveyApiFactory.create(retrofitSurveyApiProvider));
      this.apolloSubmissionApiProvider = ApolloSubmissionApi_Factory.create(apolloConnectionProvider);
      this.retrofitSubmissionApiProvider = RetrofitSubmissionApi_Factory.create(retrofitObletixApiProvider);
      // The submission API receives both Apollo and Retrofit implementations. The Apollo one is
      // left unwrapped here, and this module provider is the only place it is passed to.
      this.providesSubmissionApiProvider = SingleCheck.provider(SurveyModule_ProvidesSubmissionApiFactory.create(apolloSubmissionApiProvider, retrofitSubmissionApiProvider));
      this.retrofitQuestionApiProvider = RetrofitQuestionApi_Factory.create(retrofitObletixApiProvider);
      this.provideQuestionApiProvider = SingleCheck.provider(retrofitQuestionApiProvider);
      // Last statement of this pass. App review gets the shared activity reference, package config
      // and logger, and initialize2 caches it first thing.
      this.delegateAppReviewProvider = DelegateAppReview_Factory.create(provideActivityReferenceProvider, providePackageConfigProvider, delegateLoggerProvider);
    }

    /**
     * Second pass, covering media and compression, survey answers, questions and conversations,
     * location, analytics, deeplinks and notifications, maintenance tasks, preference stores and
     * the reminder pieces. It reads fields set in the first pass, such as delegateLoggerProvider,
     * provideActivityReferenceProvider, provideUserProfileStorageProvider and
     * providesSubmissionApiProvider, so it must run after initialize.
     */
    private void initialize2(final BinaryPreferencesModule binaryPreferencesModuleParam,
        final RoomStorageModule roomStorageModuleParam, final ApplicationModule applicationModuleParam,
        final CoroutineModule coroutineModuleParam) {
      // Cached before Feedback is wired further down, because Feedback takes this provider.
      this.provideAppReviewProvider = SingleCheck.provider(delegateAppReviewProvider);
      this.googlePlayAppUpdateProvider = GooglePlayAppUpdate_Factory.create(provideActivityReferenceProvider, providePackageConfigProvider, delegateLoggerProvider);
      this.provideAppUpdateProvider = SingleCheck.provider(googlePlayAppUpdateProvider);
      this.androidXMediaStorageProvider = AndroidXMediaStorage_Factory.create(provideActivityReferenceProvider, delegateLoggerProvider);
      // Media storage gets the shared activity reference and is cached with DoubleCheck. The image
      // compressor, the video compressor and the media requester all take this same storage.
      this.provideMediaStorageProvider = DoubleCheck.provider(androidXMediaStorageProvider);
      this.compressorImageCompressorProvider = CompressorImageCompressor_Factory.create(provideContextProvider, delegateLoggerProvider, provideMediaStorageProvider);
      // CompressionModule receives the real image compressor, a Nop one and the logger. The choice
      // between them is made inside that module method, and DoubleCheck caches whichever it
      // returns.
      this.provideImageCompressorProvider = DoubleCheck.provider(CompressionModule_ProvideImageCompressorFactory.create(compressorImageCompressorProvider, NopImageCompressor_Factory.create(), delegateLoggerProvider));
      this.transcoderVideoCompressorProvider = TranscoderVideoCompressor_Factory.create(delegateLoggerProvider, provideMediaStorageProvider);
      // The same arrangement as for images: the Transcoder and Nop video compressors plus the
      // logger go to CompressionModule, and the result is cached.
      this.provideVideoCompressorProvider = DoubleCheck.provider(CompressionModule_ProvideVideoCompressorFactory.create(transcoderVideoCompressorProvider, NopVideoCompressor_Factory.create(), delegateLoggerProvider));
      this.firebaseFeatureConfigProvider = FirebaseFeatureConfig_Factory.create(delegateLoggerProvider);
      // Feature config is built on the Firebase side with only the logger. The CytaTro API,
      // referral messages and RefreshFeatureConfigTask read it.
      this.provideFeatureConfigProvider = SingleCheck.provider(firebaseFeatureConfigProvider);
      this.androidXClipboardHelperProvider = AndroidXClipboardHelper_Factory.create(provideContextProvider);
      this.provideClipboardHelperProvider = SingleCheck.provider(androidXClipboardHelperProvider);
      this.provideSurveyAnswerStorageProvider = DoubleCheck.provider(RoomStorageModule_ProvideSurveyAnswerStorageFactory.create(roomStorageModuleParam));
      this.delegateAnswerRepositoryProvider = DelegateAnswerRepository_Factory.create(providesSubmissionApiProvider, provideSurveyAnswerStorageProvider);
      // The answer repository uses the submission API and the Room answer storage. The survey
      // conversation repository receives it further below.
      this.provideAnswerRepositoryProvider = DoubleCheck.provider(delegateAnswerRepositoryProvider);
      this.provideSurveyConversationStorageProvider = DoubleCheck.provider(RoomStorageModule_ProvideSurveyConversationStorageFactory.create(roomStorageModuleParam));
      this.localQuestionProvider = LocalQuestionProvider_Factory.create(provideResourcesProvider);
      // Questions bundled in resources are exposed through SurveyModule. The question repository,
      // the conversation queue builder and the survey conversation repository all take this
      // provider.
      this.provideQuestionProvider = SingleCheck.provider(SurveyModule_ProvideQuestionProviderFactory.create(localQuestionProvider));
      this.provideSurveyQuestionStorageProvider = DoubleCheck.provider(RoomStorageModule_ProvideSurveyQuestionStorageFactory.create(roomStorageModuleParam));
      this.delegateLocationServiceProvider = DelegateLocationService_Factory.create(delegateLoggerProvider, provideUserProfileStorageProvider);
      this.provideLocationServiceProvider = SingleCheck.provider(delegateLocationServiceProvider);
      this.googlePlayLocationServiceProvider = GooglePlayLocationService_Factory.create(provideActivityReferenceProvider, delegateLoggerProvider);
      this.provideLocationServiceProvider2 = SingleCheck.provider(googlePlayLocationServiceProvider);
      // Two location services join the set. DelegateLocationService is built on user profile
      // storage, and the Google Play service is built on the activity reference. The location
      // repository receives them together with the location storage from the first pass.
      this.setOfLocationServiceProvider = SetFactory.builder(2, 0).addProvider(provideLocationServiceProvider).addProvider(provideLocationServiceProvider2).build();
      this.delegateLocationRepositoryProvider = DelegateLocationRepository_Factory.create(setOfLocationServiceProvider, provideLocationStorageProvider);
      this.provideLocationRepositoryProvider = SingleCheck.provider(delegateLocationRepositoryProvider);
      // The question repository combines the remote question API, Room question storage, the
      // location repository and local questions. It is cached once for the survey conversation
      // repository.
      this.delegateQuestionRepositoryProvider = DelegateQuestionRepository_Factory.create(provideQuestionApiProvider, provideSurveyQuestionStorageProvider, provideLocationRepositoryProvider, provideQuestionProvider);
      this.provideQuestionRepositoryProvider = DoubleCheck.provider(delegateQuestionRepositoryProvider);
      this.delegateRulesParserProvider = DelegateRulesParser_Factory.create(delegateLoggerProvider);
      this.provideRulesParserProvider = SingleCheck.provider(SurveyModule_ProvideRulesParserFactory.create(delegateRulesParserProvider));
      // The queue builder needs the rules parser and local questions, so both are assigned just
      // above.
      this.delegateConversationQueueBuilderProvider = DelegateConversationQueueBuilder_Factory.create(delegateLoggerProvider, provideRulesParserProvider, provideQuestionProvider);
      this.provideConversationQueueBuilderProvider = DoubleCheck.provider(delegateConversationQueueBuilderProvider);
      this.provideSurveySyncStorageProvider = DoubleCheck.provider(RoomStorageModule_ProvideSurveySyncStorageFactory.create(roomStorageModuleParam));
      this.workSubmissionSyncServiceProvider = WorkSubmissionSyncService_Factory.create(provideContextProvider, delegateLoggerProvider, provideSurveySyncStorageProvider);
      // The work-based submission sync service is cached with DoubleCheck. The survey conversation
      // repository, the image and video compress tasks and the submission sync task all share it.
      this.provideSubmissionSyncServiceProvider = DoubleCheck.provider(workSubmissionSyncServiceProvider);
      // Fully qualified because the imported DelegateConversationRepository_Factory belongs to the
      // other package. This survey repository takes seven providers, answers, conversation
      // storage, logger, local questions, question repository, queue builder and sync service, all
      // of which must be assigned above.
      this.delegateConversationRepositoryProvider2 = com.obletix.delegate.survey.conversation.DelegateConversationRepository_Factory.create(provideAnswerRepositoryProvider, provideSurveyConversationStorageProvider, delegateLoggerProvider, provideQuestionProvider, provideQuestionRepositoryProvider, provideConversationQueueBuilderProvider, provideSubmissionSyncServiceProvider);
      this.provideConversationStorageProvider2 = DoubleCheck.provider(delegateConversationRepositoryProvider2);
      // Unlike most Room providers, the meta database factory also takes the logger.
      this.provideMetaDatabaseProvider = DoubleCheck.provider(RoomStorageModule_ProvideMetaDatabaseFactory.create(roomStorageModuleParam, delegateLoggerProvider));
      this.sqlDelightUserActivityStorageProvider = SqlDelightUserActivityStorage_Factory.create(sqlDelightDatabaseProvider);
      this.provideUserActivityStorageProvider = SingleCheck.provider(sqlDelightUserActivityStorageProvider);
      this.provideProductStorageProvider = DoubleCheck.provider(RoomStorageModule_ProvideProductStorageFactory.create(roomStorageModuleParam));
      // Reminder storage also takes the logger. The reminder service and the submission sync task
      // later share this cached storage.
      this.provideSurveyReminderStorageProvider = DoubleCheck.provider(RoomStorageModule_ProvideSurveyReminderStorageFactory.create(roomStorageModuleParam, delegateLoggerProvider));
      this.provideFeedbackPreferencesProvider = SingleCheck.provider(BinaryPreferencesModule_ProvideFeedbackPreferencesFactory.create(binaryPreferencesModuleParam));
      // Feedback depends on app review, so provideAppReviewProvider must already be assigned at
      // the top of this pass.
      this.delegateFeedbackProvider = DelegateFeedback_Factory.create(delegateLoggerProvider, provideFeedbackPreferencesProvider, provideAppReviewProvider);
      this.provideFeedbackProvider = DoubleCheck.provider(delegateFeedbackProvider);
      // The CytaTro API needs the activity reference, feature config, logger and user profile
      // storage. Its repository pairs it with Room CytaTro storage.
      this.nativeCytaTroApiProvider = NativeCytaTroApi_Factory.create(provideActivityReferenceProvider, provideFeatureConfigProvider, delegateLoggerProvider, provideUserProfileStorageProvider);
      this.provideCytaTroApiProvider = SingleCheck.provider(nativeCytaTroApiProvider);
      this.provideCytaTroStorageProvider = DoubleCheck.provider(RoomStorageModule_ProvideCytaTroStorageFactory.create(roomStorageModuleParam));
      this.delegateCytaTroRepositoryProvider = DelegateCytaTroRepository_Factory.create(provideCytaTroApiProvider, delegateLoggerProvider, provideCytaTroStorageProvider);
      this.provideCytaTroRepositoryProvider = SingleCheck.provider(delegateCytaTroRepositoryProvider);
      this.provideAnalyticsServiceProvider = SingleCheck.provider(AirshipAnalytics_Factory.create());
      this.provideAnalyticsServiceProvider2 = SingleCheck.provider(FirebaseAnalytics_Factory.create());
      this.mixpanelAnalyticsProvider = DoubleCheck.provider(MixpanelAnalytics_Factory.create(provideApplicationProvider, providePackageConfigProvider, delegateLoggerProvider));
      // Three analytics services are collected with a size hint of three: Airship, Firebase and
      // Mixpanel. Adding one means another addProvider call and a raised count.
      this.setOfAnalyticsServiceProvider = SetFactory.builder(3, 0).addProvider(provideAnalyticsServiceProvider).addProvider(provideAnalyticsServiceProvider2).addProvider(mixpanelAnalyticsProvider).build();
      // DelegateAnalytics receives the analytics set. The parser, navigator, refresh profile task,
      // media tasks and activity delegate receive this provider rather than the individual
      // services.
      this.delegateAnalyticsProvider = SingleCheck.provider(DelegateAnalytics_Factory.create(setOfAnalyticsServiceProvider));
      this.delegateNavigationUrlParserProvider = DelegateNavigationUrlParser_Factory.create(providePackageConfigProvider, delegateLoggerProvider);
      this.provideNavigationUrlParserProvider = DoubleCheck.provider(delegateNavigationUrlParserProvider);
      this.provideUrlParserProvider = DoubleCheck.provider(OkHttpUrlParser_Factory.create());
      // The Branch deeplink parser receives the delegating analytics, which already contains
      // Mixpanel, and also mixpanelAnalyticsProvider directly. Both paths lead to the same
      // DoubleCheck-cached Mixpanel object.
      this.branchDeeplinkParserProvider = DoubleCheck.provider(BranchDeeplinkParser_Factory.create(delegateAnalyticsProvider, providePackageConfigProvider, delegateLoggerProvider, provideNavigationUrlParserProvider, provideUrlParserProvider, mixpanelAnalyticsProvider));
      this.refreshFeatureConfigTaskProvider = SingleCheck.provider(RefreshFeatureConfigTask_Factory.create(provideFeatureConfigProvider));
      this.dataStoreMarketingStorageProvider = DataStoreMarketingStorage_Factory.create(provideContextProvider, delegateLoggerProvider);
      this.provideMarketingStorageProvider = DoubleCheck.provider(dataStoreMarketingStorageProvider);
      this.refreshMarketingConfigTaskProvider = SingleCheck.provider(RefreshMarketingConfigTask_Factory.create(apolloMarketingApiProvider, delegateLoggerProvider, provideMarketingStorageProvider));
      this.conductorNavigatorProvider = ConductorNavigator_Factory.create(delegateAnalyticsProvider, delegateLoggerProvider);
      // The conductor navigator is cached once. The deeplink navigator, the notification service
      // and the activity delegate all receive this same provider.
      this.provideNavigatorProvider = DoubleCheck.provider(conductorNavigatorProvider);
      this.provideCoroutineScopeProvider = SingleCheck.provider(CoroutineModule_ProvideCoroutineScopeFactory.create(coroutineModuleParam));
      this.provideDeeplinkStorageProvider = DoubleCheck.provider(RoomStorageModule_ProvideDeeplinkStorageFactory.create(roomStorageModuleParam));
      // The deeplink navigator combines the navigator, the Branch parser, the shared coroutine
      // scope and Room deeplink storage. The coroutine scope must be assigned first, which is why
      // it sits directly above.
      this.delegateDeeplinkNavigatorProvider = DelegateDeeplinkNavigator_Factory.create(provideNavigatorProvider, branchDeeplinkParserProvider, provideCoroutineScopeProvider, provideDeeplinkStorageProvider);
      this.provideDeeplinkNavigatorProvider = DoubleCheck.provider(delegateDeeplinkNavigatorProvider);
      this.localNotificationTranslationsProvider = LocalNotificationTranslations_Factory.create(provideResourcesProvider);
      this.provideNotificationTranslationsProvider = DoubleCheck.provider(localNotificationTranslationsProvider);
      // The notification service takes nine providers, including the notification API from the
      // first pass and the deeplink navigator and translations assigned just above.
      // getNotificationConfig and RefreshNotificationTokenTask both use its cached instance.
      this.airshipNotificationServiceProvider = AirshipNotificationService_Factory.create(provideNotificationApiProvider, provideApplicationProvider, providePackageConfigProvider, provideDeeplinkNavigatorProvider, delegateLoggerProvider, provideNavigatorProvider, provideCoroutineScopeProvider, mixpanelAnalyticsProvider, provideNotificationTranslationsProvider);
      this.provideNotificationServiceProvider = SingleCheck.provider(airshipNotificationServiceProvider);
      this.refreshNotificationTokenTaskProvider = SingleCheck.provider(RefreshNotificationTokenTask_Factory.create(provideNotificationServiceProvider));
      this.refreshPaymentConfigTaskProvider = SingleCheck.provider(RefreshPaymentConfigTask_Factory.create(apolloPaymentApiProvider, delegateLoggerProvider, providePaymentStorageProvider));
      this.refreshProfileTaskProvider = SingleCheck.provider(RefreshProfileTask_Factory.create(delegateAnalyticsProvider, apolloAccountProfileApiProvider, delegateLoggerProvider, providePaymentStorageProvider, provideUserProfileStorageProvider, provideReferralConfigStorageProvider));
      this.refreshSupportedLanguageListTaskProvider = SingleCheck.provider(RefreshSupportedLanguageListTask_Factory.create(apolloSupportedLanguageApiProvider, delegateLoggerProvider, provideUserProfileStorageProvider, provideSupportedLanguageStorageProvider));
      // Six refresh tasks form the maintenance set with a size hint of six.
      // DelegateMaintenanceService only sees the set, so a new task needs its own provider plus an
      // added addProvider call with the count raised.
      this.setOfTaskProvider = SetFactory.builder(6, 0).addProvider(refreshFeatureConfigTaskProvider).addProvider(refreshMarketingConfigTaskProvider).addProvider(refreshNotificationTokenTaskProvider).addProvider(refreshPaymentConfigTaskProvider).addProvider(refreshProfileTaskProvider).addProvider(refreshSupportedLanguageListTaskProvider).build();
      this.delegateMaintenanceServiceProvider = SingleCheck.provider(DelegateMaintenanceService_Factory.create(setOfTaskProvider));
      this.androidXMediaRequesterProvider = AndroidXMediaRequester_Factory.create(provideActivityReferenceProvider, provideMediaStorageProvider, delegateLoggerProvider);
      // The media requester shares the cached media storage and the activity reference with the
      // compressors and media storage.
      this.provideMediaRequesterProvider = DoubleCheck.provider(androidXMediaRequesterProvider);
      this.dataStoreNotificationStorageProvider = DataStoreNotificationStorage_Factory.create(provideContextProvider, delegateLoggerProvider);
      this.provideNotificationStorageProvider = SingleCheck.provider(dataStoreNotificationStorageProvider);
      this.androidXPermissionManagerProvider = AndroidXPermissionManager_Factory.create(provideActivityReferenceProvider, delegateLoggerProvider, provideCoroutineScopeProvider);
      this.providePermissionManagerProvider = SingleCheck.provider(androidXPermissionManagerProvider);
      // Each preference store from the binary preferences module is cached by SingleCheck. Meta
      // preferences also feed the API token manager in the third pass.
      this.provideMetaPreferencesProvider = SingleCheck.provider(BinaryPreferencesModule_ProvideMetaPreferencesFactory.create(binaryPreferencesModuleParam));
      this.provideActivityPreferencesProvider = SingleCheck.provider(BinaryPreferencesModule_ProvideActivityPreferencesFactory.create(binaryPreferencesModuleParam));
      this.provideHomePreferencesProvider = SingleCheck.provider(BinaryPreferencesModule_ProvideHomePreferencesFactory.create(binaryPreferencesModuleParam));
      this.provideLocationPreferencesProvider = SingleCheck.provider(BinaryPreferencesModule_ProvideLocationPreferencesFactory.create(binaryPreferencesModuleParam));
      this.provideRegistrationPreferencesProvider = SingleCheck.provider(BinaryPreferencesModule_ProvideRegistrationPreferencesFactory.create(binaryPreferencesModuleParam));
      this.provideSplashPreferencesProvider = SingleCheck.provider(BinaryPreferencesModule_ProvideSplashPreferencesFactory.create(binaryPreferencesModuleParam));
      this.provideSubmissionPreferencesProvider = SingleCheck.provider(BinaryPreferencesModule_ProvideSubmissionPreferencesFactory.create(binaryPreferencesModuleParam));
      this.localReferralMessagesProvider = LocalReferralMessages_Factory.create(provideFeatureConfigProvider, delegateLoggerProvider, provideResourcesProvider, provideUserProfileStorageProvider);
      // Referral messages read feature config, the logger, resources and user profile storage, and
      // the result is cached for getReferralMessages.
      this.provideReferralMessagesProvider = SingleCheck.provider(localReferralMessagesProvider);
      this.dataStoreReminderConfigStorageProvider = DataStoreReminderConfigStorage_Factory.create(provideContextProvider, delegateLoggerProvider);
      this.provideReminderConfigStorageProvider = DoubleCheck.provider(dataStoreReminderConfigStorageProvider);
      this.androidReminderNotificationProvider = AndroidReminderNotification_Factory.create(providePackageConfigProvider, provideContextProvider, delegateLoggerProvider);
      this.provideReminderNotificationProvider = DoubleCheck.provider(androidReminderNotificationProvider);
      // The reminder scheduler is created bare here and only wrapped in DoubleCheck at the start
      // of initialize3.
      this.androidReminderSchedulerProvider = AndroidReminderScheduler_Factory.create(provideContextProvider, delegateLoggerProvider);
    }

    /**
     * Third pass, covering reminders, store-backed repositories, captcha and support, the media
     * and submission sync tasks, remote storage, SMS and broadcasts, the API token manager and
     * finally the activity delegate injected into MainActivity. It depends on fields from both
     * earlier passes, so it must run last.
     */
    private void initialize3(final BinaryPreferencesModule binaryPreferencesModuleParam,
        final RoomStorageModule roomStorageModuleParam, final ApplicationModule applicationModuleParam,
        final CoroutineModule coroutineModuleParam) {
      this.provideReminderSchedulerProvider = DoubleCheck.provider(androidReminderSchedulerProvider);
      // The reminder service pairs the scheduler cached on the line above with the Room reminder
      // storage from the second pass.
      this.delegateReminderServiceProvider = DelegateReminderService_Factory.create(delegateLoggerProvider, provideReminderSchedulerProvider, provideSurveyReminderStorageProvider);
      this.provideReminderServiceProvider = DoubleCheck.provider(delegateReminderServiceProvider);
      this.workReminderTaskServiceProvider = WorkReminderTaskService_Factory.create(provideContextProvider);
      this.provideReminderTaskServiceProvider = DoubleCheck.provider(workReminderTaskServiceProvider);
      // Only this SingleCheck wrapper exists for products, and getProductRepository reads it
      // directly.
      this.storeProductRepositoryProvider = SingleCheck.provider(StoreProductRepository_Factory.create(apolloProductApiProvider, provideProductStorageProvider, delegateLoggerProvider));
      this.storeSurveyRepositoryProvider = StoreSurveyRepository_Factory.create(providesSurveyApiProvider, provideSurveyStorageProvider, provideLocationRepositoryProvider);
      // The store survey repository combines the survey API, Room survey storage and the location
      // repository, and getSurveyRepository reads this cached provider.
      this.provideStoreSurveyRepositoryProvider = DoubleCheck.provider(storeSurveyRepositoryProvider);
      this.storeSubmissionRepositoryProvider = StoreSubmissionRepository_Factory.create(providesSubmissionApiProvider, provideSurveySubmissionStorageProvider, provideLocationRepositoryProvider, delegateLoggerProvider);
      // The store submission repository shares the submission API and location repository with
      // other consumers and uses Room submission storage.
      this.provideSubmissionRepositoryProvider = DoubleCheck.provider(storeSubmissionRepositoryProvider);
      this.safetyNetCaptchaServiceProvider = SingleCheck.provider(SafetyNetCaptchaService_Factory.create(provideActivityReferenceProvider, providePackageConfigProvider, delegateLoggerProvider));
      // The captcha service is cached by SingleCheck and then again by DoubleCheck. It uses the
      // shared activity reference, package config and logger.
      this.provideCaptchaServiceProvider = DoubleCheck.provider(safetyNetCaptchaServiceProvider);
      this.zendeskSupportHubProvider = ZendeskSupportHub_Factory.create(provideActivityReferenceProvider, provideApplicationConfigProvider, provideUserProfileStorageProvider);
      // The support hub uses the activity reference, application config and user profile storage.
      this.provideSupportHubProvider = DoubleCheck.provider(zendeskSupportHubProvider);
      this.delegateImageCompressTaskProvider = DelegateImageCompressTask_Factory.create(delegateAnalyticsProvider, provideImageCompressorProvider, delegateLoggerProvider, provideSubmissionSyncServiceProvider, provideSurveySyncStorageProvider);
      // The image compress task combines analytics, the cached image compressor, the logger, the
      // sync service and sync storage.
      this.provideImageCompressTaskProvider = DoubleCheck.provider(delegateImageCompressTaskProvider);
      this.googleRemoteConfigProvider = SingleCheck.provider(GoogleRemoteConfig_Factory.create());
      this.provideRemoteConfigProvider = DoubleCheck.provider(googleRemoteConfigProvider);
      this.amazonRemoteStorageProvider = AmazonRemoteStorage_Factory.create(provideCognitoApiProvider, provideRemoteConfigProvider, delegateLoggerProvider);
      // Remote storage needs the Retrofit Cognito API from the first pass and the remote config
      // cached just above. The image and video upload tasks share it.
      this.provideRemoteStorageProvider = DoubleCheck.provider(amazonRemoteStorageProvider);
      this.delegateImageUploadTaskProvider = DelegateImageUploadTask_Factory.create(delegateAnalyticsProvider, delegateLoggerProvider, provideRemoteStorageProvider, provideSurveySyncStorageProvider);
      this.provideImageUploadTaskProvider = DoubleCheck.provider(delegateImageUploadTaskProvider);
      this.delegateVideoCompressTaskProvider = DelegateVideoCompressTask_Factory.create(delegateAnalyticsProvider, provideVideoCompressorProvider, delegateLoggerProvider, provideSubmissionSyncServiceProvider, provideSurveySyncStorageProvider);
      // The video compress task mirrors the image compress task but takes the cached video
      // compressor.
      this.provideVideoCompressTaskProvider = DoubleCheck.provider(delegateVideoCompressTaskProvider);
      this.delegateVideoUploadTaskProvider = DelegateVideoUploadTask_Factory.create(delegateAnalyticsProvider, delegateLoggerProvider, provideRemoteStorageProvider, provideSurveySyncStorageProvider);
      this.provideVideoUploadTaskProvider = DoubleCheck.provider(delegateVideoUploadTaskProvider);
      this.delegateAnswerUploadTaskProvider = DelegateAnswerUploadTask_Factory.create(delegateAnalyticsProvider, providesSubmissionApiProvider, provideSurveyAnswerStorageProvider, delegateLoggerProvider, provideSurveySubmissionStorageProvider, provideSurveySyncStorageProvider);
      // The answer upload task is cached because the submission sync task below receives this
      // exact provider.
      this.provideAnswerUploadTaskProvider = DoubleCheck.provider(delegateAnswerUploadTaskProvider);
      // The submission sync task takes eight providers, including the answer upload task assigned
      // just above, reminder storage and the sync service. Its cached instance lives in
      // provideSetSubmissionStatusTaskProvider.
      this.delegateSubmissionSyncTaskProvider = DelegateSubmissionSyncTask_Factory.create(delegateAnalyticsProvider, provideAnswerUploadTaskProvider, providesSubmissionApiProvider, provideSurveySubmissionStorageProvider, delegateLoggerProvider, provideSurveyReminderStorageProvider, provideSurveySyncStorageProvider, provideSubmissionSyncServiceProvider);
      this.provideSetSubmissionStatusTaskProvider = DoubleCheck.provider(delegateSubmissionSyncTaskProvider);
      this.delegateSubmissionCleanupTaskProvider = DelegateSubmissionCleanupTask_Factory.create(provideSurveySubmissionStorageProvider, delegateLoggerProvider, provideSurveySyncStorageProvider);
      // The cleanup task only needs submission storage, the logger and sync storage.
      this.provideSubmissionCleanupTaskProvider = DoubleCheck.provider(delegateSubmissionCleanupTaskProvider);
      this.provideContentResolverProvider = DoubleCheck.provider(ApplicationModule_ProvideContentResolverFactory.create(applicationModuleParam));
      this.providePhonePreferencesProvider = SingleCheck.provider(BinaryPreferencesModule_ProvidePhonePreferencesFactory.create(binaryPreferencesModuleParam));
      this.googlePlaySmsReceiverProvider = GooglePlaySmsReceiver_Factory.create(provideApplicationProvider, delegateLoggerProvider, providePhonePreferencesProvider);
      this.provideSmsReceiverProvider = DoubleCheck.provider(googlePlaySmsReceiverProvider);
      this.androidXBroadcastPoolProvider = AndroidXBroadcastPool_Factory.create(provideContextProvider, provideSmsReceiverProvider);
      // The SMS receiver reads phone preferences and is cached. The broadcast pool receives it, so
      // getSmsReceiver and the pool refer to the same receiver.
      this.provideBroadcastPoolProvider = DoubleCheck.provider(androidXBroadcastPoolProvider);
      this.delegateApiTokenManagerProvider = DelegateApiTokenManager_Factory.create(provideProfileApiProvider, provideAuthTokenServiceProvider, provideApiConfigProvider, delegateLoggerProvider, provideMetaPreferencesProvider, provideApiTokenPreferencesProvider);
      // The API token manager combines the profile API, auth token service, API config, logger,
      // meta preferences and API token preferences. The last of these is the same provider the
      // authenticator and authorization interceptor read.
      this.provideApiTokenManagerProvider = DoubleCheck.provider(delegateApiTokenManagerProvider);
      this.provideDeviceConfigProvider = SingleCheck.provider(AndroidXDeviceConfig_Factory.create());
      this.libPhoneNumberPhoneNumberManagerProvider = LibPhoneNumberPhoneNumberManager_Factory.create(provideApplicationProvider, delegateLoggerProvider);
      // The libphonenumber-based manager uses the Application and the logger, and DoubleCheck
      // keeps one instance.
      this.providePhoneNumberManagerProvider = DoubleCheck.provider(libPhoneNumberPhoneNumberManagerProvider);
      this.androidShareHelperProvider = AndroidShareHelper_Factory.create(provideActivityReferenceProvider, delegateLoggerProvider);
      // The share helper works through the shared activity reference and is cached.
      this.provideShareHelperProvider = DoubleCheck.provider(androidShareHelperProvider);
      this.provideUiContentHolderProvider = SingleCheck.provider(AndroidXUiContentHolder_Factory.create());
      this.provideMessagesRepositoryProvider = DoubleCheck.provider(AirshipMessageRepository_Factory.create());
      this.provideNotificationPreferencesProvider = SingleCheck.provider(AirshipNotificationPreferences_Factory.create());
      // The activity delegate is wired last because it needs nine providers from all three passes,
      // including the deeplink navigator, Branch parser, permission manager, media requester,
      // coroutine scope and UI content holder.
      this.androidActivityDelegateProvider = AndroidActivityDelegate_Factory.create(delegateAnalyticsProvider, provideDeeplinkNavigatorProvider, branchDeeplinkParserProvider, provideNavigatorProvider, providePermissionManagerProvider, provideActivityReferenceProvider, provideMediaRequesterProvider, provideCoroutineScopeProvider, provideUiContentHolderProvider);
      this.provideActivityDelegateProvider = DoubleCheck.provider(androidActivityDelegateProvider);
    }

    /**
     * Every getter takes this shape: get() on one stored provider, then a cast from Object.
     * Because the provider is cached with DoubleCheck, repeated calls return the same phone number
     * manager.
     */
    @Override
    public PhoneNumberManager getPhoneNumberManager() {
      return (PhoneNumberManager) providePhoneNumberManagerProvider.get();
    }

    /**
     * Returns the cached app review. Feedback was wired with this same provider, so both see one
     * instance.
     */
    @Override
    public AppReview getAppReview() {
      return (AppReview) provideAppReviewProvider.get();
    }

    /**
     * Reads the SingleCheck Apollo provider directly, since no separate provide wrapper exists for
     * this API.
     */
    @Override
    public ReferralConfigApi getReferralConfigApi() {
      return (ReferralConfigApi) apolloReferralConfigApiProvider.get();
    }

    @Override
    public MediaRequester getMediaRequester() {
      return (MediaRequester) provideMediaRequesterProvider.get();
    }

    @Override
    public ReferralMessages getReferralMessages() {
      return (ReferralMessages) provideReferralMessagesProvider.get();
    }

    @Override
    public ReminderTaskService getReminderTaskService() {
      return (ReminderTaskService) provideReminderTaskServiceProvider.get();
    }

    /**
     * The method name differs from its type. It returns the cached notification service, the same
     * instance RefreshNotificationTokenTask received.
     */
    @Override
    public NotificationService getNotificationConfig() {
      return (NotificationService) provideNotificationServiceProvider.get();
    }

    @Override
    public BroadcastPool getBroadcastPool() {
      return (BroadcastPool) provideBroadcastPoolProvider.get();
    }

    @Override
    public UserProfileStorage getUserProfileStorage() {
      return (UserProfileStorage) provideUserProfileStorageProvider.get();
    }

    /**
     * Returns the DoubleCheck-cached Branch deeplink parser, the same one given to the deeplink
     * navigator and the activity delegate.
     */
    @Override
    public DeeplinkParser getDynamicLinkParser() {
      return (DeeplinkParser) branchDeeplinkParserProvider.get();
    }

    @Override
    public ProductRepository getProductRepository() {
      // Reads the SingleCheck product repository field directly; it has no outer wrapper.
      return (ProductRepository) storeProductRepositoryProvider.get();
    }

    @Override
    public RemoteStorage getRemoteStorage() {
      return (RemoteStorage) provideRemoteStorageProvider.get();
    }

    /**
     * Backed by provideSetSubmissionStatusTaskProvider, which caches the
     * DelegateSubmissionSyncTask instance.
     */
    @Override
    public SubmissionSyncTask getSubmissionSyncTask() {
      return (SubmissionSyncTask) provideSetSubmissionStatusTaskProvider.get();
    }

    @Override
    public VideoCompressor getVideoCompressor() {
      // Returns whatever CompressionModule chose between the Transcoder and Nop compressors,
      // cached on first use.
      return (VideoCompressor) provideVideoCompressorProvider.get();
    }

    @Override
    public Analytics getAnalytics() {
      // Returns the delegating analytics, which holds the three analytics services collected in
      // the second pass.
      return (Analytics) delegateAnalyticsProvider.get();
    }

    @Override
    public CytaTroRepository getCytaTroRepository() {
      return (CytaTroRepository) provideCytaTroRepositoryProvider.get();
    }

    @Override
    public Feedback getFeedback() {
      return (Feedback) provideFeedbackProvider.get();
    }

    @Override
    public SecurityApi getSecurityApi() {
      return (SecurityApi) provideSecurityApiProvider.get();
    }

    @Override
    public FeatureConfig getFeatureConfig() {
      // The feature config is shared with the CytaTro API, referral messages and the refresh task.
      return (FeatureConfig) provideFeatureConfigProvider.get();
    }

    @Override
    public ImageCompressTask getImageCompressTask() {
      return (ImageCompressTask) provideImageCompressTaskProvider.get();
    }

    @Override
    public MessageRepository getMessageRepository() {
      // Cached message repository, created without dependencies.
      return (MessageRepository) provideMessagesRepositoryProvider.get();
    }

    @Override
    public ApplicationConfig getApplicationConfig() {
      return (ApplicationConfig) provideApplicationConfigProvider.get();
    }

    @Override
    public MarketingStorage getMarketingStorage() {
      return (MarketingStorage) provideMarketingStorageProvider.get();
    }

    @Override
    public NotificationStorage getNotificationStorage() {
      return (NotificationStorage) provideNotificationStorageProvider.get();
    }

    @Override
    public ProfileApi getProfileApi() {
      return (ProfileApi) provideProfileApiProvider.get();
    }

    @Override
    public QuestionStorage getQuestionDatabase() {
      // Returns the Room question storage that the question repository also uses.
      return (QuestionStorage) provideSurveyQuestionStorageProvider.get();
    }

    @Override
    public ClipboardHelper getClipboardHelper() {
      return (ClipboardHelper) provideClipboardHelperProvider.get();
    }

    @Override
    public ShareHelper getShareHelper() {
      return (ShareHelper) provideShareHelperProvider.get();
    }

    @Override
    public RegistrationPreferences getRegistrationPreferences() {
      return (RegistrationPreferences) provideRegistrationPreferencesProvider.get();
    }

    @Override
    public SubmissionPreferences getSubmissionPreferences() {
      return (SubmissionPreferences) provideSubmissionPreferencesProvider.get();
    }

    @Override
    public LegalApi getLegalApi() {
      return (LegalApi) apolloLegalApiProvider.get();
    }

    @Override
    public ReminderConfigStorage getReminderConfigStorage() {
      return (ReminderConfigStorage) provideReminderConfigStorageProvider.get();
    }

    @Override
    public UserProfileApi getUserProfileApi() {
      return (UserProfileApi) provideUserProfileApiProvider.get();
    }

    @Override
    public HomePreferences getHomePreferences() {
      return (HomePreferences) provideHomePreferencesProvider.get();
    }

    @Override
    public RulesParser getRulesParser() {
      return (RulesParser) provideRulesParserProvider.get();
    }

    @Override
    public ReminderStorage getReminderStorage() {
      return (ReminderStorage) provideSurveyReminderStorageProvider.get();
    }

    @Override
    public SupportHub getSupportHub() {
      return (SupportHub) provideSupportHubProvider.get();
    }

    @Override
    public ImageCompressor getImageCompressor() {
      return (ImageCompressor) provideImageCompressorProvider.get();
    }

    /**
     * Fully qualified because the imported ConversationRepository names the other type. It returns
     * the survey conversation repository held in provideConversationStorageProvider2.
     */
    @Override
    public com.obletix.survey.conversation.ConversationRepository getConversationStorage() {
      return (com.obletix.survey.conversation.ConversationRepository) provideConversationStorageProvider2.get();
    }

    @Override
    public PostStorage getPostDatabase() {
      return (PostStorage) providePostStorageProvider.get();
    }

    @Override
    public SubmissionStorage getSubmissionDatabase() {
      return (SubmissionStorage) provideSurveySubmissionStorageProvider.get();
    }

    @Override
    public AccountProfileStorage getAccountProfileStorage() {
      // Returns the delegate built from payment, user profile and referral config storages.
      return (AccountProfileStorage) provideAccountProfileStorageProvider.get();
    }

    @Override
    public SubmissionCleanupTask getSubmissionCleanupTask() {
      return (SubmissionCleanupTask) provideSubmissionCleanupTaskProvider.get();
    }

    @Override
    public PaymentStorage getPaymentStorage() {
      return (PaymentStorage) providePaymentStorageProvider.get();
    }

    @Override
    public PollApi getPollApi() {
      return (PollApi) providePollApiProvider.get();
    }

    @Override
    public SurveyStorage getSurveyDatabase() {
      return (SurveyStorage) provideSurveyStorageProvider.get();
    }

    @Override
    public PollStorage getPollDatabase() {
      return (PollStorage) providePollStorageProvider.get();
    }

    @Override
    public ApiTokenPreferences getApiTokenPreferences() {
      return (ApiTokenPreferences) provideApiTokenPreferencesProvider.get();
    }

    @Override
    public LocationRepository getLocationRepository() {
      // Returns the location repository built from the two-member location service set and
      // DataStore location storage.
      return (LocationRepository) provideLocationRepositoryProvider.get();
    }

    @Override
    public PostApi getPostApi() {
      return (PostApi) apolloPostApiProvider.get();
    }

    @Override
    public LanguageSettingsRepository getLanguageSettingsRepository() {
      return (LanguageSettingsRepository) delegateLanguageSettingsRepositoryProvider.get();
    }

    @Override
    public ReminderNotification getReminderNotification() {
      return (ReminderNotification) provideReminderNotificationProvider.get();
    }

    @Override
    public ConversationRepository getConversationRepository() {
      // Returns the SQLDelight-backed conversation repository, not the survey one returned by
      // getConversationStorage.
      return (ConversationRepository) provideConversationRepositoryProvider.get();
    }

    @Override
    public ReminderService getReminderService() {
      return (ReminderService) provideReminderServiceProvider.get();
    }

    @Override
    public Navigator getNavigator() {
      return (Navigator) provideNavigatorProvider.get();
    }

    @Override
    public CaptchaService getCaptchaService() {
      return (CaptchaService) provideCaptchaServiceProvider.get();
    }

    @Override
    public VideoUploadTask getVideoUploadTask() {
      return (VideoUploadTask) provideVideoUploadTaskProvider.get();
    }

    @Override
    public SurveyRepository getSurveyRepository() {
      // Backed by the DoubleCheck wrapper around the store survey repository.
      return (SurveyRepository) provideStoreSurveyRepositoryProvider.get();
    }

    @Override
    public MetaPreferences getMetaPreferences() {
      return (MetaPreferences) provideMetaPreferencesProvider.get();
    }

    @Override
    public NotificationApi getNotificationApi() {
      return (NotificationApi) provideNotificationApiProvider.get();
    }

    @Override
    public MetaStorage getMetaDatabase() {
      // Room meta database, which the module builds with the logger.
      return (MetaStorage) provideMetaDatabaseProvider.get();
    }

    @Override
    public PermissionManager getPermissionManager() {
      return (PermissionManager) providePermissionManagerProvider.get();
    }

    @Override
    public UserActivityStorage getActivityDatabase() {
      return (UserActivityStorage) provideUserActivityStorageProvider.get();
    }

    @Override
    public ImageUploadTask getImageUploadTask() {
      return (ImageUploadTask) provideImageUploadTaskProvider.get();
    }

    @Override
    public MarketingApi getMarketingApi() {
      return (MarketingApi) apolloMarketingApiProvider.get();
    }

    @Override
    public MaintenanceService getMaintenance() {
      // Returns the maintenance service that holds the six refresh tasks.
      return (MaintenanceService) delegateMaintenanceServiceProvider.get();
    }

    @Override
    public AuthApi getAuthApi() {
      return (AuthApi) apolloAuthApiProvider.get();
    }

    @Override
    public SplashPreferences getSplashPreferences() {
      return (SplashPreferences) provideSplashPreferencesProvider.get();
    }

    @Override
    public SubmissionRepository getSubmissionRepository() {
      return (SubmissionRepository) provideSubmissionRepositoryProvider.get();
    }

    @Override
    public UserActivityApi getActivityApi() {
      return (UserActivityApi) provideUserActivityApiProvider.get();
    }

    @Override
    public AppUpdate getAppUpdate() {
      return (AppUpdate) provideAppUpdateProvider.get();
    }

    @Override
    public ReferralConfigStorage getReferralConfigStorage() {
      return (ReferralConfigStorage) provideReferralConfigStorageProvider.get();
    }

    @Override
    public FeedRepository getFeedRepository() {
      return (FeedRepository) provideFeedRepositoryProvider.get();
    }

    @Override
    public PaymentApi getPaymentApi() {
      return (PaymentApi) apolloPaymentApiProvider.get();
    }

    @Override
    public Logger getLogService() {
      // Returns the delegating logger, which holds the DataDog and Firebase log services.
      return (Logger) delegateLoggerProvider.get();
    }

    @Override
    public FeedPreferenceStorage getFeedPreferenceStorage() {
      return (FeedPreferenceStorage) provideFeedPreferenceStorageProvider.get();
    }

    @Override
    public PackageConfig getPackageConfig() {
      return (PackageConfig) providePackageConfigProvider.get();
    }

    @Override
    public SmsReceiver getSmsReceiver() {
      // The receiver returned here is the same cached object held by the broadcast pool.
      return (SmsReceiver) provideSmsReceiverProvider.get();
    }

    @Override
    public NetworkConfig getNetworkConfig() {
      return (NetworkConfig) provideNetworkConfigProvider.get();
    }

    @Override
    public AccountProfileApi getAccountProfileApi() {
      return (AccountProfileApi) apolloAccountProfileApiProvider.get();
    }

    @Override
    public MediaStorage getMediaStorage() {
      return (MediaStorage) provideMediaStorageProvider.get();
    }

    @Override
    public SubmissionSyncService getSubmissionSyncService() {
      // The shared sync service also used by the survey conversation repository and the media and
      // submission tasks.
      return (SubmissionSyncService) provideSubmissionSyncServiceProvider.get();
    }

    @Override
    public VideoCompressTask getVideoCompressTask() {
      return (VideoCompressTask) provideVideoCompressTaskProvider.get();
    }

    @Override
    public ApiTokenManager getApiTokenManager() {
      // Cached token manager sharing the API token preferences with both the authenticator and the
      // authorization interceptor.
      return (ApiTokenManager) provideApiTokenManagerProvider.get();
    }

    @Override
    public NotificationPreferences getNotificationPreferences() {
      return (NotificationPreferences) provideNotificationPreferencesProvider.get();
    }

    /**
     * MainActivity must call this before using its delegate field; until then the activity holds
     * no ActivityDelegate from this component.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * Sets the single member through MainActivity_MembersInjector using the DoubleCheck-cached
     * delegate, so repeated injections, for example after activity recreation, receive the same
     * ActivityDelegate instance. Returns the same activity that was passed in.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectDelegate(instance, (ActivityDelegate) provideActivityDelegateProvider.get());
      return instance;
    }
  }
}
