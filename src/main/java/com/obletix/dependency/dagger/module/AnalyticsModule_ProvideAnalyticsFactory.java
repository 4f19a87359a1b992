/*
 * Builds the Analytics binding by resolving three providers and passing their results to the
 * static AnalyticsModule.provideAnalytics. Because that method is static, no module instance is
 * kept here. Each get resolves all three providers again, always in the order facebook, firebase,
 * mixpanel. A null result from the module throws instead of being returned.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.analytics.Analytics;
import com.obletix.analytics.facebook.FacebookAnalytics;
import com.obletix.analytics.firebase.FirebaseAnalytics;
import com.obletix.analytics.mixpanel.MixpanelAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final Provider<FacebookAnalytics> facebookProvider;

  private final Provider<FirebaseAnalytics> firebaseProvider;

  private final Provider<MixpanelAnalytics> mixpanelProvider;

  public AnalyticsModule_ProvideAnalyticsFactory(Provider<FacebookAnalytics> facebookProvider,
      Provider<FirebaseAnalytics> firebaseProvider, Provider<MixpanelAnalytics> mixpanelProvider) {
    this.facebookProvider = facebookProvider;
    this.firebaseProvider = firebaseProvider;
    this.mixpanelProvider = mixpanelProvider;
  }

  @Override
  public Analytics get() {
    // All three providers are resolved before the module runs, even on a call where it ends up
    // using only some of them.
    return provideAnalytics(facebookProvider.get(), firebaseProvider.get(), mixpanelProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsFactory create(
      Provider<FacebookAnalytics> facebookProvider, Provider<FirebaseAnalytics> firebaseProvider,
      Provider<MixpanelAnalytics> mixpanelProvider) {
    return new AnalyticsModule_ProvideAnalyticsFactory(facebookProvider, firebaseProvider, mixpanelProvider);
  }

  // Static path for callers that already have the three instances; it applies the same null check.
  public static Analytics provideAnalytics(FacebookAnalytics facebook, FirebaseAnalytics firebase,
      MixpanelAnalytics mixpanel) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.provideAnalytics(facebook, firebase, mixpanel));
  }
}
