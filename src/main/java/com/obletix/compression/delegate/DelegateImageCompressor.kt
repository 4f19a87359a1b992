/*
 * Wraps two compressors so the second runs when the first reports failure. The delegate's Right
 * passes through unchanged. On its Left, the fallback's result is returned as is, whether it
 * succeeds or fails, and the delegate's error is dropped.
 */
package com.obletix.compression.delegate

import android.net.Uri
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.obletix.compression.ImageCompressor
import com.obletix.log.LogService
import com.obletix.media.MediaQuality
import java.io.File

class DelegateImageCompressor constructor(private val delegate: ImageCompressor,
                                          private val fallback: ImageCompressor,
                                          private val log: LogService): ImageCompressor {

    override fun compress(source: Uri, destination: File, quality: MediaQuality): Either<Throwable, Uri> {
        return try {
            delegate.compress(source, destination, quality).fold({
                fallback.compress(source, destination, quality)
            }, {
                it.right()
            })
        } catch (e: Throwable) {
            log.error(e)
            e.left()
        }
    }

}
