/*
 * Supplies a LogService by resolving a DataDogLogService, a CrashlyticsLogService and a
 * TimberLogService, then handing all three to LogModule.INSTANCE.provideLogService. That method
 * decides how they make up the returned LogService; this class only resolves the inputs and
 * rejects a null result.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.log.LogService;
import com.obletix.log.crashlytics.CrashlyticsLogService;
import com.obletix.log.datadog.DataDogLogService;
import com.obletix.log.timber.TimberLogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogModule_ProvideLogServiceFactory implements Factory<LogService> {
  /**
   * All three backend providers are resolved on every get() call, even if the module method ends
   * up using only some of them.
   */
  private final Provider<DataDogLogService> datadogProvider;

  private final Provider<CrashlyticsLogService> crashlyticsProvider;

  private final Provider<TimberLogService> timberProvider;

  public LogModule_ProvideLogServiceFactory(Provider<DataDogLogService> datadogProvider,
      Provider<CrashlyticsLogService> crashlyticsProvider,
      Provider<TimberLogService> timberProvider) {
    this.datadogProvider = datadogProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.timberProvider = timberProvider;
  }

  @Override
  public LogService get() {
    return provideLogService(datadogProvider.get(), crashlyticsProvider.get(), timberProvider.get());
  }

  public static LogModule_ProvideLogServiceFactory create(
      Provider<DataDogLogService> datadogProvider,
      Provider<CrashlyticsLogService> crashlyticsProvider,
      Provider<TimberLogService> timberProvider) {
    return new LogModule_ProvideLogServiceFactory(datadogProvider, crashlyticsProvider, timberProvider);
  }

  public static LogService provideLogService(DataDogLogService datadog,
      CrashlyticsLogService crashlytics, TimberLogService timber) {
    // The parameter order datadog, crashlytics, timber must match the module method; because the
    // three types differ, swapping two arguments fails to compile.
    return Preconditions.checkNotNullFromProvides(LogModule.INSTANCE.provideLogService(datadog, crashlytics, timber));
  }
}
