/*
 * Renders a survey card for a submission still in progress, with header image, title, summary and
 * payout but no progress bar. Taps on the overlay are pushed into the shared events flow as a pair
 * of the holder's adapter position and a SurveyCardClick event. Whoever collects the flow decides
 * how to react.
 */
package com.obletix.feature.feed.view.feed.survey

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.obletix.feature.feed.R
import com.obletix.feature.feed.view.feed.FeedCardEvent
import com.obletix.feed.FeedCard
import com.obletix.payment.PayoutType
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.inflate
import com.obletix.ui.survey.PayoutView
import kotlinx.coroutines.flow.MutableSharedFlow

internal class SubmissionProgressFeedCardViewHolder(
    private val events: MutableSharedFlow<Pair<Int, FeedCardEvent>>,
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_feed_card_submission_progress)) {

    private val viewHeader: ImageView by bindView(R.id.view_submission_progress_feed_card_header)
    private val viewPayout: PayoutView by bindView(R.id.view_submission_progress_feed_card_payout)
    private val viewTitle: TextView by bindView(R.id.view_submission_progress_feed_card_title)
    private val viewSummary: TextView by bindView(R.id.view_submission_progress_feed_card_summary)
    private val viewOverlay: View by bindView(R.id.view_submission_progress_feed_card_overlay)

    init {
        viewOverlay.setOnClickListener {
            // tryEmit does not suspend, so the click handler never blocks. If the flow cannot take
            // the value at once, the event is dropped.
            events.tryEmit(adapterPosition to FeedCardEvent.SurveyCardClick)
        }
    }

    fun render(value: FeedCard.SurveyCard) {
        // Uses the same visibility rule as the completed card: hidden when the survey has no
        // payout or pays a prize.
        viewPayout.gone(
            !value.survey.payout.isPayout
                    || value.survey.payoutType == PayoutType.PRIZE
        )
        viewPayout.bind(value.survey.payout, value.submission)

        viewTitle.text = value.survey.name
        viewSummary.text = value.survey.summary
        value.survey.image.let { image ->
            viewHeader.context.imageLoader.enqueue(
                ImageRequest.Builder(viewHeader.context)
                    .data(image)
                    .target(viewHeader)
                    .build()
            )
        }
    }
}
