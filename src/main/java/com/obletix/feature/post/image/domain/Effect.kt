/*
 * Side effects requested by the post image logic: load by id, share, persist a like, navigate
 * back.
 */
package com.obletix.feature.post.image.domain

import com.obletix.post.Post

/**
 * Effect to be performed
 */
sealed class Effect {
    data class LoadData(val id: Long) : Effect()
    data class Share(val post: Post) : Effect()
    data class LikePost(val id: Long, val isLiked: Boolean) : Effect()
    object NavigateBack : Effect()
}
