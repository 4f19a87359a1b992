/*
 * Exposes a MixpanelAnalytics instance as the AnalyticsTracker binding by routing it through the
 * static AnalyticsModule.provideAnalyticsTracker. No module instance is held, and each get
 * resolves the delegate again.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.analytics.AnalyticsTracker;
import com.obletix.analytics.mixpanel.MixpanelAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_ProvideAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final Provider<MixpanelAnalytics> delegateProvider;

  public AnalyticsModule_ProvideAnalyticsTrackerFactory(
      Provider<MixpanelAnalytics> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Resolves the delegate on every call and passes it on; a null tracker from the module throws.
    return provideAnalyticsTracker(delegateProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsTrackerFactory create(
      Provider<MixpanelAnalytics> delegateProvider) {
    return new AnalyticsModule_ProvideAnalyticsTrackerFactory(delegateProvider);
  }

  public static AnalyticsTracker provideAnalyticsTracker(MixpanelAnalytics delegate) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.provideAnalyticsTracker(delegate));
  }
}
