/*
 * Builds MediaUploadTask objects from analytics, media database, log and remote storage providers.
 * The constructor only stores them, and each get() resolves all four once before calling
 * newInstance.
 */
package com.obletix.sync.work.task;

import com.obletix.analytics.Analytics;
import com.obletix.database.MediaDatabase;
import com.obletix.log.LogService;
import com.obletix.remote.RemoteStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaUploadTask_Factory implements Factory<MediaUploadTask> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<MediaDatabase> databaseProvider;

  private final Provider<LogService> logProvider;

  /**
   * The remote storage is resolved inside get(), so creating this factory does not create or reach
   * remote storage.
   */
  private final Provider<RemoteStorage> remoteProvider;

  public MediaUploadTask_Factory(Provider<Analytics> analyticsProvider,
      Provider<MediaDatabase> databaseProvider, Provider<LogService> logProvider,
      Provider<RemoteStorage> remoteProvider) {
    this.analyticsProvider = analyticsProvider;
    this.databaseProvider = databaseProvider;
    this.logProvider = logProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public MediaUploadTask get() {
    return newInstance(analyticsProvider.get(), databaseProvider.get(), logProvider.get(), remoteProvider.get());
  }

  public static MediaUploadTask_Factory create(Provider<Analytics> analyticsProvider,
      Provider<MediaDatabase> databaseProvider, Provider<LogService> logProvider,
      Provider<RemoteStorage> remoteProvider) {
    return new MediaUploadTask_Factory(analyticsProvider, databaseProvider, logProvider, remoteProvider);
  }

  /**
   * MediaSyncTask takes a MediaUploadTask as its third constructor argument. newInstance also lets
   * a caller that already holds the four dependencies build one directly.
   */
  public static MediaUploadTask newInstance(Analytics analytics, MediaDatabase database,
      LogService log, RemoteStorage remote) {
    return new MediaUploadTask(analytics, database, log, remote);
  }
}
