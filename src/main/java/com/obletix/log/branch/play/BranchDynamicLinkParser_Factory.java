/*
 * Wires BranchDynamicLinkParser with four collaborators: a log service, a NavigationParser, a
 * UrlParser and an AnalyticsTracker. The constructor captures Providers for all four. get()
 * resolves them left to right and forwards the results by position to newInstance, which runs the
 * parser's constructor. create() and the public constructor are equivalent ways to obtain the
 * factory.
 */
package com.obletix.log.branch.play;

import com.obletix.analytics.AnalyticsTracker;
import com.obletix.log.LogService;
import com.obletix.navigation.NavigationParser;
import com.obletix.url.UrlParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BranchDynamicLinkParser_Factory implements Factory<BranchDynamicLinkParser> {
  private final Provider<LogService> logProvider;

  private final Provider<NavigationParser> navigationProvider;

  private final Provider<UrlParser> parserProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  public BranchDynamicLinkParser_Factory(Provider<LogService> logProvider,
      Provider<NavigationParser> navigationProvider, Provider<UrlParser> parserProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    this.logProvider = logProvider;
    this.navigationProvider = navigationProvider;
    this.parserProvider = parserProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public BranchDynamicLinkParser get() {
    // If any Provider throws, the later ones are never queried and no parser is built.
    return newInstance(logProvider.get(), navigationProvider.get(), parserProvider.get(), trackerProvider.get());
  }

  public static BranchDynamicLinkParser_Factory create(Provider<LogService> logProvider,
      Provider<NavigationParser> navigationProvider, Provider<UrlParser> parserProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    return new BranchDynamicLinkParser_Factory(logProvider, navigationProvider, parserProvider, trackerProvider);
  }

  /**
   * The tracker parameter is named tracking here; only its position matters when it is forwarded
   * to the constructor.
   */
  public static BranchDynamicLinkParser newInstance(LogService log, NavigationParser navigation,
      UrlParser parser, AnalyticsTracker tracking) {
    return new BranchDynamicLinkParser(log, navigation, parser, tracking);
  }
}
