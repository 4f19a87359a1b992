/*
 * Chooses the first effects from the starting model. A loading or loaded survey requests a fresh
 * fetch by its id, while NotFound starts with no effects.
 */
package com.obletix.feature.survey

import com.obletix.architecture.FlowInit
import com.obletix.feature.survey.domain.Effect
import com.obletix.feature.survey.domain.Model
import com.obletix.feature.survey.domain.data.SurveyState

class SurveyInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> {
        val state = model.survey
        return when(state) {
            is SurveyState.Loading -> FlowInit.First(model, setOf(Effect.GetSurvey(state.id)))
            is SurveyState.Success -> FlowInit.First(model, setOf(Effect.GetSurvey(state.survey.id)))
            // NotFound holds no id, so nothing can be fetched.
            SurveyState.NotFound -> FlowInit.First(model)
        }
    }
}
