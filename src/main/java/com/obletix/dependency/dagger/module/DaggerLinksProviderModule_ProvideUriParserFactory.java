/*
 * Exposes a DelegateNavigationParser as the NavigationParser type by passing it through
 * DaggerLinksProviderModule.provideUriParser. Code asking for a NavigationParser gets whatever
 * that method returns for the delegate.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.links.delegate.DelegateNavigationParser;
import com.obletix.navigation.NavigationParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLinksProviderModule_ProvideUriParserFactory implements Factory<NavigationParser> {
  /**
   * Fetched on every get(); no parser is kept here.
   */
  private final Provider<DelegateNavigationParser> delegateProvider;

  public DaggerLinksProviderModule_ProvideUriParserFactory(
      Provider<DelegateNavigationParser> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public NavigationParser get() {
    return provideUriParser(delegateProvider.get());
  }

  public static DaggerLinksProviderModule_ProvideUriParserFactory create(
      Provider<DelegateNavigationParser> delegateProvider) {
    return new DaggerLinksProviderModule_ProvideUriParserFactory(delegateProvider);
  }

  public static NavigationParser provideUriParser(DelegateNavigationParser delegate) {
    // A null from provideUriParser raises NullPointerException instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(DaggerLinksProviderModule.provideUriParser(delegate));
  }
}
