package com.obletix.feature.media.video.domain

/**
 * The video at [url].
 */
data class Render(
    val url: String
)
