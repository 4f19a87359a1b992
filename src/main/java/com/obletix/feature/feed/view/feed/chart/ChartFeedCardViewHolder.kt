/*
 * Chart feed card that loads the chart image from its URL with Coil and reports overlay clicks,
 * dismiss, share and rendering as events tagged with the holder's adapter position.
 */
package com.obletix.feature.feed.view.feed.chart

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.imageLoader
import coil.request.ImageRequest

import com.obletix.feature.feed.R
import com.obletix.feature.feed.view.feed.FeedCardEvent
import com.obletix.feed.FeedCard
import com.obletix.ui.bindView
import com.obletix.ui.inflate

import kotlinx.coroutines.flow.MutableSharedFlow

class ChartFeedCardViewHolder(
    private val events: MutableSharedFlow<Pair<Int, FeedCardEvent>>,
    parent: ViewGroup
): RecyclerView.ViewHolder(
    parent.inflate(R.layout.view_feed_card_chart)
) {

    private val viewImage: ImageView by bindView(R.id.view_chart_feed_card_image)
    private val viewDismiss: View by bindView(R.id.view_chart_feed_card_dismiss)
    private val viewShare: View by bindView(R.id.view_chart_feed_card_share)
    private val viewOverlay: View by bindView(R.id.view_chart_feed_card_overlay)

    /**
     * Listeners are set once per holder, and each reads adapterPosition at click time, so a
     * recycled holder reports its current position. tryEmit never suspends, so an event that the
     * flow cannot take at once is dropped.
     */
    init {
        viewOverlay.setOnClickListener {
            events.tryEmit(adapterPosition to FeedCardEvent.Chart.Click)
        }
        viewDismiss.setOnClickListener {
            events.tryEmit(adapterPosition to FeedCardEvent.Chart.Dismiss)
        }
        viewShare.setOnClickListener {
            events.tryEmit(adapterPosition to FeedCardEvent.Chart.Share)
        }
    }

    fun render(value: FeedCard.ChartCard) {
        // A Render event is emitted on every bind, including rebinds of the same card.
        events.tryEmit(adapterPosition to FeedCardEvent.Chart.Render)
        val url = value.chart.url
        // The load is queued on the context's shared Coil image loader, which sets the result on
        // viewImage.
        viewImage.context.imageLoader.enqueue(
            ImageRequest.Builder(viewImage.context)
                .data(url)
                .target(viewImage)
                .build()
        )
    }
}
