/*
 * Supplies DelegateNavigationParser instances: get() pulls an Analytics and a LogService from its
 * two Providers and hands them to newInstance, which calls the constructor, so every get() yields
 * a new parser object.
 */
package com.obletix.links.delegate;

import com.obletix.analytics.Analytics;
import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DelegateNavigationParser_Factory implements Factory<DelegateNavigationParser> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<LogService> logProvider;

  public DelegateNavigationParser_Factory(Provider<Analytics> analyticsProvider,
      Provider<LogService> logProvider) {
    this.analyticsProvider = analyticsProvider;
    this.logProvider = logProvider;
  }

  @Override
  public DelegateNavigationParser get() {
    // Nothing here checks for null; a null Provider fails with a NullPointerException at this
    // call, not in the constructor.
    return newInstance(analyticsProvider.get(), logProvider.get());
  }

  public static DelegateNavigationParser_Factory create(Provider<Analytics> analyticsProvider,
      Provider<LogService> logProvider) {
    return new DelegateNavigationParser_Factory(analyticsProvider, logProvider);
  }

  public static DelegateNavigationParser newInstance(Analytics analytics, LogService log) {
    return new DelegateNavigationParser(analytics, log);
  }
}
