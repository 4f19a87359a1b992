/*
 * Starts the success screen by clearing the navigation flag and requesting the survey.
 */
package com.obletix.feature.submission.success

import com.obletix.architecture.FlowInit
import com.obletix.feature.submission.success.domain.Effect
import com.obletix.feature.submission.success.domain.Model

class SubmissionSuccessInit : FlowInit<Model, Effect> {
    /**
     * Clearing isInNavigation lets a model that arrives with the flag set still take a way out.
     */
    override fun init(model: Model): FlowInit.First<Model, Effect> =
        first(model.copy(isInNavigation = false), Effect.GetSurvey(model.survey.id))
}
