/*
 * Supplies ActivityConfiguration by taking an AndroidXActivityConfiguration from its provider and
 * passing it to the module's provideActivityConfiguration. Each get asks the provider and the
 * module again and caches nothing. The static helper turns a null return from the module into an
 * exception, so no consumer ever receives a null configuration.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.ui.ActivityConfiguration;
import com.obletix.ui.androidx.AndroidXActivityConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideActivityConfigurationFactory implements Factory<ActivityConfiguration> {
  private final ActivityModule module;

  private final Provider<AndroidXActivityConfiguration> delegateProvider;

  public ActivityModule_ProvideActivityConfigurationFactory(ActivityModule module,
      Provider<AndroidXActivityConfiguration> delegateProvider) {
    this.module = module;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public ActivityConfiguration get() {
    return provideActivityConfiguration(module, delegateProvider.get());
  }

  public static ActivityModule_ProvideActivityConfigurationFactory create(ActivityModule module,
      Provider<AndroidXActivityConfiguration> delegateProvider) {
    return new ActivityModule_ProvideActivityConfigurationFactory(module, delegateProvider);
  }

  // Static entry point for callers that already hold a delegate and so can skip the provider. The
  // same null check applies.
  public static ActivityConfiguration provideActivityConfiguration(ActivityModule instance,
      AndroidXActivityConfiguration delegate) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityConfiguration(delegate));
  }
}
