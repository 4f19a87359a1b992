/*
 * Runs the full-screen photo camera and reports its outcome to the target controller through
 * MediaResultListener. The args hold an id and a JSON-encoded MediaScreenConfig, which init and
 * update both read. The effect handler reaches the camera through the current view, and
 * orientation changes arrive as events. A taken image or a relayed result is reported and then
 * pops this screen; back reports Empty.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.spotify.mobius.EventSource
import com.spotify.mobius.rx2.RxEventSources
import com.obletix.camera.controls.ImageCamera
import com.obletix.camera.photo.CameraPhotoEffectBuilder
import com.obletix.camera.photo.CameraPhotoInit
import com.obletix.camera.photo.CameraPhotoUpdate
import com.obletix.camera.photo.domain.Effect
import com.obletix.camera.photo.domain.Event
import com.obletix.camera.photo.domain.Model
import com.obletix.dependency.ActivityComponent
import com.obletix.media.MediaResult
import com.obletix.mobius.ScreenView
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.delegate.DelegateImageCamera
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.ui.ScreenOrientation

import io.reactivex.Observable

import kotlinx.serialization.json.Json

internal class CameraPhotoController(
        bundle: Bundle? = null
) : MobiusController<Model, Event, Effect>(bundle), MediaResultListener {

    override val layout = R.layout.screen_camera_photo
    override val bundler = SerializableModelBundler("camera_photo_model", Model.serializer(), Model())
    override val isFullScreen = true

    /**
     * Written by the secondary constructor; a bundle without this key yields 0.
     */
    val id get() = args.getLong("id")

    /**
     * Decoded anew on each access; a missing string gives MediaScreenConfig.EMPTY, and malformed
     * JSON throws.
     */
    private val config: MediaScreenConfig get() {
        return args.getString("config")?.let {
            Json.decodeFromString(MediaScreenConfig.serializer(), it)
        } ?: MediaScreenConfig.EMPTY
    }

    /**
     * Packs id and config into the args bundle that the getters read back.
     */
    constructor(
            id: Long,
            config: MediaScreenConfig
    ) : this(
            Bundle().apply {
                putLong("id", id)
                putString("config", Json.encodeToString(MediaScreenConfig.serializer(), config))
            }
    )

    override fun getInit(component: ActivityComponent) = CameraPhotoInit(
            orientation = component.activityInstance.orientation,
            config = config
    )

    override fun getUpdate(component: ActivityComponent) = CameraPhotoUpdate(
            config = config,
            log = component.logService
    )

    /**
     * onGetExternal requests an external camera image for this screen's id; onImageTaken reports
     * the image to the target before popping.
     */
    override fun getEffect(component: ActivityComponent) = CameraPhotoEffectBuilder(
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
            onImageTaken = {
                onNewImage(it)
                router.popCurrentController()
            }
    ).build()

    override fun getEventSource(component: ActivityComponent): EventSource<Event> {
        // ANY is dropped, so only concrete orientations become OrientationChange events.
        val onOrientationChange: Observable<Event> = component.activityConfiguration
                .onNewOrientation()
                .filter { it != ScreenOrientation.ANY }
                .map { Event.OrientationChange(it) }
        return RxEventSources.fromObservables(onOrientationChange)
    }

    override fun getView(view: View): ScreenView<Model, Event> =
            view.findViewById<View>(R.id.screen_camera_photo) as ScreenView<Model, Event>

    /**
     * Back still answers the target, with MediaResult.Empty, before the default handling runs.
     */
    override fun handleBack(): Boolean {
        onNewImage(MediaResult.Empty)
        return super.handleBack()
    }

    private fun onNewImage(result: MediaResult) {
        (targetController as? MediaResultListener)?.onNewResult(id, result)
    }

    /**
     * Forwards a result from another controller using the incoming id, not this screen's own, then
     * pops this screen.
     */
    override fun onNewResult(id: Long, result: MediaResult) {
        (targetController as? MediaResultListener)?.onNewResult(id, result)

        router.popCurrentController()
    }

}
