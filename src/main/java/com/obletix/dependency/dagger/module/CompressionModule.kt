/*
 * Dagger module that supplies one image compressor and one video compressor. The image compressor
 * is a DelegateImageCompressor built from the Spectrum-based compressor, a no-op fallback and the
 * log service. The video compressor is the transcoder-based class itself.
 */
package com.obletix.dependency.dagger.module

import com.obletix.compression.ImageCompressor
import com.obletix.compression.delegate.DelegateImageCompressor
import com.obletix.compression.noop.NoopImageCompressor
import com.obletix.compression.spectrum.SpectrumImageCompressor
import com.obletix.log.LogService
import com.obletix.compression.VideoCompressor
import com.obletix.compression.transcoder.TranscoderVideoCompressor
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object CompressionModule {

    @JvmStatic
    @Singleton
    @Provides
    fun provideImageCompressor(
        delegate: SpectrumImageCompressor,
        fallback: NoopImageCompressor,
        log: LogService
    ): ImageCompressor = DelegateImageCompressor(delegate, fallback, log)

    @JvmStatic
    @Singleton
    @Provides
    fun provideVideoCompressor(delegate: TranscoderVideoCompressor): VideoCompressor = delegate
}
