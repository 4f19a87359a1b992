/*
 * Builds SpectrumImageCompressor objects from a Context provider and a LogService provider. The
 * factory keeps both providers, and get() resolves them and hands the results to newInstance,
 * which calls the constructor.
 */
package com.obletix.compression.spectrum;

import android.content.Context;

import com.obletix.log.LogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpectrumImageCompressor_Factory implements Factory<SpectrumImageCompressor> {
  private final Provider<Context> contextProvider;

  private final Provider<LogService> logProvider;

  public SpectrumImageCompressor_Factory(Provider<Context> contextProvider,
      Provider<LogService> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public SpectrumImageCompressor get() {
    return newInstance(contextProvider.get(), logProvider.get());
  }

  public static SpectrumImageCompressor_Factory create(Provider<Context> contextProvider,
      Provider<LogService> logProvider) {
    return new SpectrumImageCompressor_Factory(contextProvider, logProvider);
  }

  /**
   * Direct construction path for callers that already hold a context and a logger; no provider is
   * touched.
   */
  public static SpectrumImageCompressor newInstance(Context context, LogService log) {
    return new SpectrumImageCompressor(context, log);
  }
}
