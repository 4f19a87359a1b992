/*
 * Builds AndroidSurveyTranslations objects for a Dagger graph from an Android Resources provider.
 * create only stores the provider, and get resolves it and passes the result to newInstance, which
 * runs the constructor.
 */
package com.obletix.translation.android;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidSurveyTranslations_Factory implements Factory<AndroidSurveyTranslations> {
  private final Provider<Resources> resourcesProvider;

  public AndroidSurveyTranslations_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AndroidSurveyTranslations get() {
    // Each call resolves the provider again, so it yields whatever Resources the binding gives at
    // that point.
    return newInstance(resourcesProvider.get());
  }

  public static AndroidSurveyTranslations_Factory create(Provider<Resources> resourcesProvider) {
    return new AndroidSurveyTranslations_Factory(resourcesProvider);
  }

  public static AndroidSurveyTranslations newInstance(Resources resources) {
    return new AndroidSurveyTranslations(resources);
  }
}
