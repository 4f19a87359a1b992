/*
 * Sets the starting state. With no data loaded yet, it marks loading and requests LoadData;
 * otherwise it reuses the loaded list. Either way, navigation is unlocked.
 */
package com.obletix.license.list

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.license.list.domain.Effect
import com.obletix.license.list.domain.Model

internal class LicenseListInit : Init<Model, Effect> {
    override fun init(model: Model): First<Model, Effect> {
        if (!model.isDataLoaded) {
            return First.first(model.copy(isInProgress = true, isInNavigation = false), setOf(Effect.LoadData))
        }

        return First.first(model.copy(isInProgress = false, isInNavigation = false))
    }
}
