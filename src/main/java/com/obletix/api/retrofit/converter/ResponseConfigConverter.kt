/*
 * Turns a question's REST model into the domain ResponseConfig. Missing flags become false,
 * missing strings become empty text and missing lists become empty lists. Options, restrictions,
 * option restrictions and the response type each go through their own converter, held in a field.
 * Before the restrictions are converted, the question's gallery flags are written into its media
 * restrictions according to the response type.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.OptionsRestrictionsRestModel
import com.obletix.api.retrofit.obletix.model.QuestionRestModel
import com.obletix.api.retrofit.obletix.model.ResponseRestModel
import com.obletix.api.retrofit.obletix.model.RestrictionsRestModel
import com.obletix.survey.OptionsRestrictions
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption
import com.obletix.survey.ResponseRestrictions
import com.obletix.survey.ResponseType

internal class ResponseConfigConverter: Converter<QuestionRestModel, ResponseConfig> {

    private val option: Converter<ResponseRestModel, ResponseOption> = ResponseOptionConverter()
    private val restrictions: Converter<RestrictionsRestModel, ResponseRestrictions> = ResponseRestrictionsConverter()
    private val options: Converter<OptionsRestrictionsRestModel, OptionsRestrictions> = OptionsRestrictionsConverter()
    private val type: Converter<String, ResponseType> = ResponseTypeConverter()

    /**
     * The response type string is converted twice: once for the type field and once to choose
     * which gallery flag applies; a null type is converted as an empty string. When
     * response_config or its restrictions are null, a default RestrictionsRestModel is converted
     * instead.
     */
    override fun convert(value: QuestionRestModel): ResponseConfig {
        return ResponseConfig(
            type = type.convert(value.response_type ?: ""),
            hint = value.hint ?: "",
            isMandatory = value.required ?: false,
            isOtherAllowed = value.allow_other ?: false,
            otherLabel = value.other_label ?: "",
            isApiValidationRequired = value.force_validation ?: false,
            options = value.allowed_responses?.map { option.convert(it) } ?: emptyList(),
            restrictions = restrictions.convert(value.response_config?.restrictions.withGalleryEnabled(
                type = type.convert(value.response_type ?: ""),
                galleryImage = value.is_gallery_photo_enabled ?: false,
                galleryVideo = value.is_gallery_video_enabled ?: false
            )),
            optionsRestrictions = options.convert(value.response_config?.options_restrictions ?: OptionsRestrictionsRestModel())
        )
    }

    /**
     * Rebuilds the restrictions with media.is_gallery_enabled set from the type, while numeric,
     * text and multiple pass through unchanged. A null receiver yields a default
     * RestrictionsRestModel rather than null.
     */
    private fun RestrictionsRestModel?.withGalleryEnabled(
        type: ResponseType,
        galleryImage: Boolean,
        galleryVideo: Boolean
    ) : RestrictionsRestModel = this?.let {
        // The safe call on media means isGalleryEnabled runs only when media restrictions exist.
        RestrictionsRestModel(
            numeric = it.numeric,
            text = it.text,
            media = it.media?.copy(is_gallery_enabled = isGalleryEnabled(type, galleryImage, galleryVideo)),
            multiple = it.multiple
        )
    } ?: RestrictionsRestModel()

    // Gallery selection is only defined for image, barcode and video responses; other types have none
    private fun isGalleryEnabled(
        type: ResponseType,
        galleryImage: Boolean,
        galleryVideo: Boolean
    ): Boolean = when(type) {
        // Barcode responses share the image gallery flag, so BARCODE with galleryImage true and
        // galleryVideo false gives true.
        ResponseType.IMAGE, ResponseType.BARCODE -> galleryImage
        ResponseType.VIDEO -> galleryVideo
        else -> false
    }
}
