/*
 * Wires MediaSyncTask to the media database, the log service and three other tasks: compression,
 * upload and cleanup, each obtained through its own provider. A get() call resolves all five once
 * and passes them to the task constructor via newInstance.
 */
package com.obletix.sync.work.task;

import com.obletix.database.MediaDatabase;
import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaSyncTask_Factory implements Factory<MediaSyncTask> {
  private final Provider<MediaDatabase> databaseProvider;

  /**
   * Each get() asks the compress, upload and cleanup providers once, so every MediaSyncTask gets
   * whatever task objects those providers return at that moment.
   */
  private final Provider<MediaCompressTask> compressProvider;

  private final Provider<MediaUploadTask> uploadProvider;

  private final Provider<MediaCleanupTask> cleanupProvider;

  private final Provider<LogService> logProvider;

  public MediaSyncTask_Factory(Provider<MediaDatabase> databaseProvider,
      Provider<MediaCompressTask> compressProvider, Provider<MediaUploadTask> uploadProvider,
      Provider<MediaCleanupTask> cleanupProvider, Provider<LogService> logProvider) {
    this.databaseProvider = databaseProvider;
    this.compressProvider = compressProvider;
    this.uploadProvider = uploadProvider;
    this.cleanupProvider = cleanupProvider;
    this.logProvider = logProvider;
  }

  @Override
  public MediaSyncTask get() {
    // Argument order matches the constructor: database first, then compress, upload and cleanup,
    // with log last.
    return newInstance(databaseProvider.get(), compressProvider.get(), uploadProvider.get(), cleanupProvider.get(), logProvider.get());
  }

  public static MediaSyncTask_Factory create(Provider<MediaDatabase> databaseProvider,
      Provider<MediaCompressTask> compressProvider, Provider<MediaUploadTask> uploadProvider,
      Provider<MediaCleanupTask> cleanupProvider, Provider<LogService> logProvider) {
    return new MediaSyncTask_Factory(databaseProvider, compressProvider, uploadProvider, cleanupProvider, logProvider);
  }

  /**
   * SubmissionSyncTask receives a MediaSyncTask as its seventh argument.
   */
  public static MediaSyncTask newInstance(MediaDatabase database, MediaCompressTask compress,
      MediaUploadTask upload, MediaCleanupTask cleanup, LogService log) {
    return new MediaSyncTask(database, compress, upload, cleanup, log);
  }
}
