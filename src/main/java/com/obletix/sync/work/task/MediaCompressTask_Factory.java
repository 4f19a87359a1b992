/*
 * Creates MediaCompressTask objects from six providers: analytics, media database, log, image
 * compressor, video compressor and media storage. The constructor records them. get() resolves
 * every provider once per call and hands the six values to newInstance, which passes them to the
 * task constructor in the same order.
 */
package com.obletix.sync.work.task;

import com.obletix.analytics.Analytics;
import com.obletix.compression.ImageCompressor;
import com.obletix.compression.VideoCompressor;
import com.obletix.database.MediaDatabase;
import com.obletix.log.LogService;
import com.obletix.storage.MediaStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaCompressTask_Factory implements Factory<MediaCompressTask> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<MediaDatabase> databaseProvider;

  private final Provider<LogService> logProvider;

  /**
   * Image and video compressors have separate providers, and get() resolves both on every call.
   */
  private final Provider<ImageCompressor> imageProvider;

  private final Provider<VideoCompressor> videoProvider;

  private final Provider<MediaStorage> storageProvider;

  public MediaCompressTask_Factory(Provider<Analytics> analyticsProvider,
      Provider<MediaDatabase> databaseProvider, Provider<LogService> logProvider,
      Provider<ImageCompressor> imageProvider, Provider<VideoCompressor> videoProvider,
      Provider<MediaStorage> storageProvider) {
    this.analyticsProvider = analyticsProvider;
    this.databaseProvider = databaseProvider;
    this.logProvider = logProvider;
    this.imageProvider = imageProvider;
    this.videoProvider = videoProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public MediaCompressTask get() {
    // Providers are called left to right. If the video compressor provider throws, for example,
    // the storage provider is never called and no task is returned.
    return newInstance(analyticsProvider.get(), databaseProvider.get(), logProvider.get(), imageProvider.get(), videoProvider.get(), storageProvider.get());
  }

  public static MediaCompressTask_Factory create(Provider<Analytics> analyticsProvider,
      Provider<MediaDatabase> databaseProvider, Provider<LogService> logProvider,
      Provider<ImageCompressor> imageProvider, Provider<VideoCompressor> videoProvider,
      Provider<MediaStorage> storageProvider) {
    return new MediaCompressTask_Factory(analyticsProvider, databaseProvider, logProvider, imageProvider, videoProvider, storageProvider);
  }

  /**
   * MediaSyncTask's constructor takes a MediaCompressTask as its second argument.
   */
  public static MediaCompressTask newInstance(Analytics analytics, MediaDatabase database,
      LogService log, ImageCompressor imageCompressor, VideoCompressor videoCompressor,
      MediaStorage storage) {
    return new MediaCompressTask(analytics, database, log, imageCompressor, videoCompressor, storage);
  }
}
