package com.obletix.app.update

import com.obletix.app.update.domain.Effect
import com.obletix.app.update.domain.Model
import com.obletix.architecture.FlowInit

/**
 * Every start asks the update service for its source again.
 */
class AppUpdateInit : FlowInit<Model, Effect> {

    override fun init(model: Model): FlowInit.First<Model, Effect> = first(
        model.copy(isInProgress = true, error = null),
        Effect.Init
    )
}
