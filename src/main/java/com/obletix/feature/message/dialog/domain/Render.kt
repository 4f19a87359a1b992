/*
 * View states built by MessageModalReducer. Modal and Banner hold the same fields and differ only
 * by subclass, which decides how the message is presented.
 */
package com.obletix.feature.message.dialog.domain

import com.obletix.message.MessageType
import kotlinx.serialization.Serializable

@Serializable
sealed class Render {
    data class Modal(val url: String, val type: MessageType, val headers: Map<String, String>) : Render()

    data class Banner(val url: String, val type: MessageType, val headers: Map<String, String>) : Render()

    object Loading : Render()
}
