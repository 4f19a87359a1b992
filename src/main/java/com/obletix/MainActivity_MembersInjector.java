/*
 * Fills MainActivity's navigator, configuration, log, analytics and links fields from injected
 * providers. The constructor keeps one provider per dependency. injectMembers asks each provider
 * for a value and passes it to the matching static setter, which writes the field directly. The
 * static setters can also be called alone to set a single field without going through the
 * providers.
 */
package com.obletix;

import com.obletix.analytics.Analytics;
import com.obletix.log.LogService;
import com.obletix.navigation.DynamicLinkParser;
import com.obletix.navigation.Navigator;
import com.obletix.ui.ActivityConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ActivityConfiguration> configurationProvider;

  private final Provider<LogService> logProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<DynamicLinkParser> linksProvider;

  public MainActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<ActivityConfiguration> configurationProvider, Provider<LogService> logProvider,
      Provider<Analytics> analyticsProvider, Provider<DynamicLinkParser> linksProvider) {
    this.navigatorProvider = navigatorProvider;
    this.configurationProvider = configurationProvider;
    this.logProvider = logProvider;
    this.analyticsProvider = analyticsProvider;
    this.linksProvider = linksProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Providers are queried in this fixed order, each once per call; if one throws, the fields
    // after it stay unset.
    injectNavigator(instance, navigatorProvider.get());
    injectConfiguration(instance, configurationProvider.get());
    injectLog(instance, logProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectLinks(instance, linksProvider.get());
  }

  /**
   * Each static setter assigns the activity's field as given, with no null check, so that field
   * must be visible from this package.
   */
  public static void injectNavigator(MainActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectConfiguration(MainActivity instance,
      ActivityConfiguration configuration) {
    instance.configuration = configuration;
  }

  public static void injectLog(MainActivity instance, LogService log) {
    instance.log = log;
  }

  public static void injectAnalytics(MainActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectLinks(MainActivity instance, DynamicLinkParser links) {
    instance.links = links;
  }
}
