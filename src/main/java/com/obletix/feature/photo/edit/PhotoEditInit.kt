/*
 * Sets up the loop's starting model with this screen's id, url and config and clears isInProgress,
 * so any model passed in, even one saved with the flag set, accepts clicks again. No start effects
 * are emitted.
 */
package com.obletix.feature.photo.edit

import com.spotify.mobius.First
import com.spotify.mobius.First.first
import com.spotify.mobius.Init
import com.obletix.feature.photo.edit.domain.Effect
import com.obletix.feature.photo.edit.domain.Model
import com.obletix.navigation.MediaScreenConfig

class PhotoEditInit(
    private val id: Long,
    private val url: String,
    private val config: MediaScreenConfig
) : Init<Model, Effect> {
    override fun init(model: Model): First<Model, Effect> {
        return first(model.copy(isInProgress = false, id = id, url = url, config = config))
    }
}
