/*
 * Builds ProfileLocationService objects whose only dependency is UserPreferences; get() resolves
 * the single Provider on each call and passes the result to newInstance.
 */
package com.obletix.location.profile;

import com.obletix.preferences.feature.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileLocationService_Factory implements Factory<ProfileLocationService> {
  private final Provider<UserPreferences> preferencesProvider;

  public ProfileLocationService_Factory(Provider<UserPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ProfileLocationService get() {
    return newInstance(preferencesProvider.get());
  }

  public static ProfileLocationService_Factory create(
      Provider<UserPreferences> preferencesProvider) {
    return new ProfileLocationService_Factory(preferencesProvider);
  }

  /**
   * Constructs the service directly without a Provider, for callers that already hold the
   * preferences; the argument is not checked for null.
   */
  public static ProfileLocationService newInstance(UserPreferences preferences) {
    return new ProfileLocationService(preferences);
  }
}
