/*
 * Assembles WorkSyncService from five providers: the Application, the submission database, the log
 * service and two sync tasks whose types have factories of their own next to this one. The
 * constructor just keeps the providers. get() resolves all five on each call and passes them
 * through newInstance in the same order the service constructor takes them.
 */
package com.obletix.sync.work;

import android.app.Application;

import com.obletix.database.SubmissionDatabase;
import com.obletix.log.LogService;
import com.obletix.sync.work.task.AppUsageSyncTask;
import com.obletix.sync.work.task.SubmissionSyncTask;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkSyncService_Factory implements Factory<WorkSyncService> {
  private final Provider<Application> contextProvider;

  private final Provider<SubmissionDatabase> databaseProvider;

  private final Provider<LogService> logProvider;

  /**
   * Queried only inside get(), so the task is obtained when the service is built, not when this
   * factory is created.
   */
  private final Provider<AppUsageSyncTask> onAppUsageSyncProvider;

  private final Provider<SubmissionSyncTask> onSubmissionSyncProvider;

  public WorkSyncService_Factory(Provider<Application> contextProvider,
      Provider<SubmissionDatabase> databaseProvider, Provider<LogService> logProvider,
      Provider<AppUsageSyncTask> onAppUsageSyncProvider,
      Provider<SubmissionSyncTask> onSubmissionSyncProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.logProvider = logProvider;
    this.onAppUsageSyncProvider = onAppUsageSyncProvider;
    this.onSubmissionSyncProvider = onSubmissionSyncProvider;
  }

  @Override
  public WorkSyncService get() {
    // Left-to-right evaluation calls the providers in field order. A failure in one leaves the
    // later providers uncalled and returns no service.
    return newInstance(contextProvider.get(), databaseProvider.get(), logProvider.get(), onAppUsageSyncProvider.get(), onSubmissionSyncProvider.get());
  }

  public static WorkSyncService_Factory create(Provider<Application> contextProvider,
      Provider<SubmissionDatabase> databaseProvider, Provider<LogService> logProvider,
      Provider<AppUsageSyncTask> onAppUsageSyncProvider,
      Provider<SubmissionSyncTask> onSubmissionSyncProvider) {
    return new WorkSyncService_Factory(contextProvider, databaseProvider, logProvider, onAppUsageSyncProvider, onSubmissionSyncProvider);
  }

  public static WorkSyncService newInstance(Application context, SubmissionDatabase database,
      LogService log, AppUsageSyncTask onAppUsageSync, SubmissionSyncTask onSubmissionSync) {
    return new WorkSyncService(context, database, log, onAppUsageSync, onSubmissionSync);
  }
}
