/*
 * Models serializable location failures as a sealed hierarchy with five singleton cases and one
 * case that carries an optional message.
 */
package com.obletix.location

import kotlinx.serialization.Serializable

@Serializable
sealed class LocationError {
    @Serializable
    object GooglePlay : LocationError()

    @Serializable
    object Permission : LocationError()

    @Serializable
    object Network : LocationError()

    @Serializable
    object NoResult : LocationError()

    @Serializable
    object Mock : LocationError()

    /**
     * The message may be omitted, in which case it stays null.
     */
    @Serializable
    data class Unknown(val message: String? = null) : LocationError()
}
