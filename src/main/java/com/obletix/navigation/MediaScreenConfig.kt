/*
 * Serializable settings for a media screen: the allowed orientation, an instruction text, and
 * whether picking from the gallery is enabled.
 */
package com.obletix.navigation

import com.obletix.media.MediaOrientation
import kotlinx.serialization.Serializable

@Serializable
data class MediaScreenConfig(
    val orientation: MediaOrientation,
    val instruction: String,
    val isGalleryEnabled: Boolean
) {

    companion object {
        /**
         * Default config that accepts any orientation and keeps the gallery disabled.
         */
        val EMPTY = MediaScreenConfig(
            orientation = MediaOrientation.ANY,
            instruction = "",
            isGalleryEnabled = false
        )
    }
}
