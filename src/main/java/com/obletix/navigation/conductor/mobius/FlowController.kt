package com.obletix.navigation.conductor.mobius

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.bluelinelabs.conductor.Controller
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.android.MobiusAndroid
import com.spotify.mobius.rx2.RxMobius
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.navigation.conductor.delegate.DelegateEffect
import com.obletix.navigation.conductor.delegate.DelegateEventSource
import com.obletix.navigation.conductor.delegate.DelegateInit
import com.obletix.navigation.conductor.delegate.DelegateUpdate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Conductor controller that hosts a Mobius loop built from Flow-based init, update, effect and
 * event parts. It is also the LifecycleOwner handed to its FlowView, with its state set from the
 * controller callbacks below.
 */
abstract class FlowController<M, E : Any, F>(
    bundle: Bundle? = null
) : Controller(bundle), LifecycleOwner {

    private var model: M? = null
    private var controller: MobiusLoop.Controller<M, E>? = null

    private val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * One parent job for the view scopes, ended in onDestroy.
     */
    private val supervisor = SupervisorJob()

    abstract val layout: Int
    abstract val bundler: ModelBundler<M>

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        ((activity as? ActivityComponentHolder)?.component)?.let { component -> onComponentAvailable(component) }
    }

    private fun onComponentAvailable(component: ActivityComponent) {
        val loop = RxMobius.loop(
            DelegateUpdate(getUpdate()),
            DelegateEffect(getEffect(component), component.logService)
        )
            .init(DelegateInit(getInit()))
            .eventSource(DelegateEventSource(getEvents(component)))
            .logger(LogServiceLogger(component.logService))
        // A saved model takes precedence over the constructor args.
        controller = MobiusAndroid.controller(loop, model ?: bundler.extract(args))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = inflater.inflate(layout, container, false)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // The view is connected as it is created, before onAttach starts the loop. Mobius rejects
        // start without a connection.
        ((activity as? ActivityComponentHolder)?.component)?.let { component ->
            controller?.connect(
                FlowControllerView(
                    this,
                    component.logService,
                    getView(view),
                    CoroutineScope(Dispatchers.Main + supervisor)
                )
            )
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        controller?.start()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetach(view: View) {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        controller?.stop()
        super.onDetach(view)
    }

    override fun onDestroyView(view: View) {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        controller?.disconnect()
        super.onDestroyView(view)
    }

    override fun onContextUnavailable() {
        // The next onContextAvailable builds a new loop, seeded from the saved model.
        controller = null
        super.onContextUnavailable()
    }

    override fun onDestroy() {
        // A controller whose view was never created has no lifecycle to end.
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
        supervisor.cancel()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        controller?.model?.let {
            model = it
            bundler.bundle(outState, it)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        model = bundler.extract(savedInstanceState)
    }

    /**
     * By default the loop has no outside events, only those from the view and effects.
     */
    open fun getEvents(component: ActivityComponent): Flow<E> = emptyFlow()

    abstract fun getInit(): FlowInit<M, F>
    abstract fun getUpdate(): FlowUpdate<M, E, F>
    abstract fun getEffect(component: ActivityComponent): FlowEffect<F, E>
    abstract fun getView(view: View): FlowView<M, E>
}
