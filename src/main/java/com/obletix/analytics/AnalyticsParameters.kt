package com.obletix.analytics

import android.os.Bundle

/**
 * An event's properties as the parameters that Facebook and Firebase take: text and numbers; other
 * values are sent as their text.
 */
internal fun Map<String, Any>.toParameters() = Bundle().apply {
    for ((key, value) in this@toParameters) {
        when (value) {
            is Int, is Long -> putLong(key, (value as Number).toLong())
            is Float, is Double -> putDouble(key, (value as Number).toDouble())
            else -> putString(key, value.toString())
        }
    }
}
