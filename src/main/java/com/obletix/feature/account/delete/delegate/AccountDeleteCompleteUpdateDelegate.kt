/*
 * Maps completion events to navigation: a finished Logout and a finished Delete both dispatch a
 * Navigate effect to Destination.Splash.
 */
package com.obletix.feature.account.delete.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.feature.account.delete.domain.Effect
import com.obletix.feature.account.delete.domain.Event
import com.obletix.feature.account.delete.domain.Model
import com.obletix.navigation.Destination

internal class AccountDeleteCompleteUpdateDelegate : FlowUpdate<Model, Event.Complete, Effect> {

    /**
     * dispatch is given only an effect, so neither branch builds a new model from the one passed
     * in.
     */
    override fun update(model: Model, event: Event.Complete): Result<Model, Effect> = when(event) {
        Event.Complete.Logout -> dispatch(Effect.Navigate(Destination.Splash()))
        Event.Complete.Delete -> dispatch(Effect.Navigate(Destination.Splash()))
    }
}
