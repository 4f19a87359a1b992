/*
 * Transcodes images to JPEG with the Spectrum library, choosing a size cap and a JPEG quality for
 * each MediaQuality. The source is read through the content resolver and the output is written
 * into the destination file. On success the destination file's URI is returned. The Spectrum
 * instance is built on first use, and any failure, including that setup, is logged and returned as
 * a Left.
 */
package com.obletix.compression.spectrum

import android.content.Context
import android.net.Uri
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.facebook.spectrum.Configuration
import com.facebook.spectrum.EncodedImageSink
import com.facebook.spectrum.EncodedImageSource
import com.facebook.spectrum.Spectrum
import com.facebook.spectrum.SpectrumSoLoader
import com.facebook.spectrum.image.EncodedImageFormat
import com.facebook.spectrum.image.ImageSize
import com.facebook.spectrum.options.TranscodeOptions
import com.facebook.spectrum.plugins.SpectrumPluginJpeg
import com.facebook.spectrum.plugins.SpectrumPluginPng
import com.facebook.spectrum.requirements.EncodeRequirement
import com.facebook.spectrum.requirements.ResizeRequirement
import com.obletix.compression.ImageCompressor
import com.obletix.log.LogService
import com.obletix.media.MediaQuality
import java.io.File
import java.io.FileNotFoundException

class SpectrumImageCompressor constructor(private val context: Context,
                                          private val log: LogService): ImageCompressor {

    /**
     * Lazy, so the native loader and plugins are set up only on the first compress, and
     * SpectrumSoLoader.init runs before Spectrum.make. Because it is first read inside compress's
     * try, setup errors become Left results.
     */
    private val spectrum: Spectrum by lazy {
        SpectrumSoLoader.init(context)
        Spectrum.make(
                DelegateSpectrumLogger(log),
                Configuration.makeForImageContainingGraphics(),
                SpectrumPluginJpeg.get(), SpectrumPluginPng.get())
    }

    override fun compress(source: Uri, destination: File, quality: MediaQuality): Either<Throwable, Uri> {
        return try {
            val options = quality.options
            spectrum.transcode(source.toImageSource(), EncodedImageSink.from(destination), options, "SpectrumImageCompressor")
            Uri.fromFile(destination).right()
        }catch (e: Throwable) {
            log.error(e)
            e.left()
        }
    }

    /**
     * Maps each quality to a JPEG encode quality and a box the output may not exceed: HIGH is 90
     * at 1920, MID is 80 at 1440 and LOW is 80 at 720. EXACT_OR_SMALLER only shrinks, so a 1000 by
     * 800 image at HIGH keeps its size.
     */
    private val MediaQuality.options: TranscodeOptions get() {
        return when (this) {
            MediaQuality.HIGH -> TranscodeOptions
                    .Builder(EncodeRequirement(EncodedImageFormat.JPEG, 90))
                    .resize(ResizeRequirement.Mode.EXACT_OR_SMALLER, ImageSize(1920, 1920))
                    .build()
            MediaQuality.MID -> TranscodeOptions
                    .Builder(EncodeRequirement(EncodedImageFormat.JPEG, 80))
                    .resize(ResizeRequirement.Mode.EXACT_OR_SMALLER, ImageSize(1440, 1440))
                    .build()
            MediaQuality.LOW -> TranscodeOptions
                    .Builder(EncodeRequirement(EncodedImageFormat.JPEG, 80))
                    .resize(ResizeRequirement.Mode.EXACT_OR_SMALLER, ImageSize(720, 720))
                    .build()
            // UNCHANGED still re-encodes as JPEG 90 and caps each side at 2048.
            MediaQuality.UNCHANGED -> TranscodeOptions
                    .Builder(EncodeRequirement(EncodedImageFormat.JPEG, 90))
                    .resize(ResizeRequirement.Mode.EXACT_OR_SMALLER, ImageSize(2048, 2048))
                    .build()
        }
    }

    /**
     * Opens the URI read-only through the content resolver, so both content and file URIs work. A
     * null descriptor becomes a FileNotFoundException, which compress turns into a Left.
     */
    private fun Uri.toImageSource(): EncodedImageSource {
        val descriptor = context.contentResolver.openAssetFileDescriptor(this, "r") ?: throw FileNotFoundException("Can't open file for read url=$this")
        return EncodedImageSource.from(descriptor.createInputStream())
    }
}
