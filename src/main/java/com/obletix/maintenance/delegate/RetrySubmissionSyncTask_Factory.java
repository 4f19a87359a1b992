/*
 * Creates RetrySubmissionSyncTask objects that combine a SubmissionDatabase with a
 * SubmissionSyncService. get() resolves the database Provider, then the sync Provider, and passes
 * both to newInstance, which constructs a new task each time.
 */
package com.obletix.maintenance.delegate;

import com.obletix.database.SubmissionDatabase;
import com.obletix.sync.SubmissionSyncService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrySubmissionSyncTask_Factory implements Factory<RetrySubmissionSyncTask> {
  private final Provider<SubmissionDatabase> submissionsProvider;

  private final Provider<SubmissionSyncService> syncProvider;

  public RetrySubmissionSyncTask_Factory(Provider<SubmissionDatabase> submissionsProvider,
      Provider<SubmissionSyncService> syncProvider) {
    this.submissionsProvider = submissionsProvider;
    this.syncProvider = syncProvider;
  }

  @Override
  public RetrySubmissionSyncTask get() {
    return newInstance(submissionsProvider.get(), syncProvider.get());
  }

  /**
   * Returns a new factory holding the two Providers; neither is resolved until get() is called.
   */
  public static RetrySubmissionSyncTask_Factory create(
      Provider<SubmissionDatabase> submissionsProvider, Provider<SubmissionSyncService> syncProvider) {
    return new RetrySubmissionSyncTask_Factory(submissionsProvider, syncProvider);
  }

  /**
   * Values are passed by position, so the parameter order, database then sync, must match the task
   * constructor.
   */
  public static RetrySubmissionSyncTask newInstance(SubmissionDatabase submissions,
      SubmissionSyncService sync) {
    return new RetrySubmissionSyncTask(submissions, sync);
  }
}
