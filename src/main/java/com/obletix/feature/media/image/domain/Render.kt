package com.obletix.feature.media.image.domain

/**
 * The image at [url]; its close and share buttons show while [isControlsVisible].
 */
data class Render(
    val url: String,
    val isControlsVisible: Boolean
)
