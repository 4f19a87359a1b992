/*
 * Pure state transitions for the license list: loaded data clears the progress flag, and each
 * click or back press becomes a navigation effect. isInNavigation acts as a latch, so only the
 * first navigation request is acted on until init clears it again.
 */
package com.obletix.license.list

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.license.list.domain.Effect
import com.obletix.license.list.domain.Event
import com.obletix.license.list.domain.Model

internal class LicenseListUpdate : Update<Model, Event, Effect> {
    override fun update(model: Model, event: Event): Next<Model, Effect> = when (event) {
        is Event.LoadDataComplete -> onLoadDataComplete(model, event)
        is Event.LicenseClicked -> onLicenseClicked(model, event)
        Event.NavigateBack -> onNavigateBack(model)
    }

    private fun onLoadDataComplete(model: Model, complete: Event.LoadDataComplete): Next<Model, Effect> =
        Next.next(
            model.copy(
                isDataLoaded = true,
                isInProgress = false,
                values = complete.values
            )
        )

    /**
     * Two quick taps on different licenses give one NavigateToLicense for the first; the second
     * sees isInNavigation true and is dropped.
     */
    private fun onLicenseClicked(model: Model, clicked: Event.LicenseClicked): Next<Model, Effect> =
        if (model.isInNavigation) Next.noChange()
        else {
            val effect = setOf<Effect>(Effect.NavigateToLicense(clicked.license))
            Next.next(model.copy(isInNavigation = true), effect)
        }

    private fun onNavigateBack(model: Model): Next<Model, Effect> =
        if (model.isInNavigation) Next.noChange()
        else {
            val effect = setOf<Effect>(Effect.NavigateBack)
            Next.next(model.copy(isInNavigation = true), effect)
        }
}
