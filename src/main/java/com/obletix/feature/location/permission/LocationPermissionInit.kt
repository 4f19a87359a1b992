package com.obletix.feature.location.permission

import com.obletix.architecture.FlowInit
import com.obletix.feature.location.permission.domain.Effect
import com.obletix.feature.location.permission.domain.Model

class LocationPermissionInit : FlowInit<Model, Effect> {
    /**
     * A restored request is not resumed, so the screen starts idle and waits for the tap again.
     */
    override fun init(model: Model): FlowInit.First<Model, Effect> = first(model.copy(isInProgress = false, error = null))
}
