/*
 * Shows a survey card that has a submission, in a resubmit layout. render fills the title,
 * summary, header image and submission message from the card, and sets lock and payout visibility.
 * Overlay taps go out on the shared events flow as the holder's adapter position paired with
 * SurveyCardClick.
 */
package com.obletix.feature.feed.view.feed.survey

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.obletix.feature.feed.R
import com.obletix.feature.feed.view.feed.FeedCardEvent
import com.obletix.feed.FeedCard
import com.obletix.payment.PayoutType
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.inflate
import com.obletix.ui.survey.PayoutView
import com.obletix.ui.survey.SurveyLockedView
import kotlinx.coroutines.flow.MutableSharedFlow

class SubmissionResubmitFeedCardViewHolder(
   private val events: MutableSharedFlow<Pair<Int, FeedCardEvent>>,
   parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_feed_card_submission_resubmit)) {

   private val viewHeader: ImageView by bindView(R.id.view_submission_resubmit_feed_card_header)

   private val viewPayout: PayoutView by bindView(R.id.view_submission_resubmit_feed_card_payout)

   private val viewTitle: TextView by bindView(R.id.view_submission_resubmit_feed_card_title)

   private val viewMessage: TextView by bindView(R.id.view_submission_resubmit_feed_card_message)

   private val viewSummary: TextView by bindView(R.id.view_submission_resubmit_feed_card_summary)

   private val viewLocked: SurveyLockedView by bindView(R.id.view_submission_resubmit_feed_card_locked)

   private val viewOverlay: View by bindView(R.id.view_submission_resubmit_feed_card_overlay)

   init {
      // adapterPosition is read when the tap happens, not at bind time, so the event follows the
      // holder after recycling or moves. tryEmit is used because a click listener cannot suspend.
      viewOverlay.setOnClickListener {
         events.tryEmit(adapterPosition to FeedCardEvent.SurveyCardClick)
      }
   }

   fun render(value: FeedCard.SurveyCard) {
      // gone receives true whenever the survey is not locked.
      viewLocked.gone(!value.survey.config.isLocked)
      viewLocked.render(value.survey.config)
      // gone receives true when isPayout is false or the payout type is PRIZE; bind still runs in
      // both cases.
      viewPayout.gone(!value.survey.payout.isPayout || value.survey.payoutType == PayoutType.PRIZE)
      viewPayout.bind(value.survey.payout, value.submission)
      viewTitle.text = value.survey.name
      viewSummary.text = value.survey.summary
      // A missing submission sets null, which a TextView shows as empty text.
      viewMessage.text = value.submission?.message
      viewHeader.load(value.survey.image)
   }
}
