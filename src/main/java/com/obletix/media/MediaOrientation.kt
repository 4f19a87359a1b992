/*
 * Serializable set of orientation choices, each paired with a string value.
 */
package com.obletix.media

import kotlinx.serialization.Serializable

@Serializable
enum class MediaOrientation(val value: String) {
    PORTRAIT("portrait"),
    LANDSCAPE("landscape"),
    ANY("")
}
