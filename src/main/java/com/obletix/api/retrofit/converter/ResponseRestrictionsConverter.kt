/*
 * Assembles the full response restrictions from four section converters: numeric, text, media and
 * multiple.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.MediaRestrictionsRestModel
import com.obletix.api.retrofit.obletix.model.MultipleRestrictionsRestModel
import com.obletix.api.retrofit.obletix.model.NumericRestrictionsRestModel
import com.obletix.api.retrofit.obletix.model.RestrictionsRestModel
import com.obletix.api.retrofit.obletix.model.TextRestrictionsRestModel
import com.obletix.survey.ResponseRestrictions

internal class ResponseRestrictionsConverter: Converter<RestrictionsRestModel, ResponseRestrictions> {

    /**
     * Each section converter is created once per instance and reused for every convert call.
     */
    private val numeric: Converter<NumericRestrictionsRestModel, ResponseRestrictions.Numeric> = ResponseRestrictionsNumericConverter()
    private val text: Converter<TextRestrictionsRestModel, ResponseRestrictions.Text> = ResponseRestrictionsTextConverter()
    private val media: Converter<MediaRestrictionsRestModel, ResponseRestrictions.Media> = ResponseRestrictionsMediaConverter()
    private val multiple: Converter<MultipleRestrictionsRestModel, ResponseRestrictions.Multiple> = ResponseRestrictionsMultipleConverter()

    /**
     * A missing section is replaced by a default-constructed REST model before conversion, so each
     * converter always runs and the result always has all four sections, even for an empty input;
     * the values of those defaults come from the section converters.
     */
    override fun convert(value: RestrictionsRestModel) = ResponseRestrictions(
        numeric = numeric.convert(value.numeric ?: NumericRestrictionsRestModel()),
        text = text.convert(value.text ?: TextRestrictionsRestModel()),
        media = media.convert(value.media ?: MediaRestrictionsRestModel()),
        multiple = multiple.convert(value.multiple ?: MultipleRestrictionsRestModel())
    )
}
