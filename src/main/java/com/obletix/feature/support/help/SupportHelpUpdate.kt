/*
 * Update step that treats every event alike, returning empty() whatever the model or event, with
 * no branches.
 */
package com.obletix.feature.support.help

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.support.help.domain.Effect
import com.obletix.feature.support.help.domain.Event
import com.obletix.feature.support.help.domain.Model

class SupportHelpUpdate : FlowUpdate<Model, Event, Effect> {
    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = empty()
}
