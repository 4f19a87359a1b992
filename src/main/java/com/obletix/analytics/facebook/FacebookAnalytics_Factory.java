/*
 * Builds FacebookAnalytics objects for dependency injection. The factory stores a LogService
 * provider, and each get() asks that provider for a logger and passes it to newInstance, which
 * calls the constructor, so every call yields a new object.
 */
package com.obletix.analytics.facebook;

import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookAnalytics_Factory implements Factory<FacebookAnalytics> {
  private final Provider<LogService> logProvider;

  public FacebookAnalytics_Factory(Provider<LogService> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public FacebookAnalytics get() {
    return newInstance(logProvider.get());
  }

  public static FacebookAnalytics_Factory create(Provider<LogService> logProvider) {
    return new FacebookAnalytics_Factory(logProvider);
  }

  public static FacebookAnalytics newInstance(LogService log) {
    return new FacebookAnalytics(log);
  }
}
