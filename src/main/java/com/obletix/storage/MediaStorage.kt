package com.obletix.storage

import android.net.Uri
import arrow.core.Either
import java.io.File

/**
 * Local files for the media the user takes, picks or compresses.
 */
interface MediaStorage {
    fun newImageFile(): File

    fun newVideoFile(): File

    fun newMediaFile(extension: String): File

    fun copy(source: Uri, destination: File)

    suspend fun getLocalImage(url: String): Either<Throwable, File>

    suspend fun getLocalVideo(url: String): Either<Throwable, File>
}
