/*
 * Runs the in-app video camera screen as a Mobius loop built from an id and a JSON-encoded
 * MediaScreenConfig kept in the controller's arguments. The init takes the activity's current
 * orientation and the config's instructions, while the update takes the orientation fixed in the
 * config. Effects run through a CameraVideoEffectBuilder that finds the camera view lazily and,
 * once a video is taken, hands the result to the target controller and pops this screen.
 * Orientation changes other than ANY come in as events, and backing out reports MediaResult.Empty.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.spotify.mobius.EventSource
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxEventSources
import com.obletix.camera.controls.VideoCamera
import com.obletix.camera.video.CameraVideoEffectBuilder
import com.obletix.camera.video.CameraVideoInit
import com.obletix.camera.video.CameraVideoUpdate
import com.obletix.camera.video.domain.Effect
import com.obletix.camera.video.domain.Event
import com.obletix.camera.video.domain.Model
import com.obletix.dependency.ActivityComponent
import com.obletix.media.MediaResult
import com.obletix.mobius.ScreenView
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.delegate.DelegateVideoCamera
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.ui.ScreenOrientation
import io.reactivex.ObservableTransformer
import kotlinx.serialization.json.Json

internal class CameraVideoController constructor(
    bundle: Bundle? = null
) : MobiusController<Model, Event, Effect>(
    bundle
), MediaResultListener {

    /**
     * Packs the id and the encoded config into the arguments bundle, so the bundle constructor can
     * rebuild the same screen later.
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

    private val id: Long get() = args.getLong("id")
    /**
     * Decoded again on every access; a missing "config" entry gives MediaScreenConfig.EMPTY.
     */
    private val config: MediaScreenConfig get() = args.getString("config")?.let { value ->
        Json.decodeFromString(MediaScreenConfig.serializer(), value)
    } ?: MediaScreenConfig.EMPTY

    override val layout: Int = R.layout.screen_camera_video

    override val isFullScreen = true

    /**
     * The model is saved and restored under this key, and Model() is the fallback when nothing is
     * stored.
     */
    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        key = "camera_video_model",
        serializer = Model.serializer(),
        default = Model()
    )

    override fun getInit(component: ActivityComponent): Init<Model, Effect> {
        return CameraVideoInit(
            orientation = component.activityInstance.orientation,
            instructions = config.instruction
        )
    }

    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> {
        return CameraVideoUpdate(config.orientation)
    }

    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> {
        // The camera delegate runs on each use and resolves the current view through getView; it
        // yields null while no view is attached or the view is not a VideoCamera. The
        // external-camera route reuses this screen's id, and a taken video is reported before the
        // screen pops.
        return CameraVideoEffectBuilder(
            camera = DelegateVideoCamera(
                delegate = {
                    view?.let(::getView) as? VideoCamera
                }
            ),
            log = component.logService,
            lifecycle = this,
            media = component.mediaStorage,
            navigator = component.navigator,
            permission = component.permissionManager,
            schedulers = component.schedulerPool,
            onGetExternal = {
                component.navigator.getExternalCameraVideo(id)
            },
            onVideoTaken = {
                onNewVideo(it)
                router.popCurrentController()
            }
        ).build()
    }

    override fun getEventSource(component: ActivityComponent): EventSource<Event> {
        // ANY is dropped, so only concrete orientations reach the update as OrientationChange
        // events.
        val orientation = component.activityConfiguration.onNewOrientation()
            .filter { value ->
                value != ScreenOrientation.ANY
            }
            .map<Event> { value ->
                Event.OrientationChange(value)
            }
        return RxEventSources.fromObservables(orientation)
    }

    override fun getView(view: View): ScreenView<Model, Event> {
        return view.findViewById(R.id.screen_camera_video)
    }

    /**
     * Tells the target the user left without a video before the default back handling runs.
     */
    override fun handleBack(): Boolean {
        onNewVideo(MediaResult.Empty)
        return super.handleBack()
    }

    /**
     * Does nothing when the target is null or does not implement MediaResultListener.
     */
    private fun onNewVideo(result: MediaResult) {
        (targetController as? MediaResultListener?)?.onNewResult(id, result)
    }

    /**
     * Forwards the incoming id unchanged, not this screen's own id, and then closes this screen
     * too.
     */
    override fun onNewResult(id: Long, result: MediaResult) {
        (targetController as? MediaResultListener?)?.onNewResult(id, result)
        router.popCurrentController()
    }
}
