package com.obletix.survey

import kotlinx.serialization.Serializable

/**
 * Which option ids get a label (empty: all of them) and which option is preselected.
 */
@Serializable
data class OptionsRestrictions(
    val visible: List<String> = emptyList(),
    val default: String? = null
) {
    companion object {
        val EMPTY = OptionsRestrictions()
    }
}
