/*
 * Base Conductor controller that builds a model from the application component and a presenter
 * from the activity component, then wires the presenter to the inflated view. The model is made
 * when a context first becomes available and outlives view recreation. The presenter is made in
 * onCreateView and dropped in onDestroyView, so it exists only while a view does. A controller
 * that also implements OrientationAwareController gets its activity's requested orientation set on
 * resume, on entering transitions, and whenever its orientation stream emits. The coroutine scope
 * is cancelled in onDestroy.
 */
package com.obletix.navigation.conductor.lifecycle

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.jakewharton.rxbinding3.view.detaches
import com.obletix.base.architecture.PresenterView
import com.obletix.base.architecture.ScreenPresenter
import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.dependency.ApplicationComponent
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.rxjava.observer.RxObserver
import com.obletix.ui.ScreenOrientation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

abstract class LifecycleScreenController<M : Any, V : PresenterView<P>, P : ScreenPresenter<V>>(
    args: Bundle = Bundle.EMPTY
) : Controller(args), CoroutineScope by CoroutineScope(Dispatchers.Default) {
    abstract val layout: Int

    /**
     * Kept when the view is destroyed; it is rebuilt only while still null.
     */
    protected var model: M? = null
    protected var presenter: P? = null
        private set

    abstract fun onCreateModel(component: ApplicationComponent): M
    abstract fun onCreatePresenter(component: ActivityComponent, model: M): P

    open fun onViewCreated(view: View) = Unit

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)

        // If the application context is not an ApplicationComponentHolder, model stays null and no
        // presenter can be made later.
        if (model == null) {
            model = (applicationContext as? ApplicationComponentHolder)
                ?.component
                ?.let { onCreateModel(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = inflater.inflate(layout, container, false)
        view.setSaveFromParentEnabled(false)

        if (this is OrientationAwareController) {
            // The stream ends when the view detaches, so later emissions cannot change the
            // activity once this view is gone.
            onSetOrientation()
                .takeUntil(view.detaches())
                .doOnNext { setOrientation(it) }
                .subscribe(RxObserver())
        }
        // Null when the activity is not an ActivityComponentHolder or the model is missing; in
        // that case the view gets neither onCreate nor onTakeView.
        presenter = (activity as? ActivityComponentHolder)
            ?.component
            ?.let { component ->
                model?.let { model ->
                    onCreatePresenter(component, model)
                }
            }

        // The view receives the presenter before the presenter takes the view.
        presenter?.let { getView(view).onCreate(it) }
        presenter?.onTakeView(getView(view))

        onViewCreated(view)

        return view
    }

    @CallSuper
    override fun onDestroyView(view: View) {
        // The view is destroyed even when no presenter exists; clearing the presenter makes the
        // next onCreateView build a fresh one.
        getView(view).onDestroy()
        presenter?.onDropView()
        presenter = null
        super.onDestroyView(view)
    }

    @CallSuper
    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        adjustUI(activity)
    }

    @CallSuper
    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        // Only PUSH_ENTER and POP_ENTER reapply orientation, so the incoming screen sets it as it
        // appears, not the outgoing one.
        if (this is OrientationAwareController && (changeType == ControllerChangeType.PUSH_ENTER || changeType == ControllerChangeType.POP_ENTER)) {
            router.activity?.let { adjustUI(it) }
        }
        super.onChangeStarted(changeHandler, changeType)
    }

    @CallSuper
    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    /**
     * The presenter handles back first; the router's default runs only if it returns false or
     * there is no presenter.
     */
    override fun handleBack() = presenter?.onHandleBack() == true || super.handleBack()

    @Suppress("UNCHECKED_CAST")
    open fun getView(view: View): V = view as V

    private fun adjustUI(activity: Activity) {
        if (this is OrientationAwareController) {
            // LANDSCAPE and LANDSCAPE_REVERSE fall to else and leave the requested orientation
            // unchanged.
            when (screenOrientation) {
                ScreenOrientation.ANY -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                ScreenOrientation.PORTRAIT -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ScreenOrientation.PORTRAIT_REVERSE -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                else -> Unit
            }
        }
        // Runs for every controller, orientation aware or not, and replaces any other system UI
        // flags on the decor view.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    private fun setOrientation(orientation: ScreenOrientation) {
        // Does nothing when the router has no activity.
        router.activity?.let { activity ->
            when (orientation) {
                ScreenOrientation.ANY -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                ScreenOrientation.PORTRAIT -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ScreenOrientation.PORTRAIT_REVERSE -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                ScreenOrientation.LANDSCAPE, ScreenOrientation.LANDSCAPE_REVERSE -> Unit
            }
        }
    }
}
