/*
 * Builds AndroidReferralTranslations objects for a Dagger graph from a provider of Android
 * Resources. get reads that provider on every call and constructs the object through newInstance.
 */
package com.obletix.translation.android;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidReferralTranslations_Factory implements Factory<AndroidReferralTranslations> {
  private final Provider<Resources> resourcesProvider;

  public AndroidReferralTranslations_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AndroidReferralTranslations get() {
    // newInstance is shared with callers that already hold Resources, so the object is built by a
    // single path.
    return newInstance(resourcesProvider.get());
  }

  public static AndroidReferralTranslations_Factory create(Provider<Resources> resourcesProvider) {
    return new AndroidReferralTranslations_Factory(resourcesProvider);
  }

  public static AndroidReferralTranslations newInstance(Resources resources) {
    return new AndroidReferralTranslations(resources);
  }
}
