/*
 * Creates PekoPermissionManager objects for Dagger from an Activity provider. get() fetches the
 * Activity at call time and passes it through newInstance to the constructor, giving a new manager
 * per call.
 */
package com.obletix.permission.peko;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PekoPermissionManager_Factory implements Factory<PekoPermissionManager> {
  private final Provider<Activity> activityProvider;

  public PekoPermissionManager_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public PekoPermissionManager get() {
    // The Activity is resolved on each call, not when the factory is built.
    return newInstance(activityProvider.get());
  }

  public static PekoPermissionManager_Factory create(Provider<Activity> activityProvider) {
    return new PekoPermissionManager_Factory(activityProvider);
  }

  public static PekoPermissionManager newInstance(Activity activity) {
    return new PekoPermissionManager(activity);
  }
}
