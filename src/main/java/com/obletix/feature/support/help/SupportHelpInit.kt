/*
 * Pairs the incoming model with an Init effect carrying the SupportType given at construction, as
 * the first step.
 */
package com.obletix.feature.support.help

import com.obletix.architecture.FlowInit
import com.obletix.feature.support.help.domain.Effect
import com.obletix.feature.support.help.domain.Model
import com.obletix.support.SupportType

class SupportHelpInit(private val type: SupportType): FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = first(model, Effect.Init(type))
}
