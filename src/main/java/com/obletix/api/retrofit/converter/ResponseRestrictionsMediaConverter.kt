/*
 * Converts media restrictions from their REST model.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.MediaRestrictionsRestModel
import com.obletix.media.MediaOrientation
import com.obletix.survey.ResponseRestrictions

internal class ResponseRestrictionsMediaConverter: Converter<MediaRestrictionsRestModel, ResponseRestrictions.Media> {

    /**
     * Orientation is the constant whose value equals the string, or ANY when none matches; the
     * gallery flag defaults to false.
     */
    override fun convert(value: MediaRestrictionsRestModel) = ResponseRestrictions.Media(
        orientation = MediaOrientation.values().firstOrNull { it.value == value.orientation } ?: MediaOrientation.ANY,
        isGalleryEnabled = value.is_gallery_enabled ?: false
    )
}
