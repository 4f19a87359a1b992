/*
 * Displays a survey feed card in a RecyclerView row and reports taps on it. The overlay and the
 * action button both emit SurveyCardClick, paired with this holder's adapter position, into the
 * shared events flow. render only fills text and image, so the listeners set once in init serve
 * every card bound later.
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

class WelcomeSurveyFeedCardViewHolder(
    private val events: MutableSharedFlow<Pair<Int, FeedCardEvent>>,
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_feed_welcome_survey)) {

    private val viewAction: MaterialButton by bindView(R.id.view_feed_welcome_survey_action)
    private val viewTitle: TextView by bindView(R.id.view_feed_welcome_survey_title)
    private val viewSummary: TextView by bindView(R.id.view_feed_welcome_survey_summary)
    private val viewImage: ImageView by bindView(R.id.view_feed_welcome_survey_image)
    private val viewOverlay: View by bindView(R.id.view_feed_welcome_survey_overlay)

    init {
        // tryEmit never suspends. With subscribers and no free buffer slot it returns false and
        // the click is lost. The position is read at tap time and can be RecyclerView.NO_POSITION.
        viewOverlay.setOnClickListener { events.tryEmit(adapterPosition to FeedCardEvent.SurveyCardClick) }
        viewAction.setOnClickListener { events.tryEmit(adapterPosition to FeedCardEvent.SurveyCardClick) }
    }

    fun render(value: FeedCard.SurveyCard) {
        viewTitle.text = value.survey.name
        viewSummary.text = value.survey.summary
        // Coil loads the survey image into the view asynchronously.
        viewImage.load(value.survey.image)
    }
}
