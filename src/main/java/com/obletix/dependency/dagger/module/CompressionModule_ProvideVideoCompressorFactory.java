/*
 * Builds a VideoCompressor by taking a TranscoderVideoCompressor from its single provider and
 * passing it to CompressionModule.provideVideoCompressor, whose result becomes the instance handed
 * out. Unlike the image factory, it needs no fallback or log provider, only the one delegate.
 */
package com.obletix.dependency.dagger.module;

import com.obletix.compression.VideoCompressor;
import com.obletix.compression.transcoder.TranscoderVideoCompressor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompressionModule_ProvideVideoCompressorFactory implements Factory<VideoCompressor> {
  private final Provider<TranscoderVideoCompressor> delegateProvider;

  public CompressionModule_ProvideVideoCompressorFactory(
      Provider<TranscoderVideoCompressor> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public VideoCompressor get() {
    // The provider is asked for a delegate on every get call, so this class never reuses an
    // instance between calls.
    return provideVideoCompressor(delegateProvider.get());
  }

  public static CompressionModule_ProvideVideoCompressorFactory create(
      Provider<TranscoderVideoCompressor> delegateProvider) {
    return new CompressionModule_ProvideVideoCompressorFactory(delegateProvider);
  }

  public static VideoCompressor provideVideoCompressor(TranscoderVideoCompressor delegate) {
    // The module's result is null-checked, so a null return throws a NullPointerException instead
    // of reaching callers.
    return Preconditions.checkNotNull(CompressionModule.provideVideoCompressor(delegate), "Cannot return null from a non-@Nullable @Provides method");
  }
}
