/*
 * Pairs a key of any type T with a string label, serializable.
 */
package com.obletix.data

import kotlinx.serialization.Serializable

@Serializable
data class KeyLabel<T>(
    val key: T,
    val label: String
)
