/*
 * Clears a set isInProgress flag on start, because every handler drops events while that flag is
 * true.
 */
package com.obletix.feature.feedback

import com.obletix.architecture.FlowInit
import com.obletix.feature.feedback.domain.Effect
import com.obletix.feature.feedback.domain.Model

class FeedbackInit : FlowInit<Model, Effect> {

    override fun init(model: Model): FlowInit.First<Model, Effect> = when {
        model.isInProgress -> first(model = model.copy(isInProgress = false))
        else -> first(model = model)
    }
}
