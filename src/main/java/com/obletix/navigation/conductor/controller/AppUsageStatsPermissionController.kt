/*
 * Connects the usage-stats permission screen to the MobiusController base by overriding its hooks:
 * the layout to inflate, a bundler for the Model, the init and update objects, an effect handler
 * and the view lookup. Only the effect handler draws on the ActivityComponent, which supplies the
 * legal API, navigator, usage-stats permission and scheduler pool.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.obletix.dependency.ActivityComponent
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.usage.stats.permission.UsageStatsPermissionEffectBuilder
import com.obletix.usage.stats.permission.UsageStatsPermissionInit
import com.obletix.usage.stats.permission.UsageStatsPermissionUpdate
import com.obletix.usage.stats.permission.domain.Effect
import com.obletix.usage.stats.permission.domain.Event
import com.obletix.usage.stats.permission.domain.Model

class AppUsageStatsPermissionController(
        bundle: Bundle? = null
) : MobiusController<Model, Event, Effect>(bundle) {

    override val layout = R.layout.screen_usage_stats_permission
    override val bundler = SerializableModelBundler("app_usage_stats_permission", Model.serializer(), Model())

    override fun getInit(component: ActivityComponent) = UsageStatsPermissionInit()

    override fun getUpdate(component: ActivityComponent) = UsageStatsPermissionUpdate()

    override fun getEffect(component: ActivityComponent) = UsageStatsPermissionEffectBuilder(
            api = component.legalApi,
            navigator = component.navigator,
            permission = component.usageStatsPermission,
            schedulers = component.schedulerPool
    ).build()

    /**
     * The view with id screen_usage_stats_permission must exist in the inflated layout and
     * implement ScreenView, or this cast throws; the Model and Event type arguments are not
     * checked at runtime.
     */
    override fun getView(view: View): ScreenView<Model, Event> =
            view.findViewById<View>(R.id.screen_usage_stats_permission) as ScreenView<Model, Event>

}
