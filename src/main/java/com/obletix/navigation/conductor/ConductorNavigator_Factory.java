/*
 * Builds a ConductorNavigator from five injected dependencies for Dagger. The constructor and
 * create only store the providers; each get call then asks every provider for its value and passes
 * the results to a new ConductorNavigator, so every call yields a distinct navigator.
 */
package com.obletix.navigation.conductor;

import com.obletix.config.CameraConfig;
import com.obletix.config.FeatureConfig;
import com.obletix.content.UiContentHolder;
import com.obletix.log.LogService;
import com.obletix.ui.ActivityInstance;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConductorNavigator_Factory implements Factory<ConductorNavigator> {
  private final Provider<ActivityInstance> activityProvider;

  private final Provider<CameraConfig> cameraProvider;

  private final Provider<FeatureConfig> featureProvider;

  private final Provider<LogService> logProvider;

  private final Provider<UiContentHolder> uiProvider;

  public ConductorNavigator_Factory(Provider<ActivityInstance> activityProvider,
      Provider<CameraConfig> cameraProvider, Provider<FeatureConfig> featureProvider,
      Provider<LogService> logProvider, Provider<UiContentHolder> uiProvider) {
    this.activityProvider = activityProvider;
    this.cameraProvider = cameraProvider;
    this.featureProvider = featureProvider;
    this.logProvider = logProvider;
    this.uiProvider = uiProvider;
  }

  @Override
  public ConductorNavigator get() {
    // Providers are resolved here, not when the factory is built, so the dependencies need only be
    // available once a navigator is requested.
    return new ConductorNavigator(
        activityProvider.get(),
        cameraProvider.get(),
        featureProvider.get(),
        logProvider.get(),
        uiProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor with the same five providers.
   */
  public static ConductorNavigator_Factory create(Provider<ActivityInstance> activityProvider,
      Provider<CameraConfig> cameraProvider, Provider<FeatureConfig> featureProvider,
      Provider<LogService> logProvider, Provider<UiContentHolder> uiProvider) {
    return new ConductorNavigator_Factory(activityProvider, cameraProvider, featureProvider, logProvider, uiProvider);
  }
}
