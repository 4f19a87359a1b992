/*
 * Binds an image post card: a horizontally paged image gallery with a dot indicator, an optional
 * message, a share button and a like counter. Each user action goes into the shared flow as a pair
 * of the holder's current adapter position and a FeedCardEvent. It is sent with tryEmit, so the
 * click handler never suspends. The like icon flips locally on tap, before any new data arrives.
 * Its state lives in the view tag, so render and taps agree on it.
 */
package com.obletix.feature.feed.view.feed.post

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obletix.feature.feed.R
import com.obletix.feature.feed.view.feed.FeedCardEvent
import com.obletix.feature.feed.view.feed.post.image.PostImageAdapter
import com.obletix.feed.FeedCard
import com.obletix.log.Logger
import com.obletix.post.Post
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.inflate
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ImagePostFeedCardViewHolder(
  private val events: MutableSharedFlow<Pair<Int, FeedCardEvent>>,
  parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_feed_card_post_image)) {

  private val viewImages: ViewPager2 by bindView(R.id.view_image_post_feed_card_images)
  private val viewIndicator: BaseDotsIndicator by bindView(R.id.view_image_post_feed_card_indicator)
  private val viewMessage: TextView by bindView(R.id.view_image_post_feed_card_message)
  private val viewShare: View by bindView(R.id.view_image_post_feed_card_share)
  private val viewLikes: TextView by bindView(R.id.view_image_post_feed_card_likes)
  private val adapter = PostImageAdapter {
    // Image taps pass the adapter's value on in a PostCardClick.
    events.tryEmit(adapterPosition to FeedCardEvent.PostCardClick(it))
  }

  init {
    viewShare.setOnClickListener {
      events.tryEmit(adapterPosition to FeedCardEvent.PostCardShare)
    }

    viewLikes.setOnClickListener {
      // Flips the icon at once; the count text waits for the next render.
      toggleLike()
      events.tryEmit(adapterPosition to FeedCardEvent.PostCardLike)
    }
    viewImages.adapter = adapter
    viewImages.orientation = ViewPager2.ORIENTATION_HORIZONTAL
    viewIndicator.setViewPager2(viewImages)
  }

  fun render(value: FeedCard.PostCard) {
    when (val post = value.post) {
      is Post.Image -> onRender(post)
      else -> Logger.e(IllegalArgumentException("Unsupported post type $post"))
    }
  }

  private fun onRender(post: Post.Image) {
    viewShare.gone(post.url.isNullOrEmpty())
    viewMessage.gone(post.message.isNullOrBlank())
    viewMessage.text = post.message
    viewLikes.text = post.likes.toString()
    setLikeTint(post.isLiked)
    adapter.submitList(post.images)
  }

  private fun toggleLike() {
    // A null tag on a fresh view counts as not liked, so the first tap tints the icon.
    val isTint = viewLikes.tag != true
    setLikeTint(isTint)
  }

  // The current like state is kept in the view's tag to skip redundant drawable updates
  private fun setLikeTint(isTint: Boolean) {
    if (viewLikes.tag != isTint) {
      viewLikes.tag = isTint
      val icon = if (isTint) R.drawable.ic_like_active else R.drawable.ic_like_inactive
      viewLikes.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icon, 0)
    }
  }
}
