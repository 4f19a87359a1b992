/*
 * Serializable render states: Loading, NotFound, or a Message carrying a url and string headers.
 */
package com.obletix.feature.message.details.domain

import kotlinx.serialization.Serializable

@Serializable
sealed class Render {
    object Loading: Render()
    data class Message(
        val url: String,
        val headers: Map<String, String>
    ): Render()
    object NotFound: Render()
}
