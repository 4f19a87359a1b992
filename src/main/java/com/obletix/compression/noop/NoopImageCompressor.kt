/*
 * Hands the source URI back as the result without writing the destination file or using quality.
 * Only Uri.EMPTY is refused, as an IllegalArgumentException Left.
 */
package com.obletix.compression.noop

import android.net.Uri
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.obletix.compression.ImageCompressor
import com.obletix.media.MediaQuality
import java.io.File

class NoopImageCompressor constructor(): ImageCompressor {
    override fun compress(source: Uri, destination: File, quality: MediaQuality): Either<Throwable, Uri> {
        if (source == Uri.EMPTY) return IllegalArgumentException("Source is empty source=$source destination=$destination").left()
        return source.right()
    }
}
