/*
 * Supplies a DownloadManager for an Activity obtained through activityProvider, by calling the
 * static SystemServiceModule.provideAppUpdate and rejecting a null result.
 */
package com.obletix.dependency.dagger.module;

import android.app.Activity;
import android.app.DownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemServiceModule_ProvideAppUpdateFactory implements Factory<DownloadManager> {
  private final Provider<Activity> activityProvider;

  public SystemServiceModule_ProvideAppUpdateFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public DownloadManager get() {
    // The Activity is resolved on each call and passed straight through. Nothing is cached, so
    // each get() reruns provideAppUpdate.
    return provideAppUpdate(activityProvider.get());
  }

  public static SystemServiceModule_ProvideAppUpdateFactory create(
      Provider<Activity> activityProvider) {
    return new SystemServiceModule_ProvideAppUpdateFactory(activityProvider);
  }

  public static DownloadManager provideAppUpdate(Activity activity) {
    return Preconditions.checkNotNullFromProvides(SystemServiceModule.provideAppUpdate(activity));
  }
}
