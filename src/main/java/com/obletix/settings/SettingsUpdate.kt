/*
 * Reduces settings events to a new model plus effects. Click events go to the click delegate, and
 * DataChanged stores the reported version.
 */
package com.obletix.settings

import com.obletix.architecture.FlowUpdate
import com.obletix.settings.delegate.SettingsClickUpdateDelegate
import com.obletix.settings.domain.Effect
import com.obletix.settings.domain.Event
import com.obletix.settings.domain.Model

class SettingsUpdate : FlowUpdate<Model, Event, Effect> {

    private val click = SettingsClickUpdateDelegate()

    override fun update(
        model: Model,
        event: Event
    ): FlowUpdate.Result<Model, Effect> = when (event) {
        is Event.DataChanged -> onDataChanged(model, event)
        is Event.Click -> click.update(model, event)
    }

    /**
     * Only the version changes, and copy keeps every other model field.
     */
    private fun onDataChanged(model: Model, changed: Event.DataChanged): FlowUpdate.Result<Model, Effect> =
        next(model.copy(version = changed.version))
}
