/*
 * Shows a splash screen whose task progress appears as a horizontal list, plus a progress bar.
 * onFinishInflate attaches the layout manager and the single adapter to the list, render fills
 * that adapter from each model, and onCreate reveals both views later. render should run only
 * after inflation has finished, because the adapter is attached to the list then.
 */
package com.obletix.splash.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obletix.architecture.FlowView
import com.obletix.feature.splash.R
import com.obletix.splash.domain.Event
import com.obletix.splash.domain.Model
import com.obletix.splash.view.adapter.TaskProgress
import com.obletix.splash.view.adapter.TaskProgressAdapter
import com.obletix.ui.bindView
import com.obletix.ui.visible

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class SplashScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
), FlowView<Model, Event> {

    internal val viewProgress: RecyclerView by bindView(R.id.screen_splash_progress)
    internal val viewProgressBar: ProgressBar by bindView(R.id.screen_splash_progress_bar)

    /**
     * One adapter serves the view's whole lifetime, and each render hands it a fresh list.
     */
    private val adapter: TaskProgressAdapter = TaskProgressAdapter()

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The final false keeps the items in start-to-end order instead of reversing them.
        viewProgress.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        viewProgress.adapter = adapter
    }

    // Reveals the task progress views after a short delay; emits no events.
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> = flow {
        // The wait is 2000 milliseconds.
        delay(2000)
        // The views are changed on the main thread, whatever dispatcher collects the flow.
        withContext(Dispatchers.Main) {
            viewProgress.visible()
            viewProgressBar.visible()
        }
    }

    /**
     * Nothing is held that needs releasing.
     */
    override fun onDestroy() = Unit

    /**
     * A null task list becomes an empty list, which clears every shown item.
     */
    override fun render(model: Model) {
        // Each task entry becomes one item: its identifier as id, the entry as state.
        adapter.submitList(model.tasks.orEmpty().map { task ->
            TaskProgress(
                id = task.identifier,
                state = task,
            )
        })
    }
}
