/*
 * Creates AnswerSyncTask objects from analytics, submission API, answer database and log
 * providers. get() reads each provider once per call and forwards the four values in constructor
 * order.
 */
package com.obletix.sync.work.task;

import com.obletix.analytics.Analytics;
import com.obletix.api.feature.SubmissionApi;
import com.obletix.database.AnswerDatabase;
import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnswerSyncTask_Factory implements Factory<AnswerSyncTask> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<SubmissionApi> apiProvider;

  private final Provider<AnswerDatabase> databaseProvider;

  private final Provider<LogService> logProvider;

  /**
   * Only stores the providers; none is called or null-checked here, so a missing dependency
   * surfaces at the first get().
   */
  public AnswerSyncTask_Factory(Provider<Analytics> analyticsProvider,
      Provider<SubmissionApi> apiProvider, Provider<AnswerDatabase> databaseProvider,
      Provider<LogService> logProvider) {
    this.analyticsProvider = analyticsProvider;
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.logProvider = logProvider;
  }

  @Override
  public AnswerSyncTask get() {
    return newInstance(analyticsProvider.get(), apiProvider.get(), databaseProvider.get(), logProvider.get());
  }

  public static AnswerSyncTask_Factory create(Provider<Analytics> analyticsProvider,
      Provider<SubmissionApi> apiProvider, Provider<AnswerDatabase> databaseProvider,
      Provider<LogService> logProvider) {
    return new AnswerSyncTask_Factory(analyticsProvider, apiProvider, databaseProvider, logProvider);
  }

  /**
   * SubmissionSyncTask's constructor receives an AnswerSyncTask as its third argument, so this
   * method and get() are ways to supply that value.
   */
  public static AnswerSyncTask newInstance(Analytics analytics, SubmissionApi api,
      AnswerDatabase database, LogService log) {
    return new AnswerSyncTask(analytics, api, database, log);
  }
}
