/*
 * Dagger factory that builds a StoreSubmissionRepository. Each get call asks the four Providers
 * for the API, database, location and log dependencies at that moment and passes them to a new
 * repository. Whether those dependencies are shared between repositories depends only on how each
 * Provider is scoped.
 */
package com.obletix.repository.store;

import com.obletix.api.feature.SubmissionApi;
import com.obletix.database.SubmissionDatabase;
import com.obletix.location.LocationService;
import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreSubmissionRepository_Factory implements Factory<StoreSubmissionRepository> {
  private final Provider<SubmissionApi> apiProvider;

  private final Provider<SubmissionDatabase> databaseProvider;

  private final Provider<LocationService> locationProvider;

  private final Provider<LogService> logProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until get runs.
   */
  public StoreSubmissionRepository_Factory(Provider<SubmissionApi> apiProvider,
      Provider<SubmissionDatabase> databaseProvider, Provider<LocationService> locationProvider,
      Provider<LogService> logProvider) {
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.locationProvider = locationProvider;
    this.logProvider = logProvider;
  }

  @Override
  public StoreSubmissionRepository get() {
    // The arguments must stay in the order the StoreSubmissionRepository constructor expects.
    // Every call builds a new repository and calls each provider again.
    return new StoreSubmissionRepository(apiProvider.get(), databaseProvider.get(), locationProvider.get(), logProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same provider order.
   */
  public static StoreSubmissionRepository_Factory create(Provider<SubmissionApi> apiProvider,
      Provider<SubmissionDatabase> databaseProvider, Provider<LocationService> locationProvider,
      Provider<LogService> logProvider) {
    return new StoreSubmissionRepository_Factory(apiProvider, databaseProvider, locationProvider, logProvider);
  }
}
