package com.obletix.navigation.conductor.mobius

import android.content.Context
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.LifecycleOwner
import com.obletix.architecture.FlowReducer
import com.obletix.architecture.FlowView
import com.obletix.ui.theme.ApplicationTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Hosts a Compose screen for a FlowComposeController: each model is reduced to a render that the
 * content draws, in the application's theme, and the content's events are the view's events.
 */
class FlowComposeView<M, E, R>(
    context: Context,
    model: M,
    private val reducer: FlowReducer<M, R>,
    private val content: @Composable (render: R, events: (E) -> Unit) -> Unit
) : AbstractComposeView(context), FlowView<M, E> {

    /**
     * tryEmit from a tap never suspends; a tap the buffer cannot take is dropped.
     */
    private val events = MutableSharedFlow<E>(extraBufferCapacity = 5)

    private var current by mutableStateOf(reducer.reduce(model))

    @Composable
    override fun Content() {
        MaterialTheme(
            colors = ApplicationTheme.colors,
            typography = ApplicationTheme.typography.primary,
            shapes = ApplicationTheme.shapes
        ) {
            content(current) { event -> events.tryEmit(event) }
        }
    }

    override fun onCreate(scope: CoroutineScope, owner: LifecycleOwner): Flow<E> = events

    override fun onDestroy() = Unit

    override fun render(model: M) {
        current = reducer.reduce(model)
    }
}
