/*
 * Shows one action button that starts an app update, with its label chosen by where the update
 * comes from. Clicks become Update.Start events through the flow returned by onCreate. Render
 * redraws the button from each model and shows each new error once as a long toast.
 */
package com.obletix.app.update

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.button.MaterialButton
import com.obletix.app.update.domain.Event
import com.obletix.app.update.domain.Model
import com.obletix.architecture.FlowView
import com.obletix.feature.app_update.R
import com.obletix.ui.bindView
import com.obletix.ui.invisible
import com.obletix.update.AppUpdateSource
import com.obletix.update.Availability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.ldralighieri.corbind.view.clicks

class AppUpdateScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewUpdate by bindView<MaterialButton>(R.id.screen_app_update_action)

    /**
     * Last error shown, compared by equality so that repeated renders of the same model don't
     * toast again; a null error resets it, so the same message can be shown again later.
     */
    private var shownError: Any? = null

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> =
        viewUpdate.clicks().map { Event.Update.Start }

    override fun render(model: Model) {
        if (model.error != shownError) {
            shownError = model.error
            model.error?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
        }
        val source = (model.availability as? Availability.Available)?.source
        viewUpdate.invisible(source == null)
        when(source) {
            is AppUpdateSource.GooglePlay -> viewUpdate.setText(R.string.app_update_screen_play_source)
            AppUpdateSource.ApkDownload -> viewUpdate.setText(R.string.app_update_screen_apk_source)
            null -> {}
        }
        // Disabled while an update runs, so a second click can't start another update before
        // Complete or Error arrives.
        viewUpdate.isEnabled = !(source == null || model.isInProgress)
    }

    override fun onDestroy() {}

}
