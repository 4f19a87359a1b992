/*
 * Starts the country list loop and asks for a data load only when the model has not loaded data
 * yet, so loaded state that is passed in is reused.
 */
package com.obletix.phone.country.list

import com.spotify.mobius.First
import com.spotify.mobius.First.first
import com.spotify.mobius.Init
import com.obletix.phone.country.list.domain.Effect
import com.obletix.phone.country.list.domain.Model

class PhoneCountryListInit : Init<Model, Effect> {

    override fun init(model: Model): First<Model, Effect> {
        return when (model.isDataLoaded) {
            true -> first(model)
            false -> first(model, setOf(Effect.LoadData()))
        }
    }
}
