package com.obletix.feature.post.image.domain

import com.obletix.post.Post
import kotlinx.serialization.Serializable

/**
 * Model describing the state a post image can be in
 *
 * @property isInProgress  whether work is in process
 * @property post the optional post
 * @property index the post index within a list
 */
@Serializable
data class Model(
    val isInProgress: Boolean = true,
    val post: Post.Image? = null,
    val index: Int = 0,
)
