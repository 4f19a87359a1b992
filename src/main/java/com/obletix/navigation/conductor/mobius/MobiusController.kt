/*
 * Conductor controller that hosts a Mobius loop and also serves as its own CoroutineScope and
 * LifecycleOwner. The loop is built once the hosting activity's component can be reached in
 * onContextAvailable. The view is inflated and connected in onCreateView, the loop starts on
 * attach and stops on detach, and it is disconnected in onDestroyView and dropped in
 * onContextUnavailable. The lifecycle registry moves to STARTED on connect, RESUMED on attach,
 * CREATED on save and DESTROYED on destroy. Screen orientation and system-UI flags are reapplied
 * whenever the activity resumes or this screen enters by push or pop. By default the loop has
 * empty init, update and effects and reads its events from the events relay.
 */
package com.obletix.navigation.conductor.mobius

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.spotify.mobius.EventSource
import com.spotify.mobius.Init
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.Update
import com.spotify.mobius.android.MobiusAndroid
import com.spotify.mobius.rx2.RxEventSources
import com.spotify.mobius.rx2.RxMobius
import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.log.Logger
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.mobius.empty.EmptyEffects
import com.obletix.navigation.conductor.mobius.empty.EmptyInit
import com.obletix.navigation.conductor.mobius.empty.EmptyUpdate
import com.obletix.rxjava.relay.PendingRelay
import com.obletix.ui.ScreenOrientation

import io.reactivex.ObservableTransformer

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class MobiusController<M, E, F>(
    bundle: Bundle? = null
) : Controller(bundle), CoroutineScope, LifecycleOwner {

    /**
     * Model kept from save or restore; preferred over args when the loop is rebuilt.
     */
    private var model: M? = null
    private var controller: MobiusLoop.Controller<M, E>? = null

    /**
     * When true, adjustUI hides the status and navigation bars in immersive mode; otherwise only
     * the stable-layout flag is set.
     */
    protected open val isFullScreen = false
    private val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }

    private val supervisor = SupervisorJob()
    /**
     * Coroutines launched from this controller run on the Default dispatcher under the supervisor,
     * so a failing child does not cancel its siblings; onDestroy ends them.
     */
    override val coroutineContext: CoroutineContext = CoroutineScope(Dispatchers.Default + supervisor).coroutineContext
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * Events pushed here by subclasses feed the default event source; the relay is cleared on
     * every detach.
     */
    protected val events: PendingRelay<E> = PendingRelay()
    protected open val orientation: ScreenOrientation = ScreenOrientation.PORTRAIT

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        ((activity as? ActivityComponentHolder)?.component)?.let { component -> onComponentAvailable(component) }
    }

    open fun onComponentAvailable(component: ActivityComponent) {
        val init = getInit(component)
        val update = getUpdate(component)
        val effect = getEffect(component)
        val eventSource = getEventSource(component)
        val loop = RxMobius.loop(update, effect)
            .init(init)
            .eventSource(eventSource)
            .logger(LogServiceLogger(component.logService))
        // Example: after a restore the model field holds the extracted state; on a first creation
        // it is null and the arguments supply the model.
        controller = MobiusAndroid.controller(
            loop,
            model ?: bundler.extract(args)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = inflater.inflate(layout, container, false)
        // Connecting here, before onAttach, keeps the Mobius order of connect before start.
        onConnectView(getView(view))
        return view
    }

    open fun onConnectView(view: ScreenView<M, E>) {
        ((activity as? ActivityComponentHolder)?.component)?.let { component ->
            controller?.connect(MobiusControllerView(view, component.schedulerPool))
            // The lifecycle reaches STARTED only when a component and connection exist.
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        controller?.start()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetach(view: View) {
        controller?.stop()
        // Clears the events relay while the loop is stopped.
        events.clear()
        super.onDetach(view)
    }

    override fun onDestroyView(view: View) {
        controller?.disconnect()
        super.onDestroyView(view)
    }

    override fun onDestroy() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        // Completing the supervisor and cancelling the scope end the coroutines launched from
        // here; any exception is logged so super.onDestroy still runs.
        try {
            supervisor.complete()
            cancel()
        } catch (ex: Throwable) {
            Logger.e(ex)
        }
        super.onDestroy()
    }

    override fun onContextUnavailable() {
        // The next onContextAvailable builds a fresh controller from the cached model.
        controller = null
        super.onContextUnavailable()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The lifecycle falls back to CREATED whenever state is saved.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        controller?.model?.let {
            model = it
            bundler.bundle(outState, it)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        model = bundler.extract(savedInstanceState)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        adjustUI(activity)
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        when (changeType) {
            // Only a screen that enters, by push or by being revealed by a pop, reapplies its
            // settings; exits leave the activity unchanged.
            ControllerChangeType.PUSH_ENTER, ControllerChangeType.POP_ENTER -> router.activity?.let { adjustUI(it) }
            else -> Unit
        }
        super.onChangeStarted(changeHandler, changeType)
    }

    private fun adjustUI(activity: Activity) {
        // Any other ScreenOrientation value leaves requestedOrientation as it is.
        when (orientation) {
            ScreenOrientation.PORTRAIT_REVERSE ->
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            ScreenOrientation.PORTRAIT ->
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            ScreenOrientation.ANY ->
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            else -> Unit
        }
        if (isFullScreen) {
            activity.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE
        } else {
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    open fun getInit(component: ActivityComponent): Init<M, F> = EmptyInit<M, F>()

    open fun getUpdate(component: ActivityComponent): Update<M, E, F> = EmptyUpdate<M, E, F>()

    open fun getEffect(component: ActivityComponent): ObservableTransformer<F, E> = EmptyEffects()

    /**
     * Default event source reads whatever is pushed into the events relay.
     */
    open fun getEventSource(component: ActivityComponent): EventSource<E> = RxEventSources.fromObservables(events)

    abstract val layout: Int
    abstract fun getView(root: View): ScreenView<M, E>
    abstract val bundler: ModelBundler<M>
}
