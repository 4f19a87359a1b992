package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.CardRestModel
import com.obletix.feed.FeedCard

class FeedCardConverter: Converter<CardRestModel, FeedCard> {

    private val survey: Converter<CardRestModel, FeedCard> = FeedSurveyCardConverter()
    private val poll: Converter<CardRestModel, FeedCard> = FeedPollCardConverter()
    private val post: Converter<CardRestModel, FeedCard> = FeedPostCardConverter()

    /**
     * Matching on type is exact and case-sensitive. Any value other than "Project", "Poll" or "Post"
     * becomes UnknownCard.
     */
    override fun convert(value: CardRestModel): FeedCard = when (value.type) {
        "Project" -> survey.convert(value)
        "Poll" -> poll.convert(value)
        "Post" -> post.convert(value)
        else -> FeedCard.UnknownCard
    }
}
