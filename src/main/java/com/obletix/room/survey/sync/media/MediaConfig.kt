/*
 * Models media sync jobs as serializable values: each is an image or video job that either
 * compresses at a given quality or uploads, pairing a local file with a remote string.
 */
package com.obletix.room.survey.sync.media

import com.obletix.media.MediaQuality
import com.obletix.serializer.FileSerializer
import java.io.File
import kotlinx.serialization.Serializable

/**
 * Sealed subclasses serialize polymorphically, tagged by serial name, so renaming or moving one
 * changes stored data.
 */
@Serializable
sealed class MediaConfig {

    @Serializable
    sealed class Image : MediaConfig() {

        /**
         * File has no built-in serializer, so local goes through FileSerializer.
         */
        @Serializable
        data class Compress(
            @Serializable(with = FileSerializer::class)
            val local: File,
            val remote: String,
            val quality: MediaQuality
        ) : Image()

        @Serializable
        data class Upload(
            @Serializable(with = FileSerializer::class)
            val local: File,
            val remote: String
        ) : Image()
    }

    @Serializable
    sealed class Video : MediaConfig() {

        @Serializable
        data class Compress(
            @Serializable(with = FileSerializer::class)
            val local: File,
            val remote: String,
            val quality: MediaQuality
        ) : Video()

        /**
         * Unlike Compress, carries no quality.
         */
        @Serializable
        data class Upload(
            @Serializable(with = FileSerializer::class)
            val local: File,
            val remote: String
        ) : Video()
    }
}
