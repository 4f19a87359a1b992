/*
 * Holds the pure state transitions for the usage-stats permission flow, mapping each Event to a
 * new Model plus follow-up Effects. When LoadData finds the permission already granted, it leads
 * straight to SetConsent. Otherwise the model waits for a click, which emits SetConsent or
 * RequestPermission depending on the granted flag. CompletedSetConsent then emits DeliverResult.
 * isInProgress is cleared only when loading finds no permission or an Error arrives.
 */
package com.obletix.usage.stats.permission

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.usage.stats.permission.domain.Effect
import com.obletix.usage.stats.permission.domain.Event
import com.obletix.usage.stats.permission.domain.Model

class UsageStatsPermissionUpdate : Update<Model, Event, Effect> {

    override fun update(model: Model, event: Event): Next<Model, Effect> = when (event) {
        is Event.CompletedLoadData -> onCompletedLoadData(model, event)
        is Event.ClickRequestPermission -> onClickRequestPermission(model)
        is Event.CompletedSetConsent -> onCompletedSetConsent(model)
        is Event.Error -> onError(model, event)
    }

    private fun onCompletedLoadData(model: Model, data: Event.CompletedLoadData): Next<Model, Effect> =
        if (data.isPermissionGranted) Next.next(
            model.copy(
                isDataLoaded = true,
                isInProgress = true,
                isPermissionGranted = true,
                error = null
            ),
            setOf(Effect.SetConsent)
        ) else
            Next.next(model.copy(
                isDataLoaded = true,
                isInProgress = false,
                error = null)
            )

    private fun onClickRequestPermission(model: Model): Next<Model, Effect> = when {
        // Ignores clicks while work is pending, so a second request or consent call is never
        // queued.
        model.isInProgress -> Next.noChange()
        model.isPermissionGranted -> Next.next(
            model.copy(
                isInProgress = true,
                error = null
            ),
            setOf(Effect.SetConsent)
        )
        else -> Next.next(
            model.copy(
                isInProgress = true,
                error = null
            ),
            setOf(Effect.RequestPermission)
        )
    }

    private fun onCompletedSetConsent(model: Model): Next<Model, Effect> = Next.next(
        model.copy(
            isInProgress = true,
            error = null
        ),
        setOf(Effect.DeliverResult)
    )

    /**
     * Clearing isInProgress here re-enables clicks, letting the user retry after the error.
     */
    private fun onError(model: Model, error: Event.Error): Next<Model, Effect> =
        Next.next(
            model.copy(
                isInProgress = false,
                error = error.error
            )
        )
}
