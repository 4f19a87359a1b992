/*
 * Produces an AppUpdate from the static AppUpdateModule.provideAppUpdate, given the current
 * Activity, a LogService and an ApkAppUpdate named fallback. get resolves all three providers on
 * each call before the module decides what to return. A null result throws instead of being
 * injected.
 */
package com.obletix.dependency.dagger.module;

import android.app.Activity;

import com.obletix.log.LogService;
import com.obletix.update.AppUpdate;
import com.obletix.update.apk.ApkAppUpdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppUpdateModule_ProvideAppUpdateFactory implements Factory<AppUpdate> {
  private final Provider<Activity> activityProvider;

  private final Provider<LogService> logProvider;

  // Resolved eagerly on every get, whether or not the returned AppUpdate ends up using it.
  private final Provider<ApkAppUpdate> fallbackProvider;

  public AppUpdateModule_ProvideAppUpdateFactory(Provider<Activity> activityProvider,
      Provider<LogService> logProvider, Provider<ApkAppUpdate> fallbackProvider) {
    this.activityProvider = activityProvider;
    this.logProvider = logProvider;
    this.fallbackProvider = fallbackProvider;
  }

  @Override
  public AppUpdate get() {
    return provideAppUpdate(activityProvider.get(), logProvider.get(), fallbackProvider.get());
  }

  public static AppUpdateModule_ProvideAppUpdateFactory create(
      Provider<Activity> activityProvider, Provider<LogService> logProvider,
      Provider<ApkAppUpdate> fallbackProvider) {
    return new AppUpdateModule_ProvideAppUpdateFactory(activityProvider, logProvider, fallbackProvider);
  }

  // Static path taking ready instances; it applies the same null check as get.
  public static AppUpdate provideAppUpdate(Activity activity, LogService log, ApkAppUpdate fallback) {
    return Preconditions.checkNotNullFromProvides(AppUpdateModule.provideAppUpdate(activity, log, fallback));
  }
}
