/*
 * Sealed hierarchy of input events; a when over Event can cover every case without an else branch.
 */
package com.obletix.phone.country.list.domain

import com.obletix.telephony.PhoneCountry

sealed class Event {
    data object DeliverResult : Event()

    data class Query(val query: String) : Event()
    data class Result(val query: String, val result: List<PhoneCountry>) : Event()
    data class Selected(val value: PhoneCountry?) : Event()

    data object Dismiss : Event()
}
