/*
 * Supplies a MaintenanceModule built from five refresh and retry tasks. Each get() pulls one
 * instance from each stored task provider and passes them to the static
 * DaggerMaintenanceProviderModule.provideMaintenanceModule, and a null result is rejected. The
 * factory holds no cache, so every get() asks every provider again and calls the module method
 * again. Whether the same object comes back depends only on the providers and the module.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.dependency.module.MaintenanceModule;
import com.obletix.maintenance.delegate.task.RefreshCognitoTokenTask;
import com.obletix.maintenance.delegate.task.RefreshFeatureConfigTask;
import com.obletix.maintenance.delegate.task.RefreshNotificationTokenTask;
import com.obletix.maintenance.delegate.task.RefreshProfileTask;
import com.obletix.maintenance.delegate.task.RetrySubmissionSyncTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMaintenanceProviderModule_ProvideMaintenanceModuleFactory
        implements Factory<MaintenanceModule> {
  /**
   * Providers are stored as passed, without a null check, so a null provider only fails later, at
   * the first get().
   */
  private final Provider<RefreshCognitoTokenTask> cognitoProvider;

  private final Provider<RefreshFeatureConfigTask> featureProvider;

  private final Provider<RefreshNotificationTokenTask> notificationProvider;

  private final Provider<RefreshProfileTask> profileProvider;

  private final Provider<RetrySubmissionSyncTask> syncProvider;

  public DaggerMaintenanceProviderModule_ProvideMaintenanceModuleFactory(
      Provider<RefreshCognitoTokenTask> cognitoProvider,
      Provider<RefreshFeatureConfigTask> featureProvider,
      Provider<RefreshNotificationTokenTask> notificationProvider,
      Provider<RefreshProfileTask> profileProvider,
      Provider<RetrySubmissionSyncTask> syncProvider) {
    this.cognitoProvider = cognitoProvider;
    this.featureProvider = featureProvider;
    this.notificationProvider = notificationProvider;
    this.profileProvider = profileProvider;
    this.syncProvider = syncProvider;
  }

  @Override
  public MaintenanceModule get() {
    // Java evaluates arguments left to right, so the providers are queried in the order cognito,
    // feature, notification, profile, sync. A provider that throws stops the ones after it from
    // being called.
    return provideMaintenanceModule(
        cognitoProvider.get(),
        featureProvider.get(),
        notificationProvider.get(),
        profileProvider.get(),
        syncProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same five providers in the same order.
   */
  public static DaggerMaintenanceProviderModule_ProvideMaintenanceModuleFactory create(
      Provider<RefreshCognitoTokenTask> cognitoProvider,
      Provider<RefreshFeatureConfigTask> featureProvider,
      Provider<RefreshNotificationTokenTask> notificationProvider,
      Provider<RefreshProfileTask> profileProvider,
      Provider<RetrySubmissionSyncTask> syncProvider) {
    return new DaggerMaintenanceProviderModule_ProvideMaintenanceModuleFactory(
        cognitoProvider,
        featureProvider,
        notificationProvider,
        profileProvider,
        syncProvider);
  }

  public static MaintenanceModule provideMaintenanceModule(
      RefreshCognitoTokenTask refreshCognitoTokenTask,
      RefreshFeatureConfigTask refreshFeatureConfigTask,
      RefreshNotificationTokenTask refreshNotificationTokenTask,
      RefreshProfileTask refreshProfileTask,
      RetrySubmissionSyncTask retrySubmissionSyncTask) {
    // Throws a NullPointerException with the message below if the module method returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNull(
        DaggerMaintenanceProviderModule.provideMaintenanceModule(
            refreshCognitoTokenTask,
            refreshFeatureConfigTask,
            refreshNotificationTokenTask,
            refreshProfileTask,
            retrySubmissionSyncTask),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
