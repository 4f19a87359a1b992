/*
 * A closed, serializable set of media outcomes: nothing, a barcode, or an image or video located
 * by a Uri.
 */
package com.obletix.media

import android.net.Uri
import com.obletix.serializer.UriSerializer
import kotlinx.serialization.Serializable

@Serializable
sealed class MediaResult {

    /**
     * A singleton object, so every empty result is the same instance.
     */
    @Serializable
    object Empty : MediaResult()

    @Serializable
    data class Barcode(val value: com.obletix.barcode.Barcode) : MediaResult()

    /**
     * Android's Uri has no built-in serializer, hence UriSerializer here and for Video.
     */
    @Serializable
    data class Image(@Serializable(with = UriSerializer::class) val uri: Uri) : MediaResult()

    @Serializable
    data class Video(@Serializable(with = UriSerializer::class) val uri: Uri) : MediaResult()

}
