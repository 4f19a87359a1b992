/*
 * Effects of the message details: fetch by id, or exit.
 */
package com.obletix.feature.message.details.domain

sealed class Effect {
    data class Fetch(val id: String) : Effect()

    object Exit : Effect()
}
