/*
 * Maps a poll REST model to Poll with fixed defaults: Long.MIN_VALUE for a missing id, empty
 * strings for text, false unless high_priority is exactly true, and a default-constructed
 * QuestionRestModel when the question is absent.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.PollRestModel
import com.obletix.api.retrofit.obletix.model.QuestionRestModel
import com.obletix.poll.Poll
import com.obletix.survey.SurveyQuestion

class PollConverter: Converter<PollRestModel, Poll> {

    private val question: Converter<QuestionRestModel, SurveyQuestion> = QuestionConverter()

    override fun convert(value: PollRestModel): Poll = Poll(
        id = value.id ?: Long.MIN_VALUE,
        highPriority = value.high_priority == true,
        name = value.name ?: "",
        image = value.image_url ?: "",
        summary = value.summary ?: "",
        question = question.convert(value.question ?: QuestionRestModel())
    )
}
