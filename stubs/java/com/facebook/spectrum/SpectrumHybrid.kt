// Stand-in for Spectrum's native transcoder (libspectrum is built for Android's ABIs and can't load on this
// host): it decodes the source with BitmapFactory, keeps the resize requirement (EXACT_OR_SMALLER scales the
// image down to fit the target size) and encodes with Bitmap.compress at the requirement's JPEG quality.
package com.facebook.spectrum

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.facebook.spectrum.options.TranscodeOptions
import com.facebook.spectrum.plugins.SpectrumPlugin
import java.io.InputStream
import java.io.OutputStream

class SpectrumHybrid(private val configuration: Configuration, private val plugins: Array<SpectrumPlugin>) {

    fun isAvailable(): Boolean = true

    fun transcode(input: InputStream, output: OutputStream, options: TranscodeOptions): SpectrumResult {
        val bytes = input.readBytes()
        val source = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw SpectrumException("Not a decodable image")
        val target = options.transformations.resizeRequirement?.targetSize
        val scale = target?.let { minOf(1f, it.width.toFloat() / source.width, it.height.toFloat() / source.height) } ?: 1f
        val image = if (scale < 1f) Bitmap.createScaledBitmap(source, (source.width * scale).toInt(), (source.height * scale).toInt(), true) else source
        val counted = object : OutputStream() {
            var written = 0L
            override fun write(b: Int) { output.write(b); written++ }
            override fun write(b: ByteArray, off: Int, len: Int) { output.write(b, off, len); written += len }
        }
        image.compress(Bitmap.CompressFormat.JPEG, options.encodeRequirement?.quality?.coerceIn(0, 100) ?: 100, counted)
        return SpectrumResult("transcode", null, null, bytes.size.toLong(), counted.written)
    }
}
