/*
 * Supplies FirebaseNotificationDisplay instances to Dagger from a single Application provider.
 * get() reads the provider and hands the value to newInstance, which runs the constructor, so each
 * call yields a new display object.
 */
package com.obletix.notification.firebase;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseNotificationDisplay_Factory implements Factory<FirebaseNotificationDisplay> {
  private final Provider<Application> applicationProvider;

  public FirebaseNotificationDisplay_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseNotificationDisplay get() {
    return newInstance(applicationProvider.get());
  }

  /**
   * Only stores the provider; the Application is not fetched until get().
   */
  public static FirebaseNotificationDisplay_Factory create(
      Provider<Application> applicationProvider) {
    return new FirebaseNotificationDisplay_Factory(applicationProvider);
  }

  public static FirebaseNotificationDisplay newInstance(Application application) {
    return new FirebaseNotificationDisplay(application);
  }
}
