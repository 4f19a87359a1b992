/*
 * Side-effect requests that MessageModalEffect turns into flows of events.
 */
package com.obletix.feature.message.dialog.domain

sealed class Effect {
    object GetHeaders : Effect()
}
