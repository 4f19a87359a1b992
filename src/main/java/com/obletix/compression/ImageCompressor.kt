/*
 * Contract for compressing a source image into a destination file at a given quality.
 */
package com.obletix.compression

import android.net.Uri
import arrow.core.Either
import com.obletix.media.MediaQuality
import java.io.File

interface ImageCompressor {
    fun compress(source: Uri, destination: File, quality: MediaQuality): Either<Throwable, Uri>
}
