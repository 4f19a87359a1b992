/*
 * Holds a country's dialling prefix, code and name, serializable with kotlinx.serialization, plus
 * a few predefined entries.
 */
package com.obletix.telephony

import kotlinx.serialization.Serializable

@Serializable
data class PhoneCountry(
    val prefix: Int,
    val code: String,
    val name: String
) : Comparable<PhoneCountry> {

    // US first, other prefix-1 countries last, the rest by name
    override fun compareTo(other: PhoneCountry): Int = when {
        code == "US" -> if (other.code == "US") 0 else -1
        other.code == "US" -> 1
        // Example: Canada (prefix 1) against Japan (prefix 81) returns 1, so Canada sorts after
        // Japan even though its name comes first.
        prefix == 1 && other.prefix != 1 -> 1
        prefix != 1 && other.prefix == 1 -> -1
        else -> name.compareTo(other.name)
    }

    companion object {
        /**
         * EMPTY has prefix -1 and a blank name, so it sorts right after US.
         */
        val EMPTY = PhoneCountry(-1, "", "")
        val UK = PhoneCountry(44, "GB", "United Kingdom")
        val US = PhoneCountry(1, "US", "United States of America")
        private val JP = PhoneCountry(81, "JP", "Japan")
    }
}
