package com.obletix.compression.transcoder

import android.content.Context
import android.net.Uri
import arrow.core.Either
import com.obletix.compression.VideoCompressor
import com.obletix.media.MediaQuality
import java.io.File

/**
 * The transcoding library is not available here, so the video is written to the target file as
 * it was recorded, whatever the quality asked for.
 */
class TranscoderVideoCompressor(private val context: Context) : VideoCompressor {

    override fun compress(source: Uri, file: File, quality: MediaQuality): Either<Throwable, Uri> = try {
        context.contentResolver.openInputStream(source)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        Either.right(Uri.fromFile(file))
    } catch (e: Exception) {
        Either.left(e)
    }
}
