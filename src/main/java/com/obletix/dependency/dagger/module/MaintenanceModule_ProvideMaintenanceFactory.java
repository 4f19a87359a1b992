/*
 * Supplies a Maintenance object from five task objects: RefreshCognitoTokenTask,
 * RefreshFeatureConfigTask, RefreshNotificationTokenTask, RefreshProfileTask and
 * RetrySubmissionSyncTask. get() resolves each task from its provider and passes all five to
 * MaintenanceModule.INSTANCE.provideMaintenance, whose result is null-checked. How the tasks are
 * used is left to that method and to Maintenance.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.maintenance.Maintenance;
import com.obletix.maintenance.delegate.RefreshCognitoTokenTask;
import com.obletix.maintenance.delegate.RefreshFeatureConfigTask;
import com.obletix.maintenance.delegate.RefreshNotificationTokenTask;
import com.obletix.maintenance.delegate.RefreshProfileTask;
import com.obletix.maintenance.delegate.RetrySubmissionSyncTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MaintenanceModule_ProvideMaintenanceFactory implements Factory<Maintenance> {
  /**
   * Providers are stored unresolved, so no task is constructed until get() runs.
   */
  private final Provider<RefreshCognitoTokenTask> cognitoProvider;

  private final Provider<RefreshFeatureConfigTask> featureProvider;

  private final Provider<RefreshNotificationTokenTask> notificationProvider;

  private final Provider<RefreshProfileTask> profileProvider;

  private final Provider<RetrySubmissionSyncTask> syncProvider;

  public MaintenanceModule_ProvideMaintenanceFactory(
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
  public Maintenance get() {
    // Arguments are evaluated left to right, so tasks are obtained in the order cognito, feature,
    // notification, profile, sync. If one provider throws, the remaining ones are not called and
    // no Maintenance is built.
    return provideMaintenance(cognitoProvider.get(), featureProvider.get(), notificationProvider.get(), profileProvider.get(), syncProvider.get());
  }

  public static MaintenanceModule_ProvideMaintenanceFactory create(
      Provider<RefreshCognitoTokenTask> cognitoProvider,
      Provider<RefreshFeatureConfigTask> featureProvider,
      Provider<RefreshNotificationTokenTask> notificationProvider,
      Provider<RefreshProfileTask> profileProvider,
      Provider<RetrySubmissionSyncTask> syncProvider) {
    return new MaintenanceModule_ProvideMaintenanceFactory(cognitoProvider, featureProvider, notificationProvider, profileProvider, syncProvider);
  }

  /**
   * Usable directly when the five tasks are already at hand; every task parameter has a distinct
   * type, so the call site cannot silently mix them up.
   */
  public static Maintenance provideMaintenance(RefreshCognitoTokenTask cognito,
      RefreshFeatureConfigTask feature, RefreshNotificationTokenTask notification,
      RefreshProfileTask profile, RetrySubmissionSyncTask sync) {
    return Preconditions.checkNotNullFromProvides(MaintenanceModule.INSTANCE.provideMaintenance(cognito, feature, notification, profile, sync));
  }
}
