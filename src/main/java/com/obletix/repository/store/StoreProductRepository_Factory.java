/*
 * Builds StoreProductRepository for Dagger. Each get call asks the three providers for their
 * current values and constructs a new repository from them. create only wraps the given providers,
 * so whether the API, database or log are shared depends on those providers, not on this class.
 */
package com.obletix.repository.store;

import com.obletix.api.feature.ProductApi;
import com.obletix.database.ProductDatabase;
import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreProductRepository_Factory implements Factory<StoreProductRepository> {
  private final Provider<ProductApi> apiProvider;

  private final Provider<ProductDatabase> databaseProvider;

  private final Provider<LogService> logProvider;

  public StoreProductRepository_Factory(Provider<ProductApi> apiProvider,
      Provider<ProductDatabase> databaseProvider, Provider<LogService> logProvider) {
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.logProvider = logProvider;
  }

  @Override
  public StoreProductRepository get() {
    // The arguments must follow the repository constructor's order: api, database, log.
    return new StoreProductRepository(apiProvider.get(), databaseProvider.get(), logProvider.get());
  }

  public static StoreProductRepository_Factory create(Provider<ProductApi> apiProvider,
      Provider<ProductDatabase> databaseProvider, Provider<LogService> logProvider) {
    return new StoreProductRepository_Factory(apiProvider, databaseProvider, logProvider);
  }
}
