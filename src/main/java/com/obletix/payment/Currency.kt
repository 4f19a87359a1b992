/*
 * Serializable currency pairing a code with a display symbol, plus preset constants.
 */
package com.obletix.payment

import kotlinx.serialization.Serializable

@Serializable
data class Currency(
    val code: String,
    val symbol: String
) {
    /**
     * True when either part is blank, as with EMPTY.
     */
    val isEmpty: Boolean = code.isBlank() || symbol.isBlank()

    companion object {
        val EMPTY = Currency("", "")
        val USD = Currency("USD", "$")
        val GBP = Currency("GBP", "£")
    }
}
