/*
 * Dagger factory that wraps an Activity in a new AndroidUiContentHolder, taking the Activity from
 * a provider in get() or as an argument in newInstance().
 */
package com.obletix.content.android;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidUiContentHolder_Factory implements Factory<AndroidUiContentHolder> {
  private final Provider<Activity> activityProvider;

  public AndroidUiContentHolder_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public AndroidUiContentHolder get() {
    // The Activity is fetched at each get() call, not when the factory is built.
    return newInstance(activityProvider.get());
  }

  public static AndroidUiContentHolder_Factory create(Provider<Activity> activityProvider) {
    return new AndroidUiContentHolder_Factory(activityProvider);
  }

  public static AndroidUiContentHolder newInstance(Activity activity) {
    return new AndroidUiContentHolder(activity);
  }
}
