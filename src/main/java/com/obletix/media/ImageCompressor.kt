package com.obletix.media

import arrow.core.Either
import java.io.File

/**
 * Compresses an image file to the given quality; Right carries the compressed file.
 */
interface ImageCompressor {

    fun compress(file: File, quality: MediaQuality): Either<Throwable, File>
}
