/*
 * Reads the referral from whichever profile state the model holds, and tells whether loading has
 * finished.
 */
package com.obletix.user.profile.view

import com.obletix.referral.Referral
import com.obletix.user.profile.domain.Model
import com.obletix.user.profile.domain.ProfileState

internal val Model.isDataLoaded: Boolean
    get() = profile !is ProfileState.Loading

internal val ProfileState.referral: Referral
    get() = when (this) {
        // While loading, a default Referral is returned instead of null, so callers always get a
        // value.
        ProfileState.Loading -> Referral()
        is ProfileState.Original -> profile.referral
        is ProfileState.Modified -> profile.referral
    }
