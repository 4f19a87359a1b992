package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.spotify.mobius.EventSource
import com.spotify.mobius.rx2.RxEventSources
import com.obletix.barcode.Barcode
import com.obletix.barcode.BarcodeListener
import com.obletix.camera.barcode.CameraBarcodeEffectBuilder
import com.obletix.camera.barcode.CameraBarcodeInit
import com.obletix.camera.barcode.CameraBarcodeUpdate
import com.obletix.camera.barcode.domain.Effect
import com.obletix.camera.barcode.domain.Event
import com.obletix.camera.barcode.domain.Model
import com.obletix.camera.controls.ImageCamera
import com.obletix.dependency.ActivityComponent
import com.obletix.media.MediaResult
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.delegate.DelegateImageCamera
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.ui.ScreenOrientation

import io.reactivex.Observable

/**
 * Mobius screen that scans a barcode. A scanned code opens the product screen; the barcode that
 * comes back from it, or a photo taken instead, goes to the target under this screen's id.
 */
internal class CameraBarcodeController(
        bundle: Bundle? = null
) : MobiusController<Model, Event, Effect>(bundle), BarcodeListener, MediaResultListener {

    override val layout = R.layout.screen_camera_barcode
    override val bundler = SerializableModelBundler("camera_barcode_model", Model.serializer(), Model())
    override val isFullScreen = true

    private val id get() = args.getLong("id")

    constructor(id: Long) : this(
            Bundle().apply {
                putLong("id", id)
            }
    )

    override fun getInit(component: ActivityComponent) = CameraBarcodeInit(
            orientation = component.activityInstance.orientation
    )

    override fun getUpdate(component: ActivityComponent) = CameraBarcodeUpdate()

    override fun getEffect(component: ActivityComponent) = CameraBarcodeEffectBuilder(
            analytics = component.analytics,
            camera = DelegateImageCamera({
                view?.let {
                    getView(it)
                } as? ImageCamera
            }),
            lifecycle = this,
            log = component.logService,
            media = component.mediaStorage,
            navigator = component.navigator,
            permission = component.permissionManager,
            resolver = component.contentResolver,
            schedulers = component.schedulerPool,
            onGetExternal = { component.navigator.getExternalCameraImage(id) },
            onShowBarcode = { component.navigator.product(it) },
            onImageTaken = {
                onNewResult(MediaResult.Image(it))
                router.popCurrentController()
            }
    ).build()

    override fun getEventSource(component: ActivityComponent): EventSource<Event> {
        // ScreenOrientation.ANY is dropped, so the model only sees concrete orientations.
        val onOrientationChange: Observable<Event> = component.activityConfiguration
                .onNewOrientation()
                .filter { it != ScreenOrientation.ANY }
                .map { Event.OrientationChange(it) }
        return RxEventSources.fromObservables(onOrientationChange)
    }

    override fun getView(root: View): ScreenView<Model, Event> =
            root.findViewById<View>(R.id.screen_camera_barcode) as ScreenView<Model, Event>

    /**
     * Back sends MediaResult.Empty to an image target, then runs the default back handling.
     */
    override fun handleBack(): Boolean {
        onNewResult(MediaResult.Empty)
        return super.handleBack()
    }

    private fun onNewResult(result: MediaResult) {
        (targetController as? MediaResultListener)?.onNewResult(id, result)
    }

    /**
     * The barcode confirmed on the product screen goes to the target, then this screen closes.
     */
    override fun onNewValue(barcode: Barcode) {
        when (val target = targetController) {
            is BarcodeListener -> target.onNewValue(barcode)
            is MediaResultListener -> target.onNewResult(id, MediaResult.Barcode(barcode))
        }
        router.popCurrentController()
    }

    /**
     * A photo from a screen opened here is passed on to the target under the sender's id, then
     * this screen closes.
     */
    override fun onNewResult(id: Long, result: MediaResult) {
        (targetController as? MediaResultListener)?.onNewResult(id, result)
        router.popCurrentController()
    }
}
