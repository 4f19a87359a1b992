/*
 * Turns a Conductor Controller's lifecycle callbacks into a replayable stream of
 * PresenterLifecycle events that presenters can bind to. On construction it seeds a BehaviorRelay
 * with the event that matches the controller's current state. It then registers a listener that
 * pushes each later callback into the same relay. bindToLifecycle wraps the hidden relay in a
 * PresenterLifecycleTransformer, so a subscriber that arrives late first gets the latest event.
 */
package com.obletix.navigation.conductor.lifecycle

import android.view.View
import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxrelay2.BehaviorRelay
import com.obletix.base.lifecycle.PresenterLifecycle
import com.obletix.base.lifecycle.rx.LifecycleTransformer
import com.obletix.base.lifecycle.rx.PresenterLifecycleTransformer
import io.reactivex.functions.Consumer

class ControllerLifecycle(controller: Controller) : PresenterLifecycle {
    /**
     * Holds only the most recent event, so a subscriber added after attach still sees ON_ATTACH at
     * once rather than nothing.
     */
    private val lifecycle: BehaviorRelay<PresenterLifecycle.Event> = BehaviorRelay.create()

    init {
        // Checks run from the furthest state back; an attached controller also has a view and an
        // activity, so ON_ATTACH must match before ON_CREATE_VIEW or ON_CONTEXT_AVAILABLE.
        when {
            controller.isDestroyed -> lifecycle.accept(PresenterLifecycle.Event.ON_DESTROY)
            controller.isBeingDestroyed -> lifecycle.accept(PresenterLifecycle.Event.ON_CONTEXT_UNAVAILABLE)
            controller.isAttached -> lifecycle.accept(PresenterLifecycle.Event.ON_ATTACH)
            controller.view != null -> lifecycle.accept(PresenterLifecycle.Event.ON_CREATE_VIEW)
            controller.activity != null -> lifecycle.accept(PresenterLifecycle.Event.ON_CONTEXT_AVAILABLE)
            else -> lifecycle.accept(PresenterLifecycle.Event.ON_CREATE)
        }
        // Added after seeding so the state snapshot reaches the relay before any event driven by a
        // callback.
        controller.addLifecycleListener(Listener(lifecycle))
    }

    override fun <T : Any> bindToLifecycle(): LifecycleTransformer<T> = PresenterLifecycleTransformer(lifecycle.hide())

    /**
     * Pre hooks report a step before the controller runs it, while loss of context and destroy are
     * reported only after they finish.
     */
    private class Listener(private val consumer: Consumer<PresenterLifecycle.Event>) : Controller.LifecycleListener() {
        override fun preContextAvailable(controller: Controller) {
            consumer.accept(PresenterLifecycle.Event.ON_CONTEXT_AVAILABLE)
        }

        override fun preCreateView(controller: Controller) {
            consumer.accept(PresenterLifecycle.Event.ON_CREATE_VIEW)
        }

        override fun preAttach(controller: Controller, view: View) {
            consumer.accept(PresenterLifecycle.Event.ON_ATTACH)
        }

        override fun preDetach(controller: Controller, view: View) {
            consumer.accept(PresenterLifecycle.Event.ON_DETACH)
        }

        override fun preDestroyView(controller: Controller, view: View) {
            consumer.accept(PresenterLifecycle.Event.ON_DESTROY_VIEW)
        }

        override fun postContextUnavailable(controller: Controller) {
            consumer.accept(PresenterLifecycle.Event.ON_CONTEXT_UNAVAILABLE)
        }

        override fun postDestroy(controller: Controller) {
            consumer.accept(PresenterLifecycle.Event.ON_DESTROY)
        }
    }
}
