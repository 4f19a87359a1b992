/*
 * Builds an ImageCompressor by pulling a SpectrumImageCompressor, a NoopImageCompressor and a
 * LogService from their providers and passing all three to
 * CompressionModule.provideImageCompressor. Each get call requests values from all three providers
 * before the module decides what to return, so both compressors are obtained even though only one
 * ImageCompressor comes back. The static create builds the factory, while the static
 * provideImageCompressor lets callers skip it and pass instances directly.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.compression.ImageCompressor;
import com.obletix.compression.noop.NoopImageCompressor;
import com.obletix.compression.spectrum.SpectrumImageCompressor;
import com.obletix.log.LogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompressionModule_ProvideImageCompressorFactory implements Factory<ImageCompressor> {
  /**
   * Supplies the Spectrum compressor that reaches the module as its delegate argument.
   */
  private final Provider<SpectrumImageCompressor> delegateProvider;

  /**
   * Supplies the no-op compressor that reaches the module as its fallback argument.
   */
  private final Provider<NoopImageCompressor> fallbackProvider;

  /**
   * Supplies the LogService that reaches the module as its log argument.
   */
  private final Provider<LogService> logProvider;

  public CompressionModule_ProvideImageCompressorFactory(
      Provider<SpectrumImageCompressor> delegateProvider,
      Provider<NoopImageCompressor> fallbackProvider, Provider<LogService> logProvider) {
    this.delegateProvider = delegateProvider;
    this.fallbackProvider = fallbackProvider;
    this.logProvider = logProvider;
  }

  @Override
  public ImageCompressor get() {
    return provideImageCompressor(delegateProvider.get(), fallbackProvider.get(), logProvider.get());
  }

  public static CompressionModule_ProvideImageCompressorFactory create(
      Provider<SpectrumImageCompressor> delegateProvider,
      Provider<NoopImageCompressor> fallbackProvider, Provider<LogService> logProvider) {
    return new CompressionModule_ProvideImageCompressorFactory(delegateProvider, fallbackProvider, logProvider);
  }

  public static ImageCompressor provideImageCompressor(SpectrumImageCompressor delegate,
      NoopImageCompressor fallback, LogService log) {
    // Whatever the module returns is null-checked, so a null result throws a NullPointerException
    // here instead of being handed out.
    return Preconditions.checkNotNull(CompressionModule.provideImageCompressor(delegate, fallback, log), "Cannot return null from a non-@Nullable @Provides method");
  }
}
