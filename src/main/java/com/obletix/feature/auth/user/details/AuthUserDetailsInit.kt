package com.obletix.feature.auth.user.details

import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowInit.First
import com.obletix.feature.auth.user.details.domain.Effect
import com.obletix.feature.auth.user.details.domain.Model

class AuthUserDetailsInit : FlowInit<Model, Effect> {
    /**
     * Progress and navigation flags are cleared, so a restored screen takes input again; Init
     * brings back the gender stored earlier.
     */
    override fun init(model: Model): First<Model, Effect> = first(
        model.copy(isInProgress = false, isInNavigation = false),
        Effect.Init
    )
}
