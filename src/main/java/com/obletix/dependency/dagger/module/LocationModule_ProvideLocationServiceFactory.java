/*
 * Supplies a LocationService by resolving four inputs and passing all of them to the static
 * LocationModule.provideLocationService: an AndroidLocationService, a GooglePlayLocationService,
 * the LocationPreferences and a ProfileLocationService. How those inputs combine into the returned
 * service is decided by that method, not here. This class only wires the providers to it and
 * null-checks the result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.location.LocationService;
import com.obletix.location.android.AndroidLocationService;
import com.obletix.location.google.play.GooglePlayLocationService;
import com.obletix.location.profile.ProfileLocationService;
import com.obletix.preferences.feature.LocationPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocationServiceFactory implements Factory<LocationService> {
  /**
   * Each of the four providers is held unresolved; none is called until get(), so building the
   * factory never constructs a location service.
   */
  private final Provider<AndroidLocationService> androidProvider;

  private final Provider<GooglePlayLocationService> googleProvider;

  private final Provider<LocationPreferences> preferencesProvider;

  private final Provider<ProfileLocationService> profileProvider;

  public LocationModule_ProvideLocationServiceFactory(
      Provider<AndroidLocationService> androidProvider,
      Provider<GooglePlayLocationService> googleProvider,
      Provider<LocationPreferences> preferencesProvider,
      Provider<ProfileLocationService> profileProvider) {
    this.androidProvider = androidProvider;
    this.googleProvider = googleProvider;
    this.preferencesProvider = preferencesProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public LocationService get() {
    // Java evaluates arguments left to right, so the providers are called in the order android,
    // google, preferences, profile. An exception from an earlier one stops the later ones from
    // running.
    return provideLocationService(androidProvider.get(), googleProvider.get(), preferencesProvider.get(), profileProvider.get());
  }

  public static LocationModule_ProvideLocationServiceFactory create(
      Provider<AndroidLocationService> androidProvider,
      Provider<GooglePlayLocationService> googleProvider,
      Provider<LocationPreferences> preferencesProvider,
      Provider<ProfileLocationService> profileProvider) {
    return new LocationModule_ProvideLocationServiceFactory(androidProvider, googleProvider, preferencesProvider, profileProvider);
  }

  public static LocationService provideLocationService(AndroidLocationService android,
      GooglePlayLocationService google, LocationPreferences preferences,
      ProfileLocationService profile) {
    return Preconditions.checkNotNullFromProvides(LocationModule.provideLocationService(android, google, preferences, profile));
  }
}
