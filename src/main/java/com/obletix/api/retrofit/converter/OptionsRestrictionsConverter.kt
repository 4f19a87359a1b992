/*
 * Converts option restrictions from REST: a missing visible label list becomes empty, and the
 * default value passes on as received.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.OptionsRestrictionsRestModel
import com.obletix.survey.OptionsRestrictions

internal class OptionsRestrictionsConverter : Converter<OptionsRestrictionsRestModel, OptionsRestrictions> {

    override fun convert(value: OptionsRestrictionsRestModel) = OptionsRestrictions(
        visible = value.visible_labels ?: emptyList(),
        default = value.default_value
    )
}
