/*
 * Builds AndroidXActivityConfiguration objects for a Dagger graph from an Activity provider. get
 * resolves the activity on each call and passes it to newInstance, which constructs the
 * configuration around it.
 */
package com.obletix.ui.androidx;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidXActivityConfiguration_Factory implements Factory<AndroidXActivityConfiguration> {
  private final Provider<Activity> activityProvider;

  public AndroidXActivityConfiguration_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public AndroidXActivityConfiguration get() {
    // The activity is looked up at request time, so the result follows the Activity binding in
    // force for that call.
    return newInstance(activityProvider.get());
  }

  public static AndroidXActivityConfiguration_Factory create(Provider<Activity> activityProvider) {
    return new AndroidXActivityConfiguration_Factory(activityProvider);
  }

  public static AndroidXActivityConfiguration newInstance(Activity activity) {
    return new AndroidXActivityConfiguration(activity);
  }
}
