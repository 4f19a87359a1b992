/*
 * Builds GooglePlayLocationService objects in the same shape as the Android location factory. It
 * stores Context and LogService Providers, and get() resolves them and constructs a new service
 * through newInstance on every call.
 */
package com.obletix.location.google.play;

import android.content.Context;

import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePlayLocationService_Factory implements Factory<GooglePlayLocationService> {
  private final Provider<Context> contextProvider;

  private final Provider<LogService> logProvider;

  public GooglePlayLocationService_Factory(Provider<Context> contextProvider,
      Provider<LogService> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GooglePlayLocationService get() {
    return newInstance(contextProvider.get(), logProvider.get());
  }

  /**
   * Returns a fresh factory on each call; unlike the no-argument log factories, there is no shared
   * holder instance.
   */
  public static GooglePlayLocationService_Factory create(Provider<Context> contextProvider,
      Provider<LogService> logProvider) {
    return new GooglePlayLocationService_Factory(contextProvider, logProvider);
  }

  public static GooglePlayLocationService newInstance(Context context, LogService log) {
    return new GooglePlayLocationService(context, log);
  }
}
