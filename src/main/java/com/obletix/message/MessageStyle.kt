package com.obletix.message

import kotlinx.serialization.Serializable

/**
 * How an in-app message is laid out, by the lowercase name that its "style" extra carries.
 */
@Serializable
enum class MessageStyle(val style: String) {
    Banner("banner"),
    Modal("modal"),
    Unknown("unknown")
}
