/*
 * Results fed back into MessageModalUpdate from effects such as GetHeaders.
 */
package com.obletix.feature.message.dialog.domain

sealed class Event {
    data class Headers(val headers: Map<String, String>) : Event()
}
