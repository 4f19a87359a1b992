/*
 * Serializable state whose fields all have defaults, so Model() yields an empty start with no
 * query, selection or results.
 */
package com.obletix.phone.country.list.domain

import com.obletix.telephony.PhoneCountry
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInNavigation: Boolean = false,
    val isDataLoaded: Boolean = false,
    val query: String = "",
    val selected: PhoneCountry? = null,
    val result: List<PhoneCountry> = emptyList()
)
