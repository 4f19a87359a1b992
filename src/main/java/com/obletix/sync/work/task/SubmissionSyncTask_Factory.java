/*
 * Assembles SubmissionSyncTask from nine providers: analytics, submission API, the answer sync
 * task, feed API, feed database, location preferences, the media sync task, submission database
 * and log service. The constructor only keeps the providers. Every get() resolves each one once,
 * in field order, and passes the nine values to the task constructor through newInstance. The
 * answer and media providers supply task types that have their own factories beside this one, so
 * one get() can bring a whole chain of nested tasks into being.
 */
package com.obletix.sync.work.task;

import com.obletix.analytics.Analytics;
import com.obletix.api.feature.FeedApi;
import com.obletix.api.feature.SubmissionApi;
import com.obletix.database.FeedDatabase;
import com.obletix.database.SubmissionDatabase;
import com.obletix.log.LogService;
import com.obletix.preferences.feature.LocationPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubmissionSyncTask_Factory implements Factory<SubmissionSyncTask> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<SubmissionApi> apiProvider;

  private final Provider<AnswerSyncTask> answersProvider;

  private final Provider<FeedApi> feedProvider;

  private final Provider<FeedDatabase> feedDatabaseProvider;

  private final Provider<LocationPreferences> locationProvider;

  /**
   * MediaSyncTask in turn holds compress, upload and cleanup tasks, so those media tasks reach
   * this task through this provider.
   */
  private final Provider<MediaSyncTask> mediaProvider;

  private final Provider<SubmissionDatabase> databaseProvider;

  private final Provider<LogService> logProvider;

  public SubmissionSyncTask_Factory(Provider<Analytics> analyticsProvider,
      Provider<SubmissionApi> apiProvider, Provider<AnswerSyncTask> answersProvider,
      Provider<FeedApi> feedProvider, Provider<FeedDatabase> feedDatabaseProvider,
      Provider<LocationPreferences> locationProvider, Provider<MediaSyncTask> mediaProvider,
      Provider<SubmissionDatabase> databaseProvider, Provider<LogService> logProvider) {
    this.analyticsProvider = analyticsProvider;
    this.apiProvider = apiProvider;
    this.answersProvider = answersProvider;
    this.feedProvider = feedProvider;
    this.feedDatabaseProvider = feedDatabaseProvider;
    this.locationProvider = locationProvider;
    this.mediaProvider = mediaProvider;
    this.databaseProvider = databaseProvider;
    this.logProvider = logProvider;
  }

  @Override
  public SubmissionSyncTask get() {
    // Arguments are evaluated left to right. If any provider throws, for example the location one,
    // the remaining providers are skipped and no task is built.
    return newInstance(analyticsProvider.get(), apiProvider.get(), answersProvider.get(), feedProvider.get(), feedDatabaseProvider.get(), locationProvider.get(), mediaProvider.get(), databaseProvider.get(), logProvider.get());
  }

  public static SubmissionSyncTask_Factory create(Provider<Analytics> analyticsProvider,
      Provider<SubmissionApi> apiProvider, Provider<AnswerSyncTask> answersProvider,
      Provider<FeedApi> feedProvider, Provider<FeedDatabase> feedDatabaseProvider,
      Provider<LocationPreferences> locationProvider, Provider<MediaSyncTask> mediaProvider,
      Provider<SubmissionDatabase> databaseProvider, Provider<LogService> logProvider) {
    return new SubmissionSyncTask_Factory(analyticsProvider, apiProvider, answersProvider, feedProvider, feedDatabaseProvider, locationProvider, mediaProvider, databaseProvider, logProvider);
  }

  /**
   * WorkSyncService takes a SubmissionSyncTask as its last constructor argument.
   */
  public static SubmissionSyncTask newInstance(Analytics analytics, SubmissionApi api,
      AnswerSyncTask answers, FeedApi feed, FeedDatabase feedDatabase, LocationPreferences location,
      MediaSyncTask media, SubmissionDatabase database, LogService log) {
    return new SubmissionSyncTask(analytics, api, answers, feed, feedDatabase, location, media, database, log);
  }
}
