/*
 * Builds the per-activity dependency graph by combining an ActivityModule, which supplies the
 * Activity, Context, saved-state Bundle and coroutine scope, with a parent
 * GoogleApplicationComponent that supplies app-wide services. The static Builder collects both
 * inputs, and the private constructor runs initialize once to link a chain of javax.inject
 * Providers. Bindings wrapped in DoubleCheck are created on their first get() and then reused for
 * the life of that component instance. Get* provider classes and pass-through getters instead ask
 * the parent on every call and reject a null result. inject(MainActivity) fills five fields of the
 * activity from both sources.
 */
package com.obletix.dependency.dagger;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.obletix.MainActivity;
import com.obletix.MainActivity_MembersInjector;
import com.obletix.analytics.Analytics;
import com.obletix.api.feature.ActivityApi;
import com.obletix.api.feature.AuthApi;
import com.obletix.api.feature.FeedApi;
import com.obletix.api.feature.LegalApi;
import com.obletix.api.feature.NotificationApi;
import com.obletix.api.feature.PollApi;
import com.obletix.api.feature.PostApi;
import com.obletix.api.feature.ProductApi;
import com.obletix.api.feature.SubmissionApi;
import com.obletix.api.feature.SurveyApi;
import com.obletix.api.feature.UserApi;
import com.obletix.auth.AuthTokenService;
import com.obletix.broadcast.BroadcastPool;
import com.obletix.compression.ImageCompressor;
import com.obletix.config.ApiConfig;
import com.obletix.config.ApplicationConfig;
import com.obletix.config.CameraConfig;
import com.obletix.config.FeatureConfig;
import com.obletix.config.PackageConfig;
import com.obletix.config.UpdateConfig;
import com.obletix.content.UiContentHolder;
import com.obletix.content.android.AndroidUiContentHolder;
import com.obletix.content.android.AndroidUiContentHolder_Factory;
import com.obletix.data.DataProvider;
import com.obletix.database.AchievementDatabase;
import com.obletix.database.ActivityDatabase;
import com.obletix.database.AnswerDatabase;
import com.obletix.database.FeedDatabase;
import com.obletix.database.MediaDatabase;
import com.obletix.database.MetaDatabase;
import com.obletix.database.PostDatabase;
import com.obletix.database.ProductDatabase;
import com.obletix.database.SubmissionDatabase;
import com.obletix.database.SurveyDatabase;
import com.obletix.dependency.dagger.module.ActivityModule;
import com.obletix.dependency.dagger.module.ActivityModule_ProvideActivityConfigurationFactory;
import com.obletix.dependency.dagger.module.ActivityModule_ProvideActivityFactory;
import com.obletix.dependency.dagger.module.ActivityModule_ProvideActivityInstanceFactory;
import com.obletix.dependency.dagger.module.ActivityModule_ProvideContextFactory;
import com.obletix.dependency.dagger.module.ActivityModule_ProvideCoroutineScopeFactory;
import com.obletix.dependency.dagger.module.ActivityModule_ProvideStateFactory;
import com.obletix.dependency.dagger.module.AppUpdateModule_ProvideAppUpdateFactory;
import com.obletix.dependency.dagger.module.LocationModule_ProvideLocationServiceFactory;
import com.obletix.dependency.dagger.module.MaintenanceModule_ProvideMaintenanceFactory;
import com.obletix.dependency.dagger.module.SystemServiceModule_ProvideAppUpdateFactory;
import com.obletix.feedback.Feedback;
import com.obletix.feedback.delegate.DelegateFeedback;
import com.obletix.feedback.delegate.DelegateFeedback_Factory;
import com.obletix.legal.LicenseDetails;
import com.obletix.location.LocationService;
import com.obletix.location.android.AndroidLocationService;
import com.obletix.location.android.AndroidLocationService_Factory;
import com.obletix.location.google.play.GooglePlayLocationService;
import com.obletix.location.google.play.GooglePlayLocationService_Factory;
import com.obletix.location.profile.ProfileLocationService;
import com.obletix.location.profile.ProfileLocationService_Factory;
import com.obletix.log.LogService;
import com.obletix.maintenance.Maintenance;
import com.obletix.maintenance.delegate.RefreshCognitoTokenTask;
import com.obletix.maintenance.delegate.RefreshCognitoTokenTask_Factory;
import com.obletix.maintenance.delegate.RefreshFeatureConfigTask;
import com.obletix.maintenance.delegate.RefreshFeatureConfigTask_Factory;
import com.obletix.maintenance.delegate.RefreshNotificationTokenTask;
import com.obletix.maintenance.delegate.RefreshNotificationTokenTask_Factory;
import com.obletix.maintenance.delegate.RefreshProfileTask;
import com.obletix.maintenance.delegate.RefreshProfileTask_Factory;
import com.obletix.maintenance.delegate.RetrySubmissionSyncTask;
import com.obletix.maintenance.delegate.RetrySubmissionSyncTask_Factory;
import com.obletix.navigation.DynamicLinkParser;
import com.obletix.navigation.Navigator;
import com.obletix.navigation.conductor.ConductorNavigator;
import com.obletix.navigation.conductor.ConductorNavigator_Factory;
import com.obletix.notification.NotificationConfig;
import com.obletix.notification.NotificationDisplay;
import com.obletix.permission.AppUsageStatsPermission;
import com.obletix.permission.PermissionManager;
import com.obletix.permission.disabled.DisabledAppUsageStatsPermission_Factory;
import com.obletix.permission.peko.PekoPermissionManager;
import com.obletix.permission.peko.PekoPermissionManager_Factory;
import com.obletix.preferences.Preferences;
import com.obletix.preferences.feature.ActivityPreferences;
import com.obletix.preferences.feature.ApiTokenPreferences;
import com.obletix.preferences.feature.FeedPreferences;
import com.obletix.preferences.feature.FeedbackPreferences;
import com.obletix.preferences.feature.HomePreferences;
import com.obletix.preferences.feature.LocationPreferences;
import com.obletix.preferences.feature.RegistrationPreferences;
import com.obletix.preferences.feature.SplashPreferences;
import com.obletix.preferences.feature.UserPreferences;
import com.obletix.product.ProductRepository;
import com.obletix.remote.RemoteStorage;
import com.obletix.repository.store.StoreProductRepository;
import com.obletix.repository.store.StoreProductRepository_Factory;
import com.obletix.repository.store.StoreSubmissionRepository;
import com.obletix.repository.store.StoreSubmissionRepository_Factory;
import com.obletix.repository.store.StoreSurveyRepository;
import com.obletix.repository.store.StoreSurveyRepository_Factory;
import com.obletix.review.AppReview;
import com.obletix.review.external.ExternalAppReview;
import com.obletix.review.external.ExternalAppReview_Factory;
import com.obletix.rxjava.SchedulerPool;
import com.obletix.share.ShareHelper;
import com.obletix.share.android.AndroidShareHelper;
import com.obletix.share.android.AndroidShareHelper_Factory;
import com.obletix.storage.MediaStorage;
import com.obletix.submission.SubmissionRepository;
import com.obletix.support.SupportHub;
import com.obletix.support.zendesk.ZendeskSupportHub;
import com.obletix.support.zendesk.ZendeskSupportHub_Factory;
import com.obletix.survey.SurveyRepository;
import com.obletix.survey.rule.RuleParser;
import com.obletix.sync.SubmissionSyncService;
import com.obletix.sync.SyncService;
import com.obletix.telephony.PhoneNumberManager;
import com.obletix.telephony.SmsReceiver;
import com.obletix.token.ApiTokenManager;
import com.obletix.token.delegate.DelegateApiTokenManager;
import com.obletix.token.delegate.DelegateApiTokenManager_Factory;
import com.obletix.translation.GenericTranslations;
import com.obletix.translation.ReferralTranslations;
import com.obletix.translation.SurveyTranslations;
import com.obletix.ui.ActivityConfiguration;
import com.obletix.ui.ActivityInstance;
import com.obletix.ui.androidx.AndroidXActivityConfiguration;
import com.obletix.ui.androidx.AndroidXActivityConfiguration_Factory;
import com.obletix.ui.androidx.AndroidXActivityInstance;
import com.obletix.ui.androidx.AndroidXActivityInstance_Factory;
import com.obletix.update.AppUpdate;
import com.obletix.update.apk.ApkAppUpdate;
import com.obletix.update.apk.ApkAppUpdate_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * The raw (Provider) casts in initialize need these suppressions: a Provider of a concrete class
 * such as ExternalAppReview is reused as a Provider of its interface AppReview, and Java generics
 * are invariant, so the cast has to go through the raw type.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerGoogleActivityComponent implements GoogleActivityComponent {
  // Memoized Activity from the module. Review, permission, configuration, instance, update,
  // content-holder and share bindings all read it, so every one of them gets the same Activity
  // object.
  private Provider<Activity> provideActivityProvider;

  // The Get* fields each hold one small adapter over the parent component. They cache nothing, so
  // each get() goes back to the parent and returns whatever the parent hands out at that moment.
  private GetPackageConfig getPackageConfigProvider;

  private GetLogService getLogServiceProvider;

  // Unscoped factory: every get() would build a new ExternalAppReview. The only code that reads it
  // is the DoubleCheck wrapper below, so in practice one instance is built.
  private Provider<ExternalAppReview> externalAppReviewProvider;

  // Memoized AppReview. Both getAppReview() and DelegateFeedback receive this same object, so
  // review state is not split between two instances.
  private Provider<AppReview> provideAppReviewProvider;

  private GetFeedbackPreferences getFeedbackPreferencesProvider;

  // Unscoped DelegateFeedback factory. It is reached only through provideFeedbackProvider.
  private Provider<DelegateFeedback> delegateFeedbackProvider;

  private Provider<Feedback> provideFeedbackProvider;

  private GetRemoteStorage getRemoteStorageProvider;

  // The five refresh and retry task factories below are unscoped. Their only consumer is the
  // maintenance factory, which is memoized, so each task is built once when Maintenance is first
  // requested.
  private Provider<RefreshCognitoTokenTask> refreshCognitoTokenTaskProvider;

  private GetFeatureConfig getFeatureConfigProvider;

  private Provider<RefreshFeatureConfigTask> refreshFeatureConfigTaskProvider;

  private GetNotificationConfig getNotificationConfigProvider;

  private Provider<RefreshNotificationTokenTask> refreshNotificationTokenTaskProvider;

  private GetAnalytics getAnalyticsProvider;

  private GetUserApi getUserApiProvider;

  private GetUserPreferences getUserPreferencesProvider;

  private Provider<RefreshProfileTask> refreshProfileTaskProvider;

  private GetSubmissionDatabase getSubmissionDatabaseProvider;

  private GetSubmissionSyncService getSubmissionSyncServiceProvider;

  private Provider<RetrySubmissionSyncTask> retrySubmissionSyncTaskProvider;

  // Memoized Maintenance that combines the five task providers declared above it.
  private Provider<Maintenance> provideMaintenanceProvider;

  private Provider<PekoPermissionManager> pekoPermissionManagerProvider;

  // Memoized PermissionManager. The same instance goes to getPermissionManager() and to
  // ApkAppUpdate, so permission requests made for an update go through the same manager the rest
  // of the activity uses.
  private Provider<PermissionManager> providePermissionManagerProvider;

  // Memoized AppUsageStatsPermission built from a factory that takes no dependencies.
  private Provider<AppUsageStatsPermission> provideAppUsageStatsPermissionProvider;

  private GetProductApi getProductApiProvider;

  private GetProductDatabase getProductDatabaseProvider;

  private Provider<StoreProductRepository> storeProductRepositoryProvider;

  // Memoized ProductRepository that wraps the StoreProductRepository factory. It is returned by
  // getProductRepository().
  private Provider<ProductRepository> provideProductRepositoryProvider;

  private GetSubmissionApi getSubmissionApiProvider;

  // Declared before provideContextProvider but assigned after it. Field order has no effect; only
  // the assignment order inside initialize matters.
  private Provider<AndroidLocationService> androidLocationServiceProvider;

  // Memoized Context from the module. It is shared by both location implementations and the
  // Zendesk support hub.
  private Provider<Context> provideContextProvider;

  private Provider<GooglePlayLocationService> googlePlayLocationServiceProvider;

  private GetLocationPreferences getLocationPreferencesProvider;

  private Provider<ProfileLocationService> profileLocationServiceProvider;

  // Memoized LocationService. The submission and survey repositories both receive this one
  // provider, so they see the same location source within a component.
  private Provider<LocationService> provideLocationServiceProvider;

  private Provider<StoreSubmissionRepository> storeSubmissionRepositoryProvider;

  private Provider<SubmissionRepository> provideSubmissionRepositoryProvider;

  private GetSurveyApi getSurveyApiProvider;

  private GetSurveyDatabase getSurveyDatabaseProvider;

  private Provider<StoreSurveyRepository> storeSurveyRepositoryProvider;

  // Backs getSurveyRepository(). Despite the "Store" in its name, it holds the SurveyRepository
  // interface type.
  private Provider<SurveyRepository> provideStoreSurveyRepositoryProvider;

  private GetApplicationConfig getApplicationConfigProvider;

  private GetRegistrationPreferences getRegistrationPreferencesProvider;

  private Provider<ZendeskSupportHub> zendeskSupportHubProvider;

  private Provider<SupportHub> provideSupportHubProvider;

  private Provider<AndroidXActivityConfiguration> androidXActivityConfigurationProvider;

  private Provider<ActivityConfiguration> provideActivityConfigurationProvider;

  // Memoized saved-state Bundle from the module, passed to AndroidXActivityInstance.
  private Provider<Bundle> provideStateProvider;

  private Provider<AndroidXActivityInstance> androidXActivityInstanceProvider;

  private Provider<ActivityInstance> provideActivityInstanceProvider;

  // Holds a DownloadManager from SystemServiceModule, not an AppUpdate. The AppUpdate binding is
  // provideAppUpdateProvider2.
  private Provider<DownloadManager> provideAppUpdateProvider;

  private GetUpdateConfig getUpdateConfigProvider;

  private Provider<ApkAppUpdate> apkAppUpdateProvider;

  // Memoized AppUpdate that getAppUpdate() returns. It is built by AppUpdateModule from the
  // Activity, the log service and the ApkAppUpdate factory.
  private Provider<AppUpdate> provideAppUpdateProvider2;

  private GetCameraConfig getCameraConfigProvider;

  private Provider<AndroidUiContentHolder> androidUiContentHolderProvider;

  private Provider<UiContentHolder> provideUiContentHolderProvider;

  private Provider<ConductorNavigator> conductorNavigatorProvider;

  private Provider<Navigator> provideNavigatorProvider;

  // Memoized CoroutineScope from the module. AndroidShareHelper is the only consumer here.
  private Provider<CoroutineScope> provideCoroutineScopeProvider;

  private Provider<AndroidShareHelper> androidShareHelperProvider;

  private Provider<ShareHelper> provideShareHelperProvider;

  private GetAuthApi getAuthApiProvider;

  private GetAuthTokenService getAuthTokenServiceProvider;

  private GetApiConfig getApiConfigProvider;

  private GetPreferences getPreferencesProvider;

  private GetApiTokenPreferences getApiTokenPreferencesProvider;

  private Provider<DelegateApiTokenManager> delegateApiTokenManagerProvider;

  // Memoized ApiTokenManager, backed by DelegateApiTokenManager and six parent-supplied
  // dependencies.
  private Provider<ApiTokenManager> provideApiTokenManagerProvider;

  // Parent component read directly by the pass-through getters and by injectMainActivity. The Get*
  // adapters keep their own reference to the same object.
  private final GoogleApplicationComponent googleApplicationComponent;

  // Private, so instances come only from Builder.build(), which has already checked that both
  // arguments are non-null.
  private DaggerGoogleActivityComponent(ActivityModule activityModuleParam,
      GoogleApplicationComponent googleApplicationComponentParam) {
    // Stored first so the field is set before any method can run. initialize itself works from the
    // parameter, not from this field.
    this.googleApplicationComponent = googleApplicationComponentParam;

    // All provider links are made here, once. Nothing is rebuilt later, so a component keeps the
    // same graph for its whole life.
    initialize(activityModuleParam, googleApplicationComponentParam);

  }

  // Entry point. Both activityModule and googleApplicationComponent must be supplied before
  // build().
  public static Builder builder() {
    return new Builder();
  }

  // Each statement passes providers assigned earlier into a factory, so a provider must be
  // assigned before any later line that uses it. Moving a line above its dependencies would hand a
  // null provider to a factory. The DoubleCheck wrappers only remember their delegate and create
  // nothing until first get().
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final GoogleApplicationComponent googleApplicationComponentParam) {
    // The first assignment, because many later factories take the Activity provider.
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
    // One adapter per parent binding is created here and shared by every factory below that needs
    // it; for example, GetLogService is passed to more than ten factories.
    this.getPackageConfigProvider = new GetPackageConfig(googleApplicationComponentParam);
    this.getLogServiceProvider = new GetLogService(googleApplicationComponentParam);
    // ExternalAppReview needs the Activity, the package config and the log service. All three
    // providers are already assigned at this point.
    this.externalAppReviewProvider = ExternalAppReview_Factory.create(provideActivityProvider, getPackageConfigProvider, getLogServiceProvider);
    // Raw cast widens Provider<ExternalAppReview> to Provider<AppReview>. DoubleCheck then makes
    // the result a single shared instance.
    this.provideAppReviewProvider = DoubleCheck.provider((Provider) externalAppReviewProvider);
    this.getFeedbackPreferencesProvider = new GetFeedbackPreferences(googleApplicationComponentParam);
    // DelegateFeedback receives the memoized AppReview provider, not the unscoped factory, so
    // feedback and getAppReview() share one AppReview.
    this.delegateFeedbackProvider = DelegateFeedback_Factory.create(getLogServiceProvider, getFeedbackPreferencesProvider, provideAppReviewProvider);
    this.provideFeedbackProvider = DoubleCheck.provider((Provider) delegateFeedbackProvider);
    this.getRemoteStorageProvider = new GetRemoteStorage(googleApplicationComponentParam);
    // Each refresh task takes exactly the parent services it needs. The Cognito token task uses
    // only remote storage.
    this.refreshCognitoTokenTaskProvider = RefreshCognitoTokenTask_Factory.create(getRemoteStorageProvider);
    this.getFeatureConfigProvider = new GetFeatureConfig(googleApplicationComponentParam);
    this.refreshFeatureConfigTaskProvider = RefreshFeatureConfigTask_Factory.create(getFeatureConfigProvider);
    this.getNotificationConfigProvider = new GetNotificationConfig(googleApplicationComponentParam);
    this.refreshNotificationTokenTaskProvider = RefreshNotificationTokenTask_Factory.create(getNotificationConfigProvider);
    this.getAnalyticsProvider = new GetAnalytics(googleApplicationComponentParam);
    this.getUserApiProvider = new GetUserApi(googleApplicationComponentParam);
    this.getUserPreferencesProvider = new GetUserPreferences(googleApplicationComponentParam);
    // The profile refresh task needs analytics, the user API, logging and user preferences. User
    // preferences also feed ProfileLocationService and Zendesk later.
    this.refreshProfileTaskProvider = RefreshProfileTask_Factory.create(getAnalyticsProvider, getUserApiProvider, getLogServiceProvider, getUserPreferencesProvider);
    this.getSubmissionDatabaseProvider = new GetSubmissionDatabase(googleApplicationComponentParam);
    this.getSubmissionSyncServiceProvider = new GetSubmissionSyncService(googleApplicationComponentParam);
    // The retry task reads the submission database and the sync service. The same database adapter
    // is reused later by the submission repository.
    this.retrySubmissionSyncTaskProvider = RetrySubmissionSyncTask_Factory.create(getSubmissionDatabaseProvider, getSubmissionSyncServiceProvider);
    // Must come after all five task providers. The module factory receives them in this order:
    // Cognito token, feature config, notification token, profile, submission retry.
    this.provideMaintenanceProvider = DoubleCheck.provider(MaintenanceModule_ProvideMaintenanceFactory.create(refreshCognitoTokenTaskProvider, refreshFeatureConfigTaskProvider, refreshNotificationTokenTaskProvider, refreshProfileTaskProvider, retrySubmissionSyncTaskProvider));
    this.pekoPermissionManagerProvider = PekoPermissionManager_Factory.create(provideActivityProvider);
    // Must be assigned before apkAppUpdateProvider at the update step, which captures this
    // memoized provider.
    this.providePermissionManagerProvider = DoubleCheck.provider((Provider) pekoPermissionManagerProvider);
    // The factory takes no arguments. The raw cast widens it to the AppUsageStatsPermission
    // interface before memoizing.
    this.provideAppUsageStatsPermissionProvider = DoubleCheck.provider((Provider) DisabledAppUsageStatsPermission_Factory.create());
    this.getProductApiProvider = new GetProductApi(googleApplicationComponentParam);
    this.getProductDatabaseProvider = new GetProductDatabase(googleApplicationComponentParam);
    this.storeProductRepositoryProvider = StoreProductRepository_Factory.create(getProductApiProvider, getProductDatabaseProvider, getLogServiceProvider);
    // Only the memoized form is exposed; storeProductRepositoryProvider itself is never handed to
    // callers.
    this.provideProductRepositoryProvider = DoubleCheck.provider((Provider) storeProductRepositoryProvider);
    this.getSubmissionApiProvider = new GetSubmissionApi(googleApplicationComponentParam);
    // The Context provider must exist before the two location factories on the next lines capture
    // it.
    this.provideContextProvider = DoubleCheck.provider(ActivityModule_ProvideContextFactory.create(activityModuleParam));
    this.androidLocationServiceProvider = AndroidLocationService_Factory.create(provideContextProvider, getLogServiceProvider);
    this.googlePlayLocationServiceProvider = GooglePlayLocationService_Factory.create(provideContextProvider, getLogServiceProvider);
    this.getLocationPreferencesProvider = new GetLocationPreferences(googleApplicationComponentParam);
    this.profileLocationServiceProvider = ProfileLocationService_Factory.create(getUserPreferencesProvider);
    // The module receives all three location implementations plus location preferences. Because
    // they are providers, only the implementations the module actually calls get() on are built.
    this.provideLocationServiceProvider = DoubleCheck.provider(LocationModule_ProvideLocationServiceFactory.create(androidLocationServiceProvider, googlePlayLocationServiceProvider, getLocationPreferencesProvider, profileLocationServiceProvider));
    // The submission repository captures the memoized location provider, so it must come after the
    // location step.
    this.storeSubmissionRepositoryProvider = StoreSubmissionRepository_Factory.create(getSubmissionApiProvider, getSubmissionDatabaseProvider, provideLocationServiceProvider, getLogServiceProvider);
    this.provideSubmissionRepositoryProvider = DoubleCheck.provider((Provider) storeSubmissionRepositoryProvider);
    this.getSurveyApiProvider = new GetSurveyApi(googleApplicationComponentParam);
    this.getSurveyDatabaseProvider = new GetSurveyDatabase(googleApplicationComponentParam);
    // Shares the same memoized LocationService as the submission repository.
    this.storeSurveyRepositoryProvider = StoreSurveyRepository_Factory.create(getSurveyApiProvider, getSurveyDatabaseProvider, provideLocationServiceProvider);
    this.provideStoreSurveyRepositoryProvider = DoubleCheck.provider((Provider) storeSurveyRepositoryProvider);
    this.getApplicationConfigProvider = new GetApplicationConfig(googleApplicationComponentParam);
    this.getRegistrationPreferencesProvider = new GetRegistrationPreferences(googleApplicationComponentParam);
    // Zendesk support needs application config, Context, registration preferences and user
    // preferences. User preferences is the same adapter used by the profile task.
    this.zendeskSupportHubProvider = ZendeskSupportHub_Factory.create(getApplicationConfigProvider, provideContextProvider, getRegistrationPreferencesProvider, getUserPreferencesProvider);
    this.provideSupportHubProvider = DoubleCheck.provider((Provider) zendeskSupportHubProvider);
    this.androidXActivityConfigurationProvider = AndroidXActivityConfiguration_Factory.create(provideActivityProvider);
    // The module decides the final ActivityConfiguration and is given the AndroidX implementation
    // as a candidate provider. The result is memoized, so MainActivity and
    // getActivityConfiguration() see one object.
    this.provideActivityConfigurationProvider = DoubleCheck.provider(ActivityModule_ProvideActivityConfigurationFactory.create(activityModuleParam, androidXActivityConfigurationProvider));
    // The state Bundle must be set before AndroidXActivityInstance captures it on the next line.
    this.provideStateProvider = DoubleCheck.provider(ActivityModule_ProvideStateFactory.create(activityModuleParam));
    this.androidXActivityInstanceProvider = AndroidXActivityInstance_Factory.create(provideActivityProvider, provideStateProvider);
    // Memoized ActivityInstance. It has to exist before the navigator factory captures it.
    this.provideActivityInstanceProvider = DoubleCheck.provider(ActivityModule_ProvideActivityInstanceFactory.create(activityModuleParam, androidXActivityInstanceProvider));
    // Produces the DownloadManager stored under the odd name provideAppUpdateProvider. It is read
    // only by ApkAppUpdate.
    this.provideAppUpdateProvider = DoubleCheck.provider(SystemServiceModule_ProvideAppUpdateFactory.create(provideActivityProvider));
    this.getUpdateConfigProvider = new GetUpdateConfig(googleApplicationComponentParam);
    // ApkAppUpdate needs the DownloadManager, the update config and the shared PermissionManager.
    this.apkAppUpdateProvider = ApkAppUpdate_Factory.create(provideAppUpdateProvider, getUpdateConfigProvider, providePermissionManagerProvider);
    // The final AppUpdate comes from AppUpdateModule, which gets the Activity, logging and the
    // ApkAppUpdate factory.
    this.provideAppUpdateProvider2 = DoubleCheck.provider(AppUpdateModule_ProvideAppUpdateFactory.create(provideActivityProvider, getLogServiceProvider, apkAppUpdateProvider));
    this.getCameraConfigProvider = new GetCameraConfig(googleApplicationComponentParam);
    this.androidUiContentHolderProvider = AndroidUiContentHolder_Factory.create(provideActivityProvider);
    // The UI content holder is memoized, so the navigator and any later consumer share one holder
    // bound to the Activity.
    this.provideUiContentHolderProvider = DoubleCheck.provider((Provider) androidUiContentHolderProvider);
    // The navigator depends on five providers, all assigned above: the activity instance, camera
    // config, feature config, logging and the content holder.
    this.conductorNavigatorProvider = ConductorNavigator_Factory.create(provideActivityInstanceProvider, getCameraConfigProvider, getFeatureConfigProvider, getLogServiceProvider, provideUiContentHolderProvider);
    this.provideNavigatorProvider = DoubleCheck.provider((Provider) conductorNavigatorProvider);
    this.provideCoroutineScopeProvider = DoubleCheck.provider(ActivityModule_ProvideCoroutineScopeFactory.create(activityModuleParam));
    // The share helper captures the memoized coroutine scope, which is assigned on the line above.
    this.androidShareHelperProvider = AndroidShareHelper_Factory.create(provideActivityProvider, getLogServiceProvider, provideCoroutineScopeProvider);
    this.provideShareHelperProvider = DoubleCheck.provider((Provider) androidShareHelperProvider);
    this.getAuthApiProvider = new GetAuthApi(googleApplicationComponentParam);
    this.getAuthTokenServiceProvider = new GetAuthTokenService(googleApplicationComponentParam);
    this.getApiConfigProvider = new GetApiConfig(googleApplicationComponentParam);
    this.getPreferencesProvider = new GetPreferences(googleApplicationComponentParam);
    this.getApiTokenPreferencesProvider = new GetApiTokenPreferences(googleApplicationComponentParam);
    // The token manager uses only parent services: the auth API, the auth token service, API
    // config, logging, general preferences and API token preferences.
    this.delegateApiTokenManagerProvider = DelegateApiTokenManager_Factory.create(getAuthApiProvider, getAuthTokenServiceProvider, getApiConfigProvider, getLogServiceProvider, getPreferencesProvider, getApiTokenPreferencesProvider);
    this.provideApiTokenManagerProvider = DoubleCheck.provider((Provider) delegateApiTokenManagerProvider);
  }

  // This getter and the parent-backed ones after it, down to getSchedulerPool, ask the parent on
  // every call and keep nothing here. If the parent returns null, checkNotNullFromComponent throws
  // NullPointerException instead of passing null on.
  @Override
  public ActivityApi getActivityApi() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getActivityApi());
  }

  @Override
  public AuthApi getAuthApi() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getAuthApi());
  }

  @Override
  public FeedApi getFeedApi() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getFeedApi());
  }

  @Override
  public LegalApi getLegalApi() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getLegalApi());
  }

  @Override
  public NotificationApi getNotificationApi() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getNotificationApi());
  }

  @Override
  public PollApi getPollApi() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getPollApi());
  }

  @Override
  public PostApi getPostApi() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getPostApi());
  }

  @Override
  public ProductApi getProductApi() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getProductApi());
  }

  @Override
  public SubmissionApi getSubmissionApi() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getSubmissionApi());
  }

  @Override
  public SurveyApi getSurveyApi() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getSurveyApi());
  }

  @Override
  public UserApi getUserApi() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getUserApi());
  }

  @Override
  public ImageCompressor getImageCompressor() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getImageCompressor());
  }

  // Reads the same parent binding that GetFeatureConfig feeds to the feature-config task and the
  // navigator. Whether those calls return one object is decided by the parent.
  @Override
  public FeatureConfig getFeatureConfig() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getFeatureConfig());
  }

  // UpdateConfig comes from the parent on each call. ApkAppUpdate reads the same binding through
  // GetUpdateConfig.
  @Override
  public UpdateConfig getUpdateConfig() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getUpdateConfig());
  }

  @Override
  public MetaDatabase getMetaDatabase() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getMetaDatabase());
  }

  @Override
  public AchievementDatabase getAchievementDatabase() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getAchievementDatabase());
  }

  @Override
  public ActivityDatabase getActivityDatabase() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getActivityDatabase());
  }

  @Override
  public AnswerDatabase getAnswerDatabase() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getAnswerDatabase());
  }

  @Override
  public FeedDatabase getFeedDatabase() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getFeedDatabase());
  }

  @Override
  public PostDatabase getPostDatabase() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getPostDatabase());
  }

  @Override
  public ProductDatabase getProductDatabase() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getProductDatabase());
  }

  @Override
  public SubmissionDatabase getSubmissionDatabase() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getSubmissionDatabase());
  }

  // Returns the parent's MediaDatabase under the submission-media name; the interface method and
  // the parent method both use that name.
  @Override
  public MediaDatabase getSubmissionMediaDatabase() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getSubmissionMediaDatabase());
  }

  @Override
  public SurveyDatabase getSurveyDatabase() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getSurveyDatabase());
  }

  @Override
  public DynamicLinkParser getDynamicLinkParser() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getDynamicLinkParser());
  }

  @Override
  public NotificationConfig getNotificationConfig() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getNotificationConfig());
  }

  @Override
  public NotificationDisplay getNotificationDisplay() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getNotificationDisplay());
  }

  // General Preferences come from the parent. DelegateApiTokenManager also takes this binding
  // through GetPreferences.
  @Override
  public Preferences getPreferences() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getPreferences());
  }

  @Override
  public ActivityPreferences getActivityPreferences() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getActivityPreferences());
  }

  @Override
  public ApiTokenPreferences getApiTokenPreferences() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getApiTokenPreferences());
  }

  @Override
  public FeedPreferences getFeedPreferences() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getFeedPreferences());
  }

  @Override
  public FeedbackPreferences getFeedbackPreferences() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getFeedbackPreferences());
  }

  @Override
  public HomePreferences getHomePreferences() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getHomePreferences());
  }

  @Override
  public LocationPreferences getLocationPreferences() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getLocationPreferences());
  }

  @Override
  public RegistrationPreferences getRegistrationPreferences() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getRegistrationPreferences());
  }

  @Override
  public SplashPreferences getSplashPreferences() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getSplashPreferences());
  }

  @Override
  public UserPreferences getUserPreferences() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getUserPreferences());
  }

  @Override
  public MediaStorage getMediaStorage() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getMediaStorage());
  }

  @Override
  public RuleParser getRuleParser() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getRuleParser());
  }

  @Override
  public SyncService getSyncService() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getSyncService());
  }

  @Override
  public SubmissionSyncService getSubmissionSyncService() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getSubmissionSyncService());
  }

  @Override
  public GenericTranslations getGenericTranslations() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getGenericTranslations());
  }

  @Override
  public ReferralTranslations getReferralTranslations() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getReferralTranslations());
  }

  @Override
  public SurveyTranslations getSurveyTranslations() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getSurveyTranslations());
  }

  @Override
  public ContentResolver getContentResolver() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getContentResolver());
  }

  // The same parent binding is injected into MainActivity and passed to the profile refresh task
  // through GetAnalytics.
  @Override
  public Analytics getAnalytics() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getAnalytics());
  }

  @Override
  public BroadcastPool getBroadcastPool() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getBroadcastPool());
  }

  @Override
  public AuthTokenService getAuthTokenService() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getAuthTokenService());
  }

  @Override
  public ApiConfig getApiConfig() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getApiConfig());
  }

  @Override
  public ApplicationConfig getApplicationConfig() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getApplicationConfig());
  }

  @Override
  public CameraConfig getCameraConfig() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getCameraConfig());
  }

  @Override
  public PackageConfig getPackageConfig() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getPackageConfig());
  }

  @Override
  public DataProvider<LicenseDetails> getLicenseDetailsDataProvider() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getLicenseDetailsDataProvider());
  }

  // Logging is the most widely shared parent binding in this component. Here it is fetched fresh
  // from the parent, not from getLogServiceProvider.
  @Override
  public LogService getLogService() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getLogService());
  }

  @Override
  public PhoneNumberManager getPhoneNumberManager() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getPhoneNumberManager());
  }

  @Override
  public SmsReceiver getSmsReceiver() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getSmsReceiver());
  }

  @Override
  public RemoteStorage getRemoteStorage() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getRemoteStorage());
  }

  @Override
  public SchedulerPool getSchedulerPool() {
    return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getSchedulerPool());
  }

  // From here to getApiTokenManager, getters read the memoized providers. The first call builds
  // the object and its dependency chain; later calls return that same instance for this component.
  @Override
  public AppReview getAppReview() {
    return provideAppReviewProvider.get();
  }

  @Override
  public Feedback getFeedback() {
    return provideFeedbackProvider.get();
  }

  // The first call builds Maintenance together with its five tasks, which in turn fetch remote
  // storage, configs, analytics, user API, preferences, the submission database and the sync
  // service from the parent.
  @Override
  public Maintenance getMaintenance() {
    return provideMaintenanceProvider.get();
  }

  @Override
  public PermissionManager getPermissionManager() {
    return providePermissionManagerProvider.get();
  }

  // Returns the single memoized AppUsageStatsPermission, which has no dependencies.
  @Override
  public AppUsageStatsPermission getUsageStatsPermission() {
    return provideAppUsageStatsPermissionProvider.get();
  }

  @Override
  public ProductRepository getProductRepository() {
    return provideProductRepositoryProvider.get();
  }

  @Override
  public SubmissionRepository getSubmissionRepository() {
    return provideSubmissionRepositoryProvider.get();
  }

  // Backed by provideStoreSurveyRepositoryProvider. The survey repository shares its
  // LocationService with getSubmissionRepository().
  @Override
  public SurveyRepository getSurveyRepository() {
    return provideStoreSurveyRepositoryProvider.get();
  }

  @Override
  public SupportHub getSupportHub() {
    return provideSupportHubProvider.get();
  }

  @Override
  public ActivityConfiguration getActivityConfiguration() {
    return provideActivityConfigurationProvider.get();
  }

  // Returns the memoized ActivityInstance, which is the same object the navigator holds.
  @Override
  public ActivityInstance getActivityInstance() {
    return provideActivityInstanceProvider.get();
  }

  // Reads provideAppUpdateProvider2 (the AppUpdate), not provideAppUpdateProvider, which holds the
  // DownloadManager.
  @Override
  public AppUpdate getAppUpdate() {
    return provideAppUpdateProvider2.get();
  }

  @Override
  public LocationService getLocationService() {
    return provideLocationServiceProvider.get();
  }

  // The first call may construct the ActivityInstance, its Bundle and the UI content holder as
  // part of building ConductorNavigator.
  @Override
  public Navigator getNavigator() {
    return provideNavigatorProvider.get();
  }

  @Override
  public ShareHelper getShareHelper() {
    return provideShareHelperProvider.get();
  }

  // Returns the memoized token manager. Repeated calls on this component share its state.
  @Override
  public ApiTokenManager getApiTokenManager() {
    return provideApiTokenManagerProvider.get();
  }

  // Delegates to injectMainActivity and discards the returned reference, since the fields are set
  // on the passed instance.
  @Override
  public void inject(MainActivity instance) {
    injectMainActivity(instance);
  }

  // Fills the five members in a fixed order: analytics, configuration, links, log, navigator.
  // Configuration and navigator come from memoized providers, so they match what
  // getActivityConfiguration() and getNavigator() return. The other three come straight from the
  // parent and fail with NullPointerException if it returns null.
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(googleApplicationComponent.getAnalytics()));
    // May be the first request for the configuration, which then builds it from the Activity
    // through the module.
    MainActivity_MembersInjector.injectConfiguration(instance, provideActivityConfigurationProvider.get());
    MainActivity_MembersInjector.injectLinks(instance, Preconditions.checkNotNullFromComponent(googleApplicationComponent.getDynamicLinkParser()));
    MainActivity_MembersInjector.injectLog(instance, Preconditions.checkNotNullFromComponent(googleApplicationComponent.getLogService()));
    // Requesting the navigator here can build ActivityInstance and UiContentHolder for the first
    // time, so the module's Activity and Bundle must be ready when inject runs.
    MainActivity_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
    // Returns the same instance that was passed in, so calls can be chained.
    return instance;
  }

  // Each Get* class below follows this pattern: it keeps the parent component and forwards each
  // get() to one parent method, applying the same non-null check as the pass-through getters.
  private static final class GetApiTokenPreferences implements Provider<ApiTokenPreferences> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetApiTokenPreferences(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public ApiTokenPreferences get() {
      // Looked up on every call, so a factory that calls get() more than once sees whatever the
      // parent currently returns.
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getApiTokenPreferences());
    }
  }

  private static final class GetPreferences implements Provider<Preferences> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetPreferences(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public Preferences get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getPreferences());
    }
  }

  private static final class GetApiConfig implements Provider<ApiConfig> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetApiConfig(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public ApiConfig get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getApiConfig());
    }
  }

  private static final class GetAuthTokenService implements Provider<AuthTokenService> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetAuthTokenService(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public AuthTokenService get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getAuthTokenService());
    }
  }

  private static final class GetAuthApi implements Provider<AuthApi> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetAuthApi(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public AuthApi get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getAuthApi());
    }
  }

  private static final class GetCameraConfig implements Provider<CameraConfig> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetCameraConfig(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public CameraConfig get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getCameraConfig());
    }
  }

  private static final class GetUpdateConfig implements Provider<UpdateConfig> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetUpdateConfig(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public UpdateConfig get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getUpdateConfig());
    }
  }

  private static final class GetRegistrationPreferences implements Provider<RegistrationPreferences> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetRegistrationPreferences(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public RegistrationPreferences get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getRegistrationPreferences());
    }
  }

  private static final class GetApplicationConfig implements Provider<ApplicationConfig> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetApplicationConfig(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public ApplicationConfig get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getApplicationConfig());
    }
  }

  private static final class GetSurveyDatabase implements Provider<SurveyDatabase> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetSurveyDatabase(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public SurveyDatabase get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getSurveyDatabase());
    }
  }

  private static final class GetSurveyApi implements Provider<SurveyApi> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetSurveyApi(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public SurveyApi get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getSurveyApi());
    }
  }

  private static final class GetLocationPreferences implements Provider<LocationPreferences> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetLocationPreferences(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public LocationPreferences get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getLocationPreferences());
    }
  }

  private static final class GetSubmissionApi implements Provider<SubmissionApi> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetSubmissionApi(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public SubmissionApi get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getSubmissionApi());
    }
  }

  private static final class GetProductDatabase implements Provider<ProductDatabase> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetProductDatabase(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public ProductDatabase get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getProductDatabase());
    }
  }

  private static final class GetProductApi implements Provider<ProductApi> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetProductApi(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public ProductApi get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getProductApi());
    }
  }

  private static final class GetSubmissionSyncService implements Provider<SubmissionSyncService> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetSubmissionSyncService(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public SubmissionSyncService get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getSubmissionSyncService());
    }
  }

  private static final class GetSubmissionDatabase implements Provider<SubmissionDatabase> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetSubmissionDatabase(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public SubmissionDatabase get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getSubmissionDatabase());
    }
  }

  private static final class GetUserPreferences implements Provider<UserPreferences> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetUserPreferences(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public UserPreferences get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getUserPreferences());
    }
  }

  private static final class GetUserApi implements Provider<UserApi> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetUserApi(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getUserApi());
    }
  }

  private static final class GetAnalytics implements Provider<Analytics> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetAnalytics(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public Analytics get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getAnalytics());
    }
  }

  private static final class GetNotificationConfig implements Provider<NotificationConfig> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetNotificationConfig(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public NotificationConfig get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getNotificationConfig());
    }
  }

  private static final class GetFeatureConfig implements Provider<FeatureConfig> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetFeatureConfig(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public FeatureConfig get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getFeatureConfig());
    }
  }

  private static final class GetRemoteStorage implements Provider<RemoteStorage> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetRemoteStorage(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public RemoteStorage get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getRemoteStorage());
    }
  }

  private static final class GetFeedbackPreferences implements Provider<FeedbackPreferences> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetFeedbackPreferences(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public FeedbackPreferences get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getFeedbackPreferences());
    }
  }

  // This single instance is passed to more than ten factories in initialize.
  private static final class GetLogService implements Provider<LogService> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetLogService(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public LogService get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getLogService());
    }
  }

  // The first adapter created in initialize. It is consumed only by ExternalAppReview.
  private static final class GetPackageConfig implements Provider<PackageConfig> {
    private final GoogleApplicationComponent googleApplicationComponent;

    GetPackageConfig(GoogleApplicationComponent googleApplicationComponent) {
      this.googleApplicationComponent = googleApplicationComponent;
    }

    @Override
    public PackageConfig get() {
      return Preconditions.checkNotNullFromComponent(googleApplicationComponent.getPackageConfig());
    }
  }

  // Collects the two required inputs. Setters can be called in any order, and a repeated call
  // replaces the earlier value.
  public static final class Builder {
    private ActivityModule activityModule;

    private GoogleApplicationComponent googleApplicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected here with NullPointerException, so a null never reaches build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder googleApplicationComponent(GoogleApplicationComponent googleApplicationComponent) {
      // Same eager null check as activityModule.
      this.googleApplicationComponent = Preconditions.checkNotNull(googleApplicationComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class when a setter
     * was never called; activityModule is checked first.
     */
    public GoogleActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(googleApplicationComponent, GoogleApplicationComponent.class);
      // Each build() call creates a separate component with its own memoized objects, even when it
      // reuses the same module and parent.
      return new DaggerGoogleActivityComponent(activityModule, googleApplicationComponent);
    }
  }
}
