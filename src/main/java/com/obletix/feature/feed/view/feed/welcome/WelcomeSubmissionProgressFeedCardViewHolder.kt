/*
 * Shows a welcome card for a survey whose submission is in progress; render sets the name, summary
 * and image. Both the overlay and the action button emit the holder's adapter position with
 * SurveyCardClick on the shared events flow, so a collector cannot tell the two apart.
 */
package com.obletix.feature.feed.view.feed.welcome

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.button.MaterialButton
import com.obletix.feature.feed.R
import com.obletix.feature.feed.view.feed.FeedCardEvent
import com.obletix.feed.FeedCard
import com.obletix.ui.bindView
import com.obletix.ui.inflate
import kotlinx.coroutines.flow.MutableSharedFlow

class WelcomeSubmissionProgressFeedCardViewHolder(
   private val events: MutableSharedFlow<Pair<Int, FeedCardEvent>>,
   parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_feed_welcome_submission_progress)) {

   private val viewAction: MaterialButton by bindView(R.id.view_feed_welcome_submission_progress_action)

   private val viewTitle: TextView by bindView(R.id.view_feed_welcome_submission_progress_title)

   private val viewSummary: TextView by bindView(R.id.view_feed_welcome_submission_progress_summary)

   private val viewImage: ImageView by bindView(R.id.view_feed_welcome_submission_progress_image)

   private val viewOverlay: View by bindView(R.id.view_feed_welcome_submission_progress_overlay)

   init {
      // Positions are read at tap time, so they track the holder after recycling. tryEmit lets the
      // non-suspending click callbacks emit without a coroutine.
      viewOverlay.setOnClickListener {
         events.tryEmit(adapterPosition to FeedCardEvent.SurveyCardClick)
      }
      viewAction.setOnClickListener {
         events.tryEmit(adapterPosition to FeedCardEvent.SurveyCardClick)
      }
   }

   /**
    * Only text and image are bound here; the value's submission is not read.
    */
   fun render(value: FeedCard.SurveyCard) {
      viewTitle.text = value.survey.name
      viewSummary.text = value.survey.summary
      viewImage.load(value.survey.image)
   }
}
