/*
 * Whether an app update exists, carrying its source when it does; both cases can be serialized
 * with kotlinx.serialization.
 */
package com.obletix.update

import kotlinx.serialization.Serializable

@Serializable
sealed class Availability {
    @Serializable
    data object Unavailable : Availability()

    @Serializable
    data class Available(val source: AppUpdateSource) : Availability()
}
