/*
 * Both flags are cleared at start, while the stored error is kept, so an interrupted request or
 * navigation can run again.
 */
package com.obletix.consent.parental

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.consent.parental.domain.Effect
import com.obletix.consent.parental.domain.Model

internal class ParentalConsentInit : Init<Model, Effect> {

    override fun init(model: Model): First<Model, Effect> = First.first(
        model.copy(
            isInProgress = false,
            isInNavigation = false
        )
    )
}
