/*
 * Runs a Mobius loop for a Compose screen inside a Conductor controller and serves as that
 * screen's LifecycleOwner. The loop is built when the context becomes available, seeded from a
 * saved model or else from the model the bundler reads from the arguments. The view is connected
 * when it is created, and the loop runs while the view is attached. The loop is disconnected along
 * with the view and dropped along with the context. Lifecycle states follow the same callbacks: up
 * to RESUMED on the way in, back down on the way out, and DESTROYED at the end.
 */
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
import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowTaskHandler
import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.navigation.conductor.delegate.DelegateEffect
import com.obletix.navigation.conductor.delegate.DelegateEventHandler
import com.obletix.navigation.conductor.delegate.DelegateInit
import com.obletix.navigation.conductor.delegate.DelegateUpdate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Conductor controller of a Compose screen: a Mobius loop of the screen's init, event handler and
 * task handler, drawn by the FlowComposeView that getView builds. The subclasses name their own
 * model, event and task types; the loop runs them as they are.
 */
@Suppress("UNCHECKED_CAST")
abstract class FlowComposeController(
    bundle: Bundle? = null
) : Controller(bundle), LifecycleOwner {

    /**
     * Holds the last saved or restored model. It outlives the loop, which is rebuilt after each
     * loss of context.
     */
    private var model: Any? = null
    /**
     * This is null before the context is available, after it is lost, or when the activity has no
     * component; every use of it is null-safe.
     */
    private var controller: MobiusLoop.Controller<Any?, Any>? = null

    private val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * One parent job for the view scopes, ended in onDestroy.
     */
    private val supervisor = SupervisorJob()

    /**
     * The unchecked casts below need each subclass's bundler, init, event handler, task handler
     * and view to agree on model, event and task types. A mismatch fails at run time, not at
     * compile time.
     */
    abstract val bundler: ModelBundler<*>
    abstract val init: FlowInit<*, *>
    abstract val eventHandler: FlowEventHandler<*, *, *>

    abstract fun getTaskHandler(component: ActivityComponent): FlowTaskHandler<*, *>
    abstract fun getView(context: Context): FlowComposeView<*, *, *>

    private val component: ActivityComponent?
        get() = (activity as? ActivityComponentHolder)?.component

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // If the activity offers no component, no loop is built and the later loop calls do
        // nothing.
        component?.let { component ->
            val loop = RxMobius.loop(
                DelegateUpdate(DelegateEventHandler(eventHandler as FlowEventHandler<Any?, Any, Any>)),
                DelegateEffect(getTaskHandler(component) as FlowTaskHandler<Any, Any>, component.logService)
            )
                .init(DelegateInit(init as FlowInit<Any?, Any>))
                .logger(LogServiceLogger(component.logService))
            // A saved model takes precedence over the constructor args.
            controller = MobiusAndroid.controller(loop, model ?: (bundler as ModelBundler<Any?>).extract(args))
        }
    }

    /**
     * A new view is made per call. Coroutines launched in each connection's scope are children of
     * supervisor, so onDestroy cancels them all.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = getView(container.context) as FlowComposeView<Any?, Any, *>
        // The lifecycle is CREATED before the view is connected and becomes STARTED only once it
        // is.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        component?.let { component ->
            controller?.connect(
                FlowControllerView(this, component.logService, view, CoroutineScope(Dispatchers.Main + supervisor))
            )
            // STARTED is reached only when a component exists; otherwise the lifecycle stays
            // CREATED until onAttach sets RESUMED.
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Starting needs the connection made in onCreateView. With no loop, this call only moves
        // the lifecycle to RESUMED.
        controller?.start()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetach(view: View) {
        // The lifecycle drops out of RESUMED before the loop stops.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        controller?.stop()
        super.onDetach(view)
    }

    override fun onDestroyView(view: View) {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // Disconnecting disposes the view connection, which cancels the view's event collection.
        controller?.disconnect()
        super.onDestroyView(view)
    }

    override fun onContextUnavailable() {
        // The next onContextAvailable builds a new loop, seeded from the saved model.
        controller = null
        super.onContextUnavailable()
    }

    override fun onDestroy() {
        // If no view was ever created, the lifecycle is still INITIALIZED and is left there rather
        // than set to DESTROYED.
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
        // Cancels any coroutines still running in a view scope.
        supervisor.cancel()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only a live loop's model is saved. The copy in the field seeds the loop that
        // onContextAvailable builds when the context returns.
        controller?.model?.let {
            model = it
            (bundler as ModelBundler<Any?>).bundle(outState, it)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The model is read here so that the next onContextAvailable starts the loop from it
        // instead of from the arguments.
        model = (bundler as ModelBundler<Any?>).extract(savedInstanceState)
    }
}
