/*
 * Holds one response's settings as a serializable value; every field has a default, so fields
 * missing from input decode to those defaults.
 */
package com.obletix.survey

import kotlinx.serialization.Serializable

@Serializable
data class ResponseConfig(
    val type: ResponseType = ResponseType.NONE,
    val hint: String = "",
    val isMandatory: Boolean = false,
    val isOtherAllowed: Boolean = false,
    val otherLabel: String = "",
    val isApiValidationRequired: Boolean = false,
    val options: List<ResponseOption> = emptyList(),
    val restrictions: ResponseRestrictions = ResponseRestrictions.EMPTY,
    val optionsRestrictions: OptionsRestrictions = OptionsRestrictions.EMPTY
) {
    companion object {
        /**
         * Data-class equality makes this equal to any instance built with all defaults.
         */
        val EMPTY = ResponseConfig()
    }
}
