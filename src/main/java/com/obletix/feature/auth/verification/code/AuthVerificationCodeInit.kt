/*
 * Builds the screen's starting state: it always clears the in-progress flag and emits Effect.Init,
 * and adds Effect.LoadData only while the model has no loaded data yet.
 */
package com.obletix.feature.auth.verification.code

import com.obletix.architecture.FlowInit
import com.obletix.feature.auth.verification.code.domain.Effect
import com.obletix.feature.auth.verification.code.domain.Model

internal class AuthVerificationCodeInit : FlowInit<Model, Effect> {

    override fun init(model: Model): FlowInit.First<Model, Effect> = when {
        !model.isDataLoaded -> first(
            model = model.copy(isInProgress = false),
            Effect.Init,
            Effect.LoadData
        )
        else -> first(
            model = model.copy(isInProgress = false),
            Effect.Init
        )
    }
}
