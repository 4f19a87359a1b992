/*
 * Picks the first step from the profile state. A still-loading profile requests a LoadData effect.
 * An Original or Modified profile starts with isInProgress cleared.
 */
package com.obletix.user.profile

import com.obletix.architecture.FlowInit
import com.obletix.user.profile.domain.Effect
import com.obletix.user.profile.domain.Model
import com.obletix.user.profile.domain.ProfileState

class UserProfileInit: FlowInit<Model, Effect> {

    override fun init(model: Model): FlowInit.First<Model, Effect> = when (model.profile) {
        is ProfileState.Loading -> first(model, Effect.LoadData)
        is ProfileState.Original -> first(model.copy(isInProgress = false))
        is ProfileState.Modified -> first(model.copy(isInProgress = false))
    }
}
