/*
 * Picks the starting state: a model whose data isn't loaded is marked modified and requests
 * LoadData, otherwise it starts unmodified with no effects.
 */
package com.obletix.auth.age.input

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.auth.age.input.domain.Effect
import com.obletix.auth.age.input.domain.Model

class AuthAgeInputInit : Init<Model, Effect> {

    override fun init(model: Model) : First<Model, Effect> {
        return if(!model.isDataLoaded) {
            First.first(
                model.copy(isModified = true),
                setOf(Effect.LoadData)
            )
        } else {
            First.first(model.copy(isModified = false))
        }
    }
}
