package com.obletix.feature.post.image.domain

import com.obletix.post.Post

/**
 * An event which can happen at this point in time
 */
sealed class Event {
    data class PageChanged(val index: Int) : Event()
    object ClickedShare : Event()
    object ClickedLike : Event()
    object ClickedClose : Event()
    /**
     * The throwable is private, so handlers only learn that an error occurred.
     */
    data class Error(private val error: Throwable) : Event()
    data class DataChanged(val post: Post.Image) : Event()
}
