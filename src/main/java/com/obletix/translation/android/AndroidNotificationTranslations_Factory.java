/*
 * Builds AndroidNotificationTranslations objects for a Dagger graph from an Android Resources
 * provider. create stores the provider, and get resolves it each time and hands the Resources to
 * newInstance for construction.
 */
package com.obletix.translation.android;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidNotificationTranslations_Factory implements Factory<AndroidNotificationTranslations> {
  private final Provider<Resources> resourcesProvider;

  public AndroidNotificationTranslations_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AndroidNotificationTranslations get() {
    // Resolves Resources only now, so a factory built early causes no lookup until an instance is
    // requested.
    return newInstance(resourcesProvider.get());
  }

  public static AndroidNotificationTranslations_Factory create(
      Provider<Resources> resourcesProvider) {
    return new AndroidNotificationTranslations_Factory(resourcesProvider);
  }

  public static AndroidNotificationTranslations newInstance(Resources resources) {
    return new AndroidNotificationTranslations(resources);
  }
}
