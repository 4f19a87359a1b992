/*
 * Holds a serializable image reference: its URL together with its width and height.
 */
package com.obletix.media

import kotlinx.serialization.Serializable

@Serializable
data class MediaImage(
    val url: String,
    val width: Int,
    val height: Int
)
