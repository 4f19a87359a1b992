package com.obletix.feature.submission.approval

import com.obletix.architecture.FlowInit
import com.obletix.feature.submission.approval.domain.Effect
import com.obletix.feature.submission.approval.domain.Model

/**
 * A new model starts busy, so the screen is made ready to take the submit tap.
 */
internal class SubmissionApprovalInit : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = first(model.copy(isInProgress = false))
}
