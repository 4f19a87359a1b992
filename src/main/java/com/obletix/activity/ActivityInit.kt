package com.obletix.activity

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.activity.domain.Effect
import com.obletix.activity.domain.Model

/**
 * Produces the initial Model we start with, with no action in progress.
 */
class ActivityInit : Init<Model, Effect> {
    /**
     * Clears isInProgress so a restored model can't stay locked. Otherwise ActivityUpdate would
     * ignore every click.
     */
    override fun init(model: Model): First<Model, Effect> = First.first(model.copy(isInProgress = false))
}
