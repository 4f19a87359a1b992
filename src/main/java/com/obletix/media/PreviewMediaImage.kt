package com.obletix.media

import kotlinx.serialization.Serializable

/**
 * Entity containing all the information about a media image, which includes the thumbnail
 * and the full image
 */
@Serializable
data class PreviewMediaImage(
    val thumbnail: MediaImage,
    val full: MediaImage
)
