package com.obletix.feature.account.delete

import com.obletix.architecture.FlowInit
import com.obletix.feature.account.delete.domain.Effect
import com.obletix.feature.account.delete.domain.Model

/**
 * Nothing is in progress at start; whether logout is offered is read from the feature config.
 */
class AccountDeleteInit : FlowInit<Model, Effect> {

    override fun init(model: Model): FlowInit.First<Model, Effect> = first(
        model.copy(
            isDeleteInProgress = false,
            isLogoutInProgress = false,
            isDismissInProgress = false
        ),
        Effect.LoadData
    )
}
