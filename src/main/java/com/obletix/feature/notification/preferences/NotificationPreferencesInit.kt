/*
 * Ignores the given model and starts from Model(false) with an OpenCenter effect, so preferences
 * start loading at once.
 */
package com.obletix.feature.notification.preferences

import com.obletix.architecture.FlowInit
import com.obletix.feature.notification.preferences.domain.Effect
import com.obletix.feature.notification.preferences.domain.Model

internal class NotificationPreferencesInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> =
        first(Model(false), Effect.OpenCenter)
}
