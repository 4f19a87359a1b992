/*
 * Shows the approval screen's submit control and reports its taps. onCreate maps every click of
 * the submit view to SubmitClicked, which the update turns into the Submit effect. render disables
 * the control while the model is in progress, so taps after the first one are held back in the
 * view as well as in the update.
 */
package com.obletix.feature.submission.approval

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.obletix.R
import com.obletix.architecture.FlowView
import com.obletix.feature.submission.approval.domain.Event
import com.obletix.feature.submission.approval.domain.Model
import com.obletix.ui.bindView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import ru.ldralighieri.corbind.view.clicks

internal class SubmissionApprovalScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewSubmit: View by bindView(R.id.screen_submission_approval_submit)

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> =
        viewSubmit.clicks().map { Event.SubmitClicked }

    override fun onDestroy() { }

    override fun render(model: Model) {
        viewSubmit.isEnabled = !model.isInProgress
    }
}
