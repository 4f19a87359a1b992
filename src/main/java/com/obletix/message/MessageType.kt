package com.obletix.message

import kotlinx.serialization.Serializable

/**
 * The kind of an in-app message, by the lowercase name that its "type" extra carries; it picks the
 * message's icon.
 */
@Serializable
enum class MessageType(val type: String) {
    Generic("generic"),
    Default("default"),
    Story("story"),
    Settings("settings"),
    Bonus("bonus"),
    Success("success"),
    Warning("warning"),
    Error("error")
}
