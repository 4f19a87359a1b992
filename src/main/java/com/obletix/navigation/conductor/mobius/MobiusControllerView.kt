/*
 * Adapts a ScreenView to a Mobius Connectable. Connecting subscribes to the view's event stream,
 * built with the scheduler pool, and forwards each event to the loop, while each model the loop
 * emits is rendered. Disposing unsubscribes first and then destroys the view.
 */
package com.obletix.navigation.conductor.mobius

import com.spotify.mobius.Connectable
import com.spotify.mobius.Connection
import com.spotify.mobius.functions.Consumer
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool

class MobiusControllerView<M, E>(
    private val view: ScreenView<M, E>,
    private val schedulers: SchedulerPool
) : Connectable<M, E> {

    override fun connect(output: Consumer<E>): Connection<M> {
        val lifecycleDisposable = view.onCreate(schedulers)
            .doOnNext { event -> output.accept(event) }
            .subscribe()

        return object : Connection<M> {
            override fun accept(value: M) {
                view.render(value)
            }

            override fun dispose() {
                // Event forwarding stops before view.onDestroy runs.
                lifecycleDisposable.dispose()
                view.onDestroy()
            }
        }
    }
}
