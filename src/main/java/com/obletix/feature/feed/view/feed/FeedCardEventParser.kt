/*
 * Maps a card event, plus the card at that event's position, to a domain Event, but only when the
 * card has the type the event belongs to. Each branch casts the card with `as?` and builds the
 * Event from the cast card, so any mismatch gives null. For example, Chart.Click for a PostCard
 * returns null, which the adapter then drops.
 */
package com.obletix.feature.feed.view.feed

import com.obletix.feature.feed.domain.Event
import com.obletix.feed.FeedCard

internal class FeedCardEventParser {

    /**
     * The when expressions cover every subclass of the sealed FeedCardEvent with no else branch.
     * Adding a new event subclass therefore fails to compile until a branch is written here.
     */
    fun getEvent(card: FeedCard, event: FeedCardEvent): Event? = when (event) {
        is FeedCardEvent.Poll -> when (event) {
            is FeedCardEvent.Poll.Submit -> {
                val poll = card as? FeedCard.PollCard
                // The event's answer text is passed through unchanged alongside the poll card.
                poll?.let { Event.Poll.Submit(it, event.answer) }
            }
            is FeedCardEvent.Poll.ToggleOption -> {
                val poll = card as? FeedCard.PollCard
                poll?.let { Event.Poll.ToggleOption(it, event.answer, event.isSelected) }
            }
        }
        is FeedCardEvent.Chart -> when (event) {
            is FeedCardEvent.Chart.Click -> {
                val chart = card as? FeedCard.ChartCard
                chart?.let { Event.Chart.Click(it) }
            }
            is FeedCardEvent.Chart.Dismiss -> {
                val chart = card as? FeedCard.ChartCard
                chart?.let { Event.Chart.Dismiss(it) }
            }
            is FeedCardEvent.Chart.Share -> {
                val chart = card as? FeedCard.ChartCard
                chart?.let { Event.Chart.Share(it) }
            }
            is FeedCardEvent.Chart.Render -> {
                val chart = card as? FeedCard.ChartCard
                chart?.let { Event.Chart.Render(it) }
            }
        }
        is FeedCardEvent.SurveyCardClick -> {
            val survey = card as? FeedCard.SurveyCard
            survey?.let { Event.Survey.Clicked(it) }
        }
        is FeedCardEvent.PostCardDismiss -> {
            val post = card as? FeedCard.PostCard
            post?.let { Event.Post.Dismiss(it) }
        }
        is FeedCardEvent.PostCardLike -> {
            val post = card as? FeedCard.PostCard
            post?.let { Event.Post.Like(it) }
        }
        is FeedCardEvent.PostCardShare -> {
            val post = card as? FeedCard.PostCard
            post?.let { Event.Post.Share(it) }
        }
        is FeedCardEvent.PostCardClick -> {
            val post = card as? FeedCard.PostCard
            // The index from the click event is copied as is and is not checked against the post's
            // content.
            post?.let { Event.Post.Clicked(it, event.index) }
        }
    }

}
