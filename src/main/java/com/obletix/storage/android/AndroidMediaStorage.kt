/*
 * Keeps media as local files in the app's private media folder. New files get random names, and a
 * content, file or web uri is streamed into such a file. getLocalImage and getLocalVideo first
 * name a new target file. getLocalFile then either returns an existing plain path as it is or
 * copies the uri into the target on the IO dispatcher. Any failure becomes a Left, and the target
 * is deleted.
 */
package com.obletix.storage.android

import android.content.Context
import android.net.Uri
import arrow.core.Either
import com.obletix.storage.MediaStorage
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AndroidMediaStorage(
    private val context: Context
) : MediaStorage {

    /**
     * Recomputed on each read; mkdirs makes sure the folder exists before a file is named in it,
     * so callers need no setup step.
     */
    private val directory: File
        get() = File(context.filesDir, "media").apply { mkdirs() }

    override fun newImageFile(): File = newMediaFile(extension = "jpg")

    override fun newVideoFile(): File = newMediaFile(extension = "mp4")

    /**
     * A random UUID names each file, so files never replace one another.
     */
    override fun newMediaFile(extension: String): File =
        File(directory, "${UUID.randomUUID()}.$extension")

    override fun copy(source: Uri, destination: File) {
        // A null stream, such as from a uri without a path, is turned into FileNotFoundException,
        // so callers see one kind of failure.
        val input = open(source) ?: throw FileNotFoundException(source.toString())
        // Both streams are closed by use, even when the copy throws partway.
        input.use { stream ->
            destination.outputStream().use { output -> stream.copyTo(output) }
        }
    }

    override suspend fun getLocalImage(url: String): Either<Throwable, File> = getLocalFile(url, newImageFile())

    override suspend fun getLocalVideo(url: String): Either<Throwable, File> = getLocalFile(url, newVideoFile())

    /**
     * A plain path or file uri that exists is used as it is; anything else is copied into the
     * given new file.
     */
    private suspend fun getLocalFile(url: String, target: File): Either<Throwable, File> = withContext(Dispatchers.IO) {
        try {
            val uri = Uri.parse(url)
            val path = uri.path
            if ((uri.scheme == null || uri.scheme == "file") && path != null && File(path).exists()) {
                Either.Right(File(path))
            } else {
                copy(uri, target)
                Either.Right(target)
            }
        } catch (error: Throwable) {
            // Removes any partial copy left in the target; if nothing was written, delete just
            // returns false.
            target.delete()
            Either.Left(error)
        }
    }

    private fun open(source: Uri): InputStream? = when (source.scheme) {
        "http", "https" -> URL(source.toString()).openStream()
        // A uri without a scheme is read as a plain file path; a null path gives a null stream.
        null -> source.path?.let { File(it).inputStream() }
        else -> context.contentResolver.openInputStream(source)
    }
}
