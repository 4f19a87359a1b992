package com.obletix.navigation.conductor.mobius

import androidx.lifecycle.LifecycleOwner

import com.spotify.mobius.Connectable
import com.spotify.mobius.Connection
import com.spotify.mobius.functions.Consumer
import com.obletix.architecture.FlowView
import com.obletix.log.LogService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Bridges a FlowView to Mobius. The events of the view's flow feed the loop, and each model is
 * passed to render.
 */
class FlowControllerView<M, E>(
    private val lifecycle: LifecycleOwner,
    private val log: LogService,
    private val view: FlowView<M, E>,
    private val scope: CoroutineScope
) : Connectable<M, E> {

    override fun connect(output: Consumer<E>): Connection<M> {
        val job = view.onCreate(scope, lifecycle)
            .onEach { event -> output.accept(event) }
            .catch { throwable -> log.error(throwable) }
            .launchIn(scope)

        return object : Connection<M> {
            override fun accept(value: M) {
                view.render(value)
            }

            // The collection is cancelled before onDestroy so that no events reach the loop after
            // teardown.
            override fun dispose() {
                job.cancel()
                view.onDestroy()
            }
        }
    }
}
