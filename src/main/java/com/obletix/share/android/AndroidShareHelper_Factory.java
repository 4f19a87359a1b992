/*
 * Creates AndroidShareHelper objects for Dagger from an Activity, a LogService and a kotlinx
 * CoroutineScope. The three providers are stored untouched. get() reads them in activity, log,
 * scope order and passes the values to newInstance, which calls the constructor, so a new helper
 * is made per call.
 */
package com.obletix.share.android;

import android.app.Activity;

import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AndroidShareHelper_Factory implements Factory<AndroidShareHelper> {
  private final Provider<Activity> activityProvider;

  private final Provider<LogService> logProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public AndroidShareHelper_Factory(Provider<Activity> activityProvider,
      Provider<LogService> logProvider, Provider<CoroutineScope> scopeProvider) {
    this.activityProvider = activityProvider;
    this.logProvider = logProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public AndroidShareHelper get() {
    // The CoroutineScope is taken from its provider here; whether helpers share one scope depends
    // on how that provider is bound.
    return newInstance(activityProvider.get(), logProvider.get(), scopeProvider.get());
  }

  public static AndroidShareHelper_Factory create(Provider<Activity> activityProvider,
      Provider<LogService> logProvider, Provider<CoroutineScope> scopeProvider) {
    return new AndroidShareHelper_Factory(activityProvider, logProvider, scopeProvider);
  }

  public static AndroidShareHelper newInstance(Activity activity, LogService log,
      CoroutineScope scope) {
    return new AndroidShareHelper(activity, log, scope);
  }
}
