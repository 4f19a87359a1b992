/*
 * Lists the interactions a feed card can report, grouped by card kind. Poll events carry the
 * answer and its selection state, and a post click carries an index; the adapter pairs each event
 * with a list position.
 */
package com.obletix.feature.feed.view.feed

sealed class FeedCardEvent {

    sealed class Chart : FeedCardEvent() {
        object Render : Chart()
        object Click : Chart()
        object Share : Chart()
        object Dismiss : Chart()
    }

    sealed class Poll : FeedCardEvent() {
        data class Submit(val answer: String) : Poll()
        data class ToggleOption(val answer: String, val isSelected: Boolean) : Poll()
    }

    data class PostCardClick(val index: Int) : FeedCardEvent()
    object PostCardDismiss : FeedCardEvent()
    object PostCardShare: FeedCardEvent()
    object PostCardLike: FeedCardEvent()
    object SurveyCardClick : FeedCardEvent()

}
