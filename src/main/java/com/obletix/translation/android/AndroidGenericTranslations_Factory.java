/*
 * Builds AndroidGenericTranslations objects for a Dagger graph from a single Android Resources
 * provider. get reads the provider on each call and passes the Resources to newInstance, which
 * calls the constructor.
 */
package com.obletix.translation.android;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidGenericTranslations_Factory implements Factory<AndroidGenericTranslations> {
  private final Provider<Resources> resourcesProvider;

  public AndroidGenericTranslations_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AndroidGenericTranslations get() {
    // The provider is read on each call, not when the factory is built.
    return newInstance(resourcesProvider.get());
  }

  public static AndroidGenericTranslations_Factory create(Provider<Resources> resourcesProvider) {
    return new AndroidGenericTranslations_Factory(resourcesProvider);
  }

  public static AndroidGenericTranslations newInstance(Resources resources) {
    return new AndroidGenericTranslations(resources);
  }
}
