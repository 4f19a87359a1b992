/*
 * Builds AndroidXActivityInstance objects for a Dagger graph from an Activity provider and a
 * Bundle provider. get resolves both and passes them, activity first and state second, to
 * newInstance, which calls the constructor. Calling newInstance directly lets callers supply an
 * activity and bundle without providers.
 */
package com.obletix.ui.androidx;

import android.app.Activity;
import android.os.Bundle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidXActivityInstance_Factory implements Factory<AndroidXActivityInstance> {
  private final Provider<Activity> activityProvider;

  private final Provider<Bundle> stateProvider;

  public AndroidXActivityInstance_Factory(Provider<Activity> activityProvider,
      Provider<Bundle> stateProvider) {
    this.activityProvider = activityProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public AndroidXActivityInstance get() {
    // Both providers are read on each call. The Bundle is whatever the state binding yields, and
    // this factory does no checks on it.
    return newInstance(activityProvider.get(), stateProvider.get());
  }

  public static AndroidXActivityInstance_Factory create(Provider<Activity> activityProvider,
      Provider<Bundle> stateProvider) {
    return new AndroidXActivityInstance_Factory(activityProvider, stateProvider);
  }

  public static AndroidXActivityInstance newInstance(Activity activity, Bundle state) {
    return new AndroidXActivityInstance(activity, state);
  }
}
