/*
 * Groups per-answer-type limits into one kotlinx-serializable tree; every field has a default, so
 * JSON missing any group or key decodes to zero, false, ANY or empty values.
 */
package com.obletix.survey

import com.obletix.media.MediaOrientation
import kotlinx.serialization.Serializable

@Serializable
data class ResponseRestrictions(
    val numeric: Numeric = Numeric(),
    val text: Text = Text(),
    val media: Media = Media(),
    val multiple: Multiple = Multiple()
) {

    companion object {
        val EMPTY = ResponseRestrictions()
    }

    @Serializable
    data class Numeric(
        val min: Float? = 0f,
        val max: Float? = 0f,
        val decimals: Int = 0
    )

    @Serializable
    data class Text(
        val min: Int = 0,
        val max: Int = 0
    )

    @Serializable
    data class Media(
        val orientation: MediaOrientation = MediaOrientation.ANY,
        val isGalleryEnabled: Boolean = false
    )

    @Serializable
    data class Multiple(
        val min: Int = 0,
        val max: Int = 0,
        val exclusiveAnswers: List<String> = emptyList()
    )
}
