/*
 * Creates RefreshFeatureConfigTask objects around a FeatureConfig. The Provider is held until
 * get(), which resolves it and constructs a new task through newInstance every time.
 */
package com.obletix.maintenance.delegate;

import com.obletix.config.FeatureConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshFeatureConfigTask_Factory implements Factory<RefreshFeatureConfigTask> {
  private final Provider<FeatureConfig> featureProvider;

  public RefreshFeatureConfigTask_Factory(Provider<FeatureConfig> featureProvider) {
    this.featureProvider = featureProvider;
  }

  @Override
  public RefreshFeatureConfigTask get() {
    return newInstance(featureProvider.get());
  }

  /**
   * Returns a new factory on each call; the Provider is not resolved until get() runs.
   */
  public static RefreshFeatureConfigTask_Factory create(
      Provider<FeatureConfig> featureProvider) {
    return new RefreshFeatureConfigTask_Factory(featureProvider);
  }

  public static RefreshFeatureConfigTask newInstance(FeatureConfig feature) {
    return new RefreshFeatureConfigTask(feature);
  }
}
