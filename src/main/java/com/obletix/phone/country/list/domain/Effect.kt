/*
 * Effects the country list can request: load data for a query, or select a country.
 */
package com.obletix.phone.country.list.domain

import com.obletix.telephony.PhoneCountry

sealed class Effect {
    data class LoadData(val query: String = "") : Effect()
    data class CountrySelected(val country: PhoneCountry) : Effect()
}
