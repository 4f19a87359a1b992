/*
 * Supplies ActivityInstance by passing the AndroidXActivityInstance from its provider to
 * ActivityModule.provideActivityInstance. A fresh delegate is requested on every get and nothing
 * is stored between calls. checkNotNullFromProvides throws if the module returns null, so an
 * injected ActivityInstance is never null.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.ui.ActivityInstance;
import com.obletix.ui.androidx.AndroidXActivityInstance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideActivityInstanceFactory implements Factory<ActivityInstance> {
  private final ActivityModule module;

  private final Provider<AndroidXActivityInstance> delegateProvider;

  public ActivityModule_ProvideActivityInstanceFactory(ActivityModule module,
      Provider<AndroidXActivityInstance> delegateProvider) {
    this.module = module;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public ActivityInstance get() {
    return provideActivityInstance(module, delegateProvider.get());
  }

  public static ActivityModule_ProvideActivityInstanceFactory create(ActivityModule module,
      Provider<AndroidXActivityInstance> delegateProvider) {
    return new ActivityModule_ProvideActivityInstanceFactory(module, delegateProvider);
  }

  // Usable without a factory object; the module instance and the delegate are passed in directly.
  public static ActivityInstance provideActivityInstance(ActivityModule instance,
      AndroidXActivityInstance delegate) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityInstance(delegate));
  }
}
