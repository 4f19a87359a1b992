/*
 * Maps each feed card to a layout resource id that serves as its RecyclerView view type, builds
 * the holder for that id, and binds cards to holders. getType and onCreateViewHolder must list the
 * same ids. Every holder except the completed-submission and unknown ones gets the shared events
 * flow. Binding matches on the holder class and casts the card to the variant that holder expects.
 */
package com.obletix.feature.feed.view.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.feed.R
import com.obletix.feature.feed.view.feed.chart.ChartFeedCardViewHolder
import com.obletix.feature.feed.view.feed.poll.PollFeedCardViewHolder
import com.obletix.feature.feed.view.feed.post.ImagePostFeedCardViewHolder
import com.obletix.feature.feed.view.feed.survey.SubmissionCompleteFeedCardViewHolder
import com.obletix.feature.feed.view.feed.survey.SubmissionProgressFeedCardViewHolder
import com.obletix.feature.feed.view.feed.survey.SubmissionResubmitFeedCardViewHolder
import com.obletix.feature.feed.view.feed.survey.SurveyFeedCardViewHolder
import com.obletix.feed.FeedCard
import com.obletix.post.Post
import com.obletix.submission.SubmissionStatus
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The caller owns this flow, and it is handed unchanged to every holder that reports events.
 */
internal class FeedCardViewHolderFactory(
  private val events: MutableSharedFlow<Pair<Int, FeedCardEvent>>
): ViewHolderFactory<FeedCard> {

  /**
   * Text posts have no layout of their own, so they fall back to the unknown layout, as does any
   * card variant not listed here.
   */
  override fun getType(entry: FeedCard): Int = when(entry) {
    is FeedCard.ChartCard -> R.layout.view_feed_card_chart
    is FeedCard.PollCard -> R.layout.view_feed_card_poll
    is FeedCard.PostCard -> when(entry.post) {
      is Post.Image -> R.layout.view_feed_card_post_image
      is Post.TextPost -> R.layout.view_feed_card_unknown
      is Post.Unknown -> R.layout.view_feed_card_unknown
    }
    is FeedCard.SurveyCard -> when {
      // Checks run top to bottom. A survey with no submission gets the plain survey card.
      // Otherwise the status picks the layout: RESUBMIT passes the first two checks and yields the
      // resubmit layout, and any other status yields the unknown layout.
      entry.submission == null -> R.layout.view_feed_card_survey
      entry.submission?.status in listOf(SubmissionStatus.PROGRESS) -> R.layout.view_feed_card_submission_progress
      entry.submission?.status in listOf(SubmissionStatus.RESUBMIT) -> R.layout.view_feed_card_submission_resubmit
      entry.submission?.status in listOf(SubmissionStatus.COMPLETED) -> R.layout.view_feed_card_submission_complete
      else -> R.layout.view_feed_card_unknown
    }
    else -> R.layout.view_feed_card_unknown
  }

  /**
   * The else branch builds the unknown holder for the unknown layout and for any unmatched id, so
   * a layout added to getType without a branch here renders as unknown.
   */
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ViewHolder = when(viewType) {
    R.layout.view_feed_card_chart -> ChartFeedCardViewHolder(
      events = events,
      parent = parent
    )
    R.layout.view_feed_card_poll -> PollFeedCardViewHolder(
      events = events,
      parent = parent
    )
    R.layout.view_feed_card_post_image -> ImagePostFeedCardViewHolder(
      events = events,
      parent = parent
    )
    R.layout.view_feed_card_survey -> SurveyFeedCardViewHolder(
      events = events,
      parent = parent
    )
    R.layout.view_feed_card_submission_progress -> SubmissionProgressFeedCardViewHolder(
      events = events,
      parent = parent
    )
    R.layout.view_feed_card_submission_resubmit -> SubmissionResubmitFeedCardViewHolder(
      events = events,
      parent = parent
    )
    R.layout.view_feed_card_submission_complete -> SubmissionCompleteFeedCardViewHolder(
      parent = parent
    )
    else -> UnknownFeedCardViewHolder(
      parent = parent
    )
  }

  /**
   * data is the card to show, and card is that item's earlier state or null; only the
   * completed-submission holder reads card.
   */
  override fun onBindViewHolder(
    holder: ViewHolder,
    data: FeedCard,
    card: FeedCard?
  ) {
    // If the cast fails, render is not called. The unknown holder takes any card.
    when(holder) {
      is ChartFeedCardViewHolder -> (data as? FeedCard.ChartCard)?.let { holder.render(it) }
      is PollFeedCardViewHolder -> (data as? FeedCard.PollCard)?.let { holder.render(it) }
      is ImagePostFeedCardViewHolder -> (data as? FeedCard.PostCard)?.let { holder.render(it) }
      is SurveyFeedCardViewHolder -> (data as? FeedCard.SurveyCard)?.let { holder.render(it) }
      is SubmissionProgressFeedCardViewHolder -> (data as? FeedCard.SurveyCard)?.let { holder.render(it) }
      is SubmissionResubmitFeedCardViewHolder -> (data as? FeedCard.SurveyCard)?.let { holder.render(it) }
      // the previous card state is passed along so the holder can react to the change
      is SubmissionCompleteFeedCardViewHolder -> (data as? FeedCard.SurveyCard)?.let {
        holder.render(it, card as? FeedCard.SurveyCard)
      }
      is UnknownFeedCardViewHolder -> holder.render(data)
    }
  }

}
