package com.obletix.phone.country.list.domain

import com.obletix.telephony.CountryCode
import kotlinx.serialization.Serializable

@Serializable
data class PhoneCountry(
    val code: CountryCode,
    val name: String
): Comparable<PhoneCountry> {
    // US first, then countries outside prefix +1, then the other +1 countries; each group by name.
    override fun compareTo(other: PhoneCountry): Int = when {
        this.code.code == "US" -> -1
        other.code.code == "US" -> +1
        // Example: a +1 country named Aruba still sorts after a non-+1 country named Zambia.
        this.code.prefix == 1 && other.code.prefix != 1 -> +1
        this.code.prefix != 1 && other.code.prefix == 1 -> -1
        else -> this.name.compareTo(other.name)
    }
}
