/*
 * Builds a Mobius loop for a feature screen out of the update, init, effect and event flows that
 * subclasses supply, wrapping each in a delegate adapter, and runs its controller through the
 * screen callbacks. onCreate builds the loop and controller, onViewCreated connects a view on a
 * main-thread scope, onAttach and onDetach start and stop it, onDestroyView disconnects it and
 * onDestroy drops it. The model saved in onSaveInstanceState, or read in onRestoreInstanceState,
 * is kept in a field. A later onCreate then starts from that model instead of the arguments
 * bundle.
 */
package com.obletix.navigation.conductor.mobius

import android.os.Bundle
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.android.MobiusAndroid
import com.spotify.mobius.rx2.RxMobius
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.navigation.conductor.delegate.DelegateEffect
import com.obletix.navigation.conductor.delegate.DelegateEventSource
import com.obletix.navigation.conductor.delegate.DelegateInit
import com.obletix.navigation.conductor.delegate.DelegateUpdate
import com.obletix.navigation.conductor.feature.FeatureScreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

abstract class FlowFeatureScreen<M, E : Any, F>(
    private val lifecycle: LifecycleOwner
) : FeatureScreen {

    /**
     * Last saved or restored model; when set, onCreate uses it instead of the arguments.
     */
    private var model: M? = null
    private var controller: MobiusLoop.Controller<M, E>? = null
    /**
     * Parent job shared by every view scope made in onViewCreated, so one failing child coroutine
     * does not cancel the others.
     */
    private val supervisor = SupervisorJob()

    override fun onCreate(args: Bundle, component: ActivityComponent) {
        val logService = component.logService
        val loop = RxMobius.loop(
            DelegateUpdate(update),
            DelegateEffect(
                delegate = getEffect(component),
                log = logService
            )
        )
            .init(DelegateInit(init))
            .eventSource(
                DelegateEventSource(
                    delegate = getEvents(component)
                )
            )
            .logger(LogServiceLogger(logService))
        // Example: after onRestoreInstanceState, model holds the extracted state and args are
        // ignored; on a first creation model is null, so the arguments decide.
        val initial = model ?: bundler.extract(args)
        controller = MobiusAndroid.controller(loop, initial)
    }

    override fun onViewCreated(view: View, component: ActivityComponent) {
        // Does nothing before onCreate; the connect must come before onAttach, since a Mobius
        // controller will not start while disconnected.
        controller?.connect(
            FlowControllerView(
                lifecycle,
                component.logService,
                getView(view),
                CoroutineScope(Dispatchers.Main + supervisor)
            )
        )
    }

    override fun onAttach() {
        controller?.start()
    }

    override fun onDetach() {
        controller?.stop()
    }

    override fun onDestroyView() {
        controller?.disconnect()
    }

    override fun onDestroy() {
        controller = null
    }

    override fun onSaveInstanceState(state: Bundle) {
        // After onDestroy the controller is null, so nothing is saved and the cached model stays
        // as it was.
        controller?.model?.let { current ->
            this.model = current
            bundler.bundle(state, current)
        }
    }

    override fun onRestoreInstanceState(state: Bundle) {
        model = bundler.extract(state)
    }

    /**
     * Default supplies no outside events; the loop then reacts only to view input and effects.
     */
    open fun getEvents(component: ActivityComponent): Flow<E> = emptyFlow()

    abstract fun getView(view: View): FlowView<M, E>
    abstract val bundler: ModelBundler<M>
    abstract fun getEffect(component: ActivityComponent): FlowEffect<F, E>
    abstract val init: FlowInit<M, F>
    abstract val update: FlowUpdate<M, E, F>
}
