/*
 * Starts the screen's Mobius loop with the in-progress flag cleared, and asks for LoadData only
 * when data is not yet loaded.
 */
package com.obletix.feature.auth.phone.number

import com.spotify.mobius.First
import com.spotify.mobius.First.first
import com.spotify.mobius.Init
import com.obletix.feature.auth.phone.number.domain.Effect
import com.obletix.feature.auth.phone.number.domain.Model

class AuthPhoneNumberInit : Init<Model, Effect> {

    override fun init(model: Model): First<Model, Effect> {
        // A model that already holds data starts with no effects, so stored values are not read
        // again.
        return when (model.isDataLoaded) {
            true -> first(
                model.copy(isInProgress = false)
            )
            false -> first(
                model.copy(isInProgress = false),
                setOf(
                    Effect.LoadData
                )
            )
        }
    }
}
