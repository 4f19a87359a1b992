/*
 * Decides which welcome-survey card layout a feed card gets and creates and binds the matching
 * view holder. getType sorts a card by survey type and submission status into one of the
 * companion's view-type constants. onCreateViewHolder turns that constant back into a holder, and
 * onBindViewHolder dispatches on the holder's class to render the card. Any card that fits no
 * welcome case ends up in UnknownFeedCardViewHolder.
 */
package com.obletix.feature.feed.view.feed

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.feed.view.feed.welcome.WelcomeSubmissionCompleteFeedCardViewHolder
import com.obletix.feature.feed.view.feed.welcome.WelcomeSubmissionProgressFeedCardViewHolder
import com.obletix.feature.feed.view.feed.welcome.WelcomeSurveyFeedCardViewHolder
import com.obletix.feed.FeedCard
import com.obletix.submission.SubmissionStatus
import com.obletix.survey.SurveyType

import kotlinx.coroutines.flow.MutableSharedFlow

class FeedWelcomeViewHolderFactory(
    private val events: MutableSharedFlow<Pair<Int, FeedCardEvent>>
): ViewHolderFactory<FeedCard> {

    companion object {
        private const val TYPE_UNKNOWN = -1
        private const val TYPE_WELCOME = 1
        private const val TYPE_WELCOME_PROGRESS = 2
        private const val TYPE_WELCOME_COMPLETED = 3
    }

    /**
     * Only a SurveyCard whose survey is WELCOME gets a real type. For example, a WELCOME survey
     * with a RESUBMIT submission maps to TYPE_WELCOME_PROGRESS (2), and any other status falls to
     * TYPE_UNKNOWN.
     */
    override fun getType(entry: FeedCard): Int = when (entry) {
        is FeedCard.SurveyCard -> when (entry.survey.type) {
            SurveyType.WELCOME -> when {
                entry.submission == null -> TYPE_WELCOME
                entry.submission?.status in listOf(SubmissionStatus.PROGRESS, SubmissionStatus.RESUBMIT) -> TYPE_WELCOME_PROGRESS
                entry.submission?.status in listOf(SubmissionStatus.COMPLETED) -> TYPE_WELCOME_COMPLETED
                else -> TYPE_UNKNOWN
            }
            else -> TYPE_UNKNOWN
        }
        else -> TYPE_UNKNOWN
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_WELCOME -> WelcomeSurveyFeedCardViewHolder(events, parent)
        TYPE_WELCOME_PROGRESS -> WelcomeSubmissionProgressFeedCardViewHolder(events, parent)
        // Unlike the other two welcome holders, the completed holder gets no events flow.
        TYPE_WELCOME_COMPLETED -> WelcomeSubmissionCompleteFeedCardViewHolder(parent)
        else -> UnknownFeedCardViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: FeedCard, card: FeedCard?) {
        when (holder) {
            is WelcomeSurveyFeedCardViewHolder -> (data as? FeedCard.SurveyCard)?.let { holder.render(it) }
            is WelcomeSubmissionProgressFeedCardViewHolder -> (data as? FeedCard.SurveyCard)?.let { holder.render(it) }
            is WelcomeSubmissionCompleteFeedCardViewHolder -> {
                val survey = (data as? FeedCard.SurveyCard)
                // The second argument is non-null only when card is itself a SurveyCard.
                if (survey != null) holder.render(survey, card as? FeedCard.SurveyCard)
            }
            is UnknownFeedCardViewHolder -> holder.render(data)
            else -> Unit
        }
    }
}
