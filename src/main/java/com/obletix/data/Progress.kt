/*
 * Serializable holder of a current and a maximum Long; nothing checks that current stays within
 * max.
 */
package com.obletix.data

import kotlinx.serialization.Serializable

@Serializable
data class Progress(
        val current: Long,
        val max: Long
)
