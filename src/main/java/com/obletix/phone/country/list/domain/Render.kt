/*
 * Sealed output for display: either Loading, or Result with countries, selection, query and an
 * in-progress flag.
 */
package com.obletix.phone.country.list.domain

sealed class Render {
    data object Loading: Render()
    data class Result(
        val isInProgress: Boolean,
        val countries: List<PhoneCountry>,
        val selected: PhoneCountry?,
        val query: String
    ): Render()
}
