/*
 * Pairs a phone country with whether it is the list's current selection.
 */
package com.obletix.phone.country.list.view.adapter

import com.obletix.telephony.PhoneCountry

data class PhoneCountryEntry(
        val value: PhoneCountry,
        val isSelected: Boolean
)
