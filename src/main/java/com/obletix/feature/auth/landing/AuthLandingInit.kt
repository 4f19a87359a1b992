/*
 * Starts the landing screen in progress with an Unknown flavour and requests Effect.Init; until
 * its InitComplete arrives, the update ignores Get Started taps.
 */
package com.obletix.feature.auth.landing

import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowInit.First
import com.obletix.feature.auth.landing.domain.Effect
import com.obletix.feature.auth.landing.domain.Model
import com.obletix.feature.auth.landing.domain.data.ApplicationFlavour

internal class AuthLandingInit : FlowInit<Model, Effect> {
    override fun init(model: Model): First<Model, Effect> {
        val updated = model.copy(
            isInProgress = true,
            flavour = ApplicationFlavour.Unknown
        )
        return first(updated, Effect.Init)
    }
}
