/*
 * Produces AndroidLocationService objects from an Android Context and a LogService. get() resolves
 * both Providers on each call and passes them to newInstance, which constructs a new service, so
 * no two get() calls return the same service object.
 */
package com.obletix.location.android;

import android.content.Context;

import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidLocationService_Factory implements Factory<AndroidLocationService> {
  private final Provider<Context> contextProvider;

  private final Provider<LogService> logProvider;

  public AndroidLocationService_Factory(Provider<Context> contextProvider,
      Provider<LogService> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public AndroidLocationService get() {
    // The Context is resolved before the log service, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), logProvider.get());
  }

  public static AndroidLocationService_Factory create(Provider<Context> contextProvider,
      Provider<LogService> logProvider) {
    return new AndroidLocationService_Factory(contextProvider, logProvider);
  }

  public static AndroidLocationService newInstance(Context context, LogService log) {
    return new AndroidLocationService(context, log);
  }
}
