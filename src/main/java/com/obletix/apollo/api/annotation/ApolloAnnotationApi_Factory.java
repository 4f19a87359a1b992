/*
 * Supplies ApolloAnnotationApi instances to Dagger: get asks the stored ApolloConnection provider
 * for a connection and hands it to newInstance, which calls the constructor.
 */
package com.obletix.apollo.api.annotation;

import com.obletix.apollo.api.ApolloConnection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApolloAnnotationApi_Factory implements Factory<ApolloAnnotationApi> {
  private final Provider<ApolloConnection> apolloProvider;

  public ApolloAnnotationApi_Factory(Provider<ApolloConnection> apolloProvider) {
    this.apolloProvider = apolloProvider;
  }

  @Override
  public ApolloAnnotationApi get() {
    // Each call queries the provider again, so whether instances share one connection depends on
    // the provider's binding.
    return newInstance(apolloProvider.get());
  }

  public static ApolloAnnotationApi_Factory create(Provider<ApolloConnection> apolloProvider) {
    return new ApolloAnnotationApi_Factory(apolloProvider);
  }

  public static ApolloAnnotationApi newInstance(ApolloConnection apollo) {
    return new ApolloAnnotationApi(apollo);
  }
}
