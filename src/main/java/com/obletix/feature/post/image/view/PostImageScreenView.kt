/*
 * Shows an image post as a horizontal pager of full-size images, with a dots indicator, a likes
 * count and a share control, and turns user input into Mobius events. onFinishInflate wires the
 * pager to the adapter and indicator. onCreate registers the page callback and returns the merged
 * event stream, and onDestroy unregisters that callback, so the two must be called in that order.
 * render pushes each model's post into the views.
 */
package com.obletix.feature.post.image.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.obletix.feature.post.image.R
import com.obletix.feature.post.image.domain.Event
import com.obletix.feature.post.image.domain.Model
import com.obletix.feature.post.image.view.image.MediaImageAdapter
import com.obletix.mobius.ScreenView
import com.obletix.post.Post
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import io.reactivex.Observable

class PostImageScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<Model, Event> {

    private val viewImages by bindView<ViewPager2>(R.id.screen_post_image_images)
    private val viewIndicator by bindView<BaseDotsIndicator>(R.id.screen_post_image_indicator)
    private val viewShare by bindView<View>(R.id.screen_post_image_share)
    private val viewLikes by bindView<TextView>(R.id.screen_post_image_likes)

    private val adapter = MediaImageAdapter()

    private val events: Relay<Event> = PublishRelay.create()

    /**
     * One callback instance, so the object registered in onCreate is the same one unregistered in
     * onDestroy.
     */
    private val changes = OnPagedChanged()

    private val likeActive by lazy {
        DrawableDecoderCompat.getDrawable(context, R.drawable.ic_like_active, null)
    }

    /**
     * Built once on first use; only the inactive icon is tinted white, and the active icon keeps
     * its drawable's own colors.
     */
    private val likeInactive by lazy {
        DrawableDecoderCompat.getDrawable(context, R.drawable.ic_like_inactive, null).apply {
            DrawableCompat.setTint(this, Color.WHITE)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewImages.adapter = adapter
        viewImages.orientation = RecyclerView.HORIZONTAL
        viewIndicator.setViewPager2(viewImages)
    }

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        viewImages.registerOnPageChangeCallback(changes)
        // Flips the icon as soon as the click arrives, before any new model; a later render sets
        // the shown state to the model's isLiked.
        val like = viewLikes.clicks()
            .map { Event.ClickedLike }
            .doOnNext { toggleLike() }
        val change = changes.pageChanges.map { Event.PageChanged(it) }
        val shared = viewShare.clicks().map { Event.ClickedShare }
        // Like clicks, page selections and share clicks all reach the caller through this one
        // stream.
        return events.mergeWith(like).mergeWith(change).mergeWith(shared)
    }

    override fun onDestroy() {
        viewImages.unregisterOnPageChangeCallback(changes)
    }

    override fun render(model: Model) {
        // A model without a post leaves the views unchanged.
        model.post?.let { render(it, model.index) }
    }

    private fun render(post: Post.Image, index: Int) {
        // The share control's gone state follows whether the post url is null or empty.
        viewShare.gone(post.url.isNullOrEmpty())
        viewLikes.text = post.likes.toString()
        setLikeTint(post.isLiked)
        val images = post.images.map { it.full }
        // The commit callback runs after the diffed list is applied, so the indicator is rebound
        // to the new page count and setCurrentItem works on the new items rather than the previous
        // list.
        adapter.submitList(images) {
            viewIndicator.setViewPager2(viewImages)
            viewImages.setCurrentItem(index)
        }
    }

    /**
     * With no tag yet (null) or false the icon becomes active; with true it becomes inactive.
     */
    private fun toggleLike() {
        val active = viewLikes.tag as? Boolean
        setLikeTint(active != true)
    }

    // The likes view's tag holds the currently shown like state
    private fun setLikeTint(active: Boolean) {
        val currentActive = viewLikes.tag as? Boolean
        // Equal states are skipped so a render does not reset the drawable each time; for example,
        // tag true with active true does nothing.
        if (currentActive != active) {
            viewLikes.tag = active
            // The icon goes in the end slot; the start, top and bottom slots are cleared.
            viewLikes.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, if (active) { likeActive } else { likeInactive }, null
            )
        }
    }

    /**
     * Republishes ViewPager2 page selections as an Rx stream.
     */
    private class OnPagedChanged : ViewPager2.OnPageChangeCallback() {
        private val changes: Relay<Int> = PublishRelay.create()

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            changes.accept(position)
        }

        /**
         * hide() exposes only an Observable; distinctUntilChanged drops repeats such as page 2
         * selected twice in a row. Each get builds a new chain, so the filtering is per
         * subscriber.
         */
        val pageChanges: Observable<Int>
            get() = changes.hide().distinctUntilChanged()
    }

}
