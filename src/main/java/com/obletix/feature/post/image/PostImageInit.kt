package com.obletix.feature.post.image

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.feature.post.image.domain.Effect
import com.obletix.feature.post.image.domain.Model

/**
 * Map to initial model and effects
 *
 * @property id the post id
 * @property index the post index
 */
class PostImageInit(
    private val id: Long,
    private val index: Int,
) : Init<Model, Effect> {

    /**
     * @see Init.init
     */
    override fun init(model: Model): First<Model, Effect> {
        // Both branches request LoadData for the constructor id, but only a model without a post
        // takes the constructor index, so a model that already holds a post keeps its own.
        return when (model.post) {
            // With no post yet, isInProgress is cleared, so a close click is accepted while the
            // post loads.
            null -> First.first(
                model.copy(
                    isInProgress = false,
                    post = null,
                    index = index,
                ),
                setOf(Effect.LoadData(id)),
            )
            else -> First.first(
                model,
                setOf(Effect.LoadData(id))
            )
        }
    }
}
