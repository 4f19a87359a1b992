/*
 * Shows one survey's details from a Model and turns user input into Events. onCreate must run
 * first: it binds the progress button and returns one merged flow of Events, which the caller
 * collects. That flow also drives the scroll indicator as a side effect. render is then called per
 * Model: it sets the action button, shows the not-found dialog, fills the content for the survey
 * state and toasts any error. The private render(Survey) fills the loaded content: header, locked
 * panel, description, duration and media requirements.
 */
package com.obletix.feature.survey

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.button.MaterialButton
import com.obletix.architecture.FlowView
import com.obletix.feature.survey.domain.Event
import com.obletix.feature.survey.domain.Model
import com.obletix.feature.survey.domain.data.SurveyError
import com.obletix.feature.survey.domain.data.SurveyState
import com.obletix.survey.legacy.Survey
import com.obletix.ui.bindView
import com.obletix.ui.common.ErrorDialogView
import com.obletix.ui.common.ScrollIndicatorView
import com.obletix.ui.gone
import com.obletix.ui.progress.attachTextChangeAnimator
import com.obletix.ui.progress.bindProgressButton
import com.obletix.ui.progress.hideProgress
import com.obletix.ui.progress.showProgress
import com.obletix.ui.survey.SurveyHeaderView
import com.obletix.ui.survey.SurveyLockedView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.view.layoutChangeEvents
import ru.ldralighieri.corbind.view.ViewScrollChangeEvent
import ru.ldralighieri.corbind.view.scrollChangeEvents

class SurveyScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewContent: ScrollView by bindView(R.id.screen_survey_content)
    private val viewHeader: SurveyHeaderView by bindView(R.id.screen_survey_header)
    private val viewDescription: TextView by bindView(R.id.screen_survey_description)
    private val viewDuration: TextView by bindView(R.id.screen_survey_duration_label)
    private val viewPhotoIcon: View by bindView(R.id.screen_survey_photo_icon)
    private val viewPhotoLabel: TextView by bindView(R.id.screen_survey_photo_label)
    private val viewVideoIcon: View by bindView(R.id.screen_survey_video_icon)
    private val viewVideoLabel: TextView by bindView(R.id.screen_survey_video_label)
    private val viewAction: MaterialButton by bindView(R.id.screen_survey_action)
    private val viewLocked: SurveyLockedView by bindView(R.id.screen_survey_locked)
    private val viewScrollIndicator: ScrollIndicatorView by bindView(R.id.screen_survey_scroll_indicator)
    private val viewError: ErrorDialogView by bindView(R.id.screen_survey_error)

    /**
     * The action button is bound to the lifecycle here, before render calls showProgress or
     * hideProgress on it. The returned flow has to be collected for any Event to reach the caller.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        lifecycle.bindProgressButton(viewAction)
        viewAction.attachTextChangeAnimator()

        // Layout changes of the description are merged with scroll changes. When new text changes
        // the content height, the indicator is checked again even if the user never scrolls.
        val events = flowOf(
            scrollChangeEvents(),
            viewDescription.layoutChangeEvents()
        ).flattenMerge()

        // showScrollIndicator maps to Booleans, so filterIsInstance<Event> drops every value it
        // produces. It is merged only so that collecting the result keeps the indicator updated.
        // Start clicks map to StartSurvey; the dialog's positive button maps to Back.
        return flowOf(
            events.showScrollIndicator().filterIsInstance<Event>(),
            viewAction.clicks().map { Event.Click.StartSurvey },
            viewError.onPositiveClicks().map { Event.Click.Back }
        ).flattenMerge()
    }

    override fun render(model: Model) {
        // The button is enabled only when no request is running, the survey loaded and its config
        // is not locked. The smart cast on model.survey lets the nested survey be read in the same
        // expression.
        viewAction.isEnabled = !model.isInProgress && model.survey is SurveyState.Success && !model.survey.survey.config.isLocked
        // Going by the other gone calls, the error dialog stays hidden unless the state is
        // NotFound.
        viewError.gone(model.survey != SurveyState.NotFound)

        // The finished state restores the begin label, so the label is right after any progress
        // ends.
        if (model.isInProgress) viewAction.showProgress { gravity = 2 }
        else viewAction.hideProgress(R.string.survey_begin_action)

        when(model.survey) {
            is SurveyState.Loading -> onDisplayLoading(model.id)
            is SurveyState.Success -> render(model.survey.survey)
            SurveyState.NotFound -> onNotFound(model.isInProgress)
        }

        // Each error kind takes its toast text from a different field: Api the wrapped error's
        // message, Location the wrapped value's toString, Unknown its own message. A null error
        // shows nothing.
        when(val error = model.error) {
            is SurveyError.Api -> Toast.makeText(context, error.error.message, Toast.LENGTH_LONG).show()
            is SurveyError.Location -> Toast.makeText(context, error.error.toString(), Toast.LENGTH_LONG).show()
            is SurveyError.Unknown -> Toast.makeText(context, error.message, Toast.LENGTH_LONG).show()
            null -> {}
        }
    }

    override fun onDestroy() {}

    private fun onNotFound(inProgress: Boolean) {
        viewError.setMessage(R.string.survey_not_found_message)
        // The back action is enabled only while no request is running.
        viewError.setPositiveState(R.string.survey_back_to_feed, !inProgress, inProgress, true)
    }

    /**
     * Only the id is known while loading, so only the header is drawn.
     */
    private fun onDisplayLoading(id: Long) {
        viewHeader.render(id)
    }

    private fun render(survey: Survey) {
        viewHeader.render(survey)
        // The locked panel is shown only for locked surveys, yet it is rendered with the config in
        // every case.
        viewLocked.gone(!survey.config.isLocked)
        viewLocked.render(survey.config)

        viewDescription.text = survey.description
        // duration is both the plural selector and the format argument. For example, 1 picks the
        // singular form and 5 the plural form for English resources.
        viewDuration.text = resources.getQuantityString(R.plurals.survey_duration_value, survey.duration, survey.duration)
        // Each icon and its label hide together when that media kind is not required.
        viewPhotoIcon.gone(!survey.isImageRequired)
        viewPhotoLabel.gone(!survey.isImageRequired)
        viewVideoIcon.gone(!survey.isVideoRequired)
        viewVideoLabel.gone(!survey.isVideoRequired)
    }

    /**
     * View scroll-change listeners exist only from API 23 (M). On older devices the indicator
     * updates only on description layout changes.
     */
    private fun scrollChangeEvents(): Flow<ViewScrollChangeEvent> = if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M)
        viewContent.scrollChangeEvents()
    else
        emptyFlow()

    // Toggles the scroll indicator whenever the content can or can no longer scroll down
    private fun Flow<Any>.showScrollIndicator() = this
        .map { viewContent.canScrollVertically(1) }
        .distinctUntilChanged()
        .onEach { viewScrollIndicator.toggle(it) }
        .flowOn(Dispatchers.Main)

}
