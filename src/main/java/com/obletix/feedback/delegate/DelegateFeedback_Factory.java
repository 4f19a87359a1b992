/*
 * Builds DelegateFeedback objects for a Dagger graph. The factory keeps three Providers, and each
 * get() call resolves a log service, feedback preferences and an app review object, then passes
 * them to the DelegateFeedback constructor through newInstance. create() wraps Providers supplied
 * by the graph, and newInstance serves callers that already hold the three dependencies.
 */
package com.obletix.feedback.delegate;

import com.obletix.log.LogService;
import com.obletix.preferences.feature.FeedbackPreferences;
import com.obletix.review.AppReview;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DelegateFeedback_Factory implements Factory<DelegateFeedback> {
  private final Provider<LogService> logProvider;

  private final Provider<FeedbackPreferences> preferencesProvider;

  private final Provider<AppReview> reviewProvider;

  public DelegateFeedback_Factory(Provider<LogService> logProvider,
      Provider<FeedbackPreferences> preferencesProvider, Provider<AppReview> reviewProvider) {
    this.logProvider = logProvider;
    this.preferencesProvider = preferencesProvider;
    this.reviewProvider = reviewProvider;
  }

  @Override
  public DelegateFeedback get() {
    // Java evaluates arguments left to right, so the Providers are resolved in field order. If one
    // of them throws, the later ones are never queried and no object is built.
    return newInstance(logProvider.get(), preferencesProvider.get(), reviewProvider.get());
  }

  public static DelegateFeedback_Factory create(Provider<LogService> logProvider,
      Provider<FeedbackPreferences> preferencesProvider, Provider<AppReview> reviewProvider) {
    return new DelegateFeedback_Factory(logProvider, preferencesProvider, reviewProvider);
  }

  /**
   * Values are passed by position, so the parameter order must follow the DelegateFeedback
   * constructor.
   */
  public static DelegateFeedback newInstance(LogService log, FeedbackPreferences preferences,
      AppReview review) {
    return new DelegateFeedback(log, preferences, review);
  }
}
