package com.obletix.web

import com.obletix.architecture.FlowInit
import com.obletix.web.domain.Effect
import com.obletix.web.domain.Model

/**
 * Web screen init implementation
 */
class WebInit : FlowInit<Model, Effect> {

    /**
     * @return First result
     *
     * @param model Initial model
     */
    override fun init(
        model: Model
    ) : FlowInit.First<Model, Effect> {
        // The first model starts with loading set to true, and no effect is run at start.
        return first(model.copy(loading = true))
    }
}
