/*
 * Dagger factory that builds a StoreSurveyRepository. Each get call asks the API, database and
 * location Providers for their instances at that moment and passes them to a new repository, so
 * any sharing depends on each Provider's scope.
 */
package com.obletix.repository.store;

import com.obletix.api.feature.SurveyApi;
import com.obletix.database.SurveyDatabase;
import com.obletix.location.LocationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreSurveyRepository_Factory implements Factory<StoreSurveyRepository> {
  private final Provider<SurveyApi> apiProvider;

  private final Provider<SurveyDatabase> databaseProvider;

  private final Provider<LocationService> locationProvider;

  /**
   * Only stores the providers, so no dependency is resolved before get.
   */
  public StoreSurveyRepository_Factory(Provider<SurveyApi> apiProvider,
      Provider<SurveyDatabase> databaseProvider, Provider<LocationService> locationProvider) {
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public StoreSurveyRepository get() {
    // The arguments must stay in constructor order. Every call builds a new repository and calls
    // all three providers again.
    return new StoreSurveyRepository(apiProvider.get(), databaseProvider.get(), locationProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same provider order.
   */
  public static StoreSurveyRepository_Factory create(Provider<SurveyApi> apiProvider,
      Provider<SurveyDatabase> databaseProvider, Provider<LocationService> locationProvider) {
    return new StoreSurveyRepository_Factory(apiProvider, databaseProvider, locationProvider);
  }
}
