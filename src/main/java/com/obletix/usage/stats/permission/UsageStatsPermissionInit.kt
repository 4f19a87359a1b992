/*
 * On start, marks the data as not loaded and work as in progress, then requests LoadData so the
 * effect handler reports the current permission state.
 */
package com.obletix.usage.stats.permission

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.usage.stats.permission.domain.Effect
import com.obletix.usage.stats.permission.domain.Model

class UsageStatsPermissionInit : Init<Model, Effect> {

    override fun init(model: Model): First<Model, Effect> = First.first(
        model.copy(
            isDataLoaded = false,
            isInProgress = true
        ),
        setOf(Effect.LoadData)
    )
}
