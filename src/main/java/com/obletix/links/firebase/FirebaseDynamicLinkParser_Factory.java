/*
 * Creates FirebaseDynamicLinkParser objects wired with a log service, a NavigationParser and a
 * UrlParser. The three Providers are stored at construction and only queried inside get().
 * Dependencies are therefore resolved lazily, once per requested parser, and newInstance performs
 * the actual constructor call.
 */
package com.obletix.links.firebase;

import com.obletix.log.LogService;
import com.obletix.navigation.NavigationParser;
import com.obletix.url.UrlParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseDynamicLinkParser_Factory implements Factory<FirebaseDynamicLinkParser> {
  private final Provider<LogService> logProvider;

  private final Provider<NavigationParser> navigationProvider;

  private final Provider<UrlParser> urlProvider;

  public FirebaseDynamicLinkParser_Factory(Provider<LogService> logProvider,
      Provider<NavigationParser> navigationProvider, Provider<UrlParser> urlProvider) {
    this.logProvider = logProvider;
    this.navigationProvider = navigationProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public FirebaseDynamicLinkParser get() {
    return newInstance(logProvider.get(), navigationProvider.get(), urlProvider.get());
  }

  public static FirebaseDynamicLinkParser_Factory create(Provider<LogService> logProvider,
      Provider<NavigationParser> navigationProvider, Provider<UrlParser> urlProvider) {
    return new FirebaseDynamicLinkParser_Factory(logProvider, navigationProvider, urlProvider);
  }

  /**
   * Also callable directly with ready dependencies; the argument order log, navigation, url must
   * match the parser's constructor.
   */
  public static FirebaseDynamicLinkParser newInstance(LogService log, NavigationParser navigation,
      UrlParser url) {
    return new FirebaseDynamicLinkParser(log, navigation, url);
  }
}
