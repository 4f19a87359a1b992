/*
 * Shows a settings screen that turns taps on its rows into domain events and displays the app
 * version from the model. Child views are found by id through the bindView delegate.
 * onFinishInflate underlines the deactivate text once the children exist. onCreate returns one
 * merged event flow, and render rewrites the version text for each model it receives.
 */
package com.obletix.settings

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.obletix.architecture.FlowView
import com.obletix.feature.settings.R
import com.obletix.settings.domain.Event
import com.obletix.settings.domain.Model
import com.obletix.ui.bindView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import ru.ldralighieri.corbind.view.clicks

class SettingsScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewCommunication: View by bindView(R.id.screen_settings_communication_preferences)
    private val viewWebsite: View by bindView(R.id.screen_settings_website)
    private val viewTerms: View by bindView(R.id.screen_settings_terms)
    private val viewPrivacy: View by bindView(R.id.screen_settings_privacy)
    private val viewOpenSource: View by bindView(R.id.screen_settings_open_source)
    private val viewHelp: View by bindView(R.id.screen_settings_help)

    private val viewVersionInfo: TextView by bindView(R.id.screen_settings_version_info)
    private val viewDeactivate: TextView by bindView(R.id.screen_settings_version_deactivate)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // OR-ing adds the underline while keeping any paint flags already set; assigning the flag
        // alone would clear them.
        viewDeactivate.paintFlags = viewDeactivate.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * flattenMerge collects all seven click flows at once, within its default concurrency of 16,
     * so taps on any row are emitted in the order they happen; scope and lifecycle go unused.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> = flowOf(
            viewCommunication.clicks().map { Event.Click.Communication },
            viewDeactivate.clicks().map { Event.Click.Deactivate },
            viewHelp.clicks().map { Event.Click.Help },
            viewOpenSource.clicks().map { Event.Click.OpenSource },
            viewPrivacy.clicks().map { Event.Click.Privacy },
            viewTerms.clicks().map { Event.Click.Terms },
            viewWebsite.clicks().map { Event.Click.Website }
    ).flattenMerge()

    /**
     * Nothing is released here; click listening is tied to collecting the flow from onCreate.
     */
    override fun onDestroy() {}

    override fun render(model: Model) {
        // model.version fills the placeholder of the string resource, replacing the text on every
        // call.
        viewVersionInfo.text = resources.getString(R.string.settings_application_version, model.version)
    }
}
