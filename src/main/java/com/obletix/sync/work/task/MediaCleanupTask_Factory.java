/*
 * Builds MediaCleanupTask from the media database, the log service and a SubmissionSyncService. It
 * reads each provider once per get() call and passes the three values straight to the task
 * constructor.
 */
package com.obletix.sync.work.task;

import com.obletix.database.MediaDatabase;
import com.obletix.log.LogService;
import com.obletix.sync.SubmissionSyncService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaCleanupTask_Factory implements Factory<MediaCleanupTask> {
  private final Provider<MediaDatabase> databaseProvider;

  private final Provider<LogService> logProvider;

  /**
   * MediaSyncTask takes a MediaCleanupTask as its fourth argument, so this factory's output can
   * fill the media sync task's cleanup slot.
   */
  private final Provider<SubmissionSyncService> syncProvider;

  /**
   * Nothing is resolved here; all three providers are first called by get().
   */
  public MediaCleanupTask_Factory(Provider<MediaDatabase> databaseProvider,
      Provider<LogService> logProvider, Provider<SubmissionSyncService> syncProvider) {
    this.databaseProvider = databaseProvider;
    this.logProvider = logProvider;
    this.syncProvider = syncProvider;
  }

  @Override
  public MediaCleanupTask get() {
    return newInstance(databaseProvider.get(), logProvider.get(), syncProvider.get());
  }

  public static MediaCleanupTask_Factory create(Provider<MediaDatabase> databaseProvider,
      Provider<LogService> logProvider, Provider<SubmissionSyncService> syncProvider) {
    return new MediaCleanupTask_Factory(databaseProvider, logProvider, syncProvider);
  }

  public static MediaCleanupTask newInstance(MediaDatabase database, LogService log,
      SubmissionSyncService sync) {
    return new MediaCleanupTask(database, log, sync);
  }
}
