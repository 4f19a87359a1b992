/*
 * Holds serializable constraints for survey responses as a sealed hierarchy, one data class per
 * response kind, each carrying optional min/max bounds or a required media orientation.
 */
package com.obletix.survey.question.response

import com.obletix.media.MediaOrientation
import kotlinx.serialization.Serializable

@Serializable
sealed class ResponseValidation {

    @Serializable
    data class Options(
        val min: Int?,
        val max: Int?
    ): ResponseValidation()

    @Serializable
    data class Number(
        val min: Int?,
        val max: Int?
    ): ResponseValidation()

    /**
     * Unlike the other bounded variants, decimals is non-nullable and has no default, so every
     * serialized Decimal must supply it.
     */
    @Serializable
    data class Decimal(
        val min: Float?,
        val max: Float?,
        val decimals: Int
    ): ResponseValidation()

    @Serializable
    data class Text(
        val minWords: Int?,
        val maxWords: Int?
    ): ResponseValidation()

    @Serializable
    data class Image(
        val orientation: MediaOrientation
    ): ResponseValidation()

    @Serializable
    data class Video(
        val orientation: MediaOrientation
    ): ResponseValidation()
}
