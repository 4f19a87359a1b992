/*
 * Renders a plain survey card: lock state from the survey config, the survey itself through
 * SurveyHeaderView, and the summary text. Overlay taps emit the holder's current adapter position
 * with SurveyCardClick on the shared events flow.
 */
package com.obletix.feature.feed.view.feed.survey

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.feed.R
import com.obletix.feature.feed.view.feed.FeedCardEvent
import com.obletix.feed.FeedCard
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.inflate
import com.obletix.ui.survey.SurveyHeaderView
import com.obletix.ui.survey.SurveyLockedView
import kotlinx.coroutines.flow.MutableSharedFlow

class SurveyFeedCardViewHolder(
   private val events: MutableSharedFlow<Pair<Int, FeedCardEvent>>,
   parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_feed_card_survey)) {

   private val viewHeader: SurveyHeaderView by bindView(R.id.view_survey_feed_card_header)

   private val viewSummary: TextView by bindView(R.id.view_survey_feed_card_summary)

   private val viewLocked: SurveyLockedView by bindView(R.id.view_survey_feed_card_locked)
   private val viewOverlay: View by bindView(R.id.view_survey_feed_card_overlay)

   init {
      // The position is looked up at tap time, so it reflects where the holder sits now. It can be
      // RecyclerView.NO_POSITION if the holder's item has been removed.
      viewOverlay.setOnClickListener {
         events.tryEmit(adapterPosition to FeedCardEvent.SurveyCardClick)
      }
   }

   fun render(value: FeedCard.SurveyCard) {
      // gone gets true for unlocked surveys, and render is still called with the config.
      viewLocked.gone(!value.survey.config.isLocked)
      viewLocked.render(value.survey.config)
      viewHeader.render(value.survey)
      viewSummary.text = value.survey.summary
   }
}
