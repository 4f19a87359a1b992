/*
 * Turns camera-screen effects into events through a Mobius subtype effect handler. Init,
 * StartRecording and StopRecording each run as a suspend function wrapped in rxSingle, so each of
 * those effects yields exactly one Event. DeliverResult, NavigateBack and UseExternalCamera are
 * consumers run on the UI scheduler and emit nothing. Every camera call is moved onto the main
 * dispatcher, while the permission request and video-file creation happen before that switch.
 */
package com.obletix.camera.video

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import androidx.lifecycle.LifecycleOwner
import com.spotify.mobius.rx2.RxMobius
import com.obletix.camera.CameraError
import com.obletix.camera.CameraMode
import com.obletix.camera.controls.VideoCamera
import com.obletix.camera.video.domain.Effect
import com.obletix.camera.video.domain.Event
import com.obletix.log.LogService
import com.obletix.media.MediaResult
import com.obletix.navigation.Navigator
import com.obletix.permission.PermissionManager
import com.obletix.permission.RequestPermissionResult
import com.obletix.rxjava.SchedulerPool
import com.obletix.storage.MediaStorage
import com.obletix.ui.ScreenOrientation
import io.reactivex.ObservableTransformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle

class CameraVideoEffectBuilder(
    private val camera: VideoCamera,
    private val log: LogService,
    private val lifecycle: LifecycleOwner,
    private val media: MediaStorage,
    private val navigator: Navigator,
    private val permission: PermissionManager,
    private val schedulers: SchedulerPool,
    private val onGetExternal: () -> Unit,
    private val onVideoTaken: (MediaResult) -> Unit,
) {

    /**
     * flatMapSingle lets several effects of the same type run at once, so their events arrive in
     * completion order rather than request order.
     */
    fun build(): ObservableTransformer<Effect, Event> = RxMobius.subtypeEffectHandler<Effect, Event>()
        .addTransformer(Effect.Init::class.java) { effects ->
            effects
                .flatMapSingle {
                    rxSingle {
                        onInit()
                    }
                }
        }
        .addConsumer(Effect.DeliverResult::class.java, { onVideoTaken(it.result) }, schedulers.ui)
        .addConsumer(Effect.NavigateBack::class.java, { navigator.pop() }, schedulers.ui)
        .addTransformer(Effect.StartRecording::class.java) { effects ->
            effects.flatMapSingle {
                rxSingle {
                    onStartRecording(it.orientation)
                }
            }
        }
        .addTransformer(Effect.StopRecording::class.java) { effects ->
            effects.flatMapSingle {
                rxSingle {
                    stopRecording()
                }
            }
        }
        .addConsumer(Effect.UseExternalCamera::class.java, { onGetExternal() }, schedulers.ui)
        .build()

    private suspend fun onInit(): Event {
        val initPermission = permission.request(listOf(CAMERA, RECORD_AUDIO))

        // Any result other than Granted ends here with a permission error, and the camera is never
        // initialised.
        return if (initPermission != RequestPermissionResult.Granted) Event.Error(CameraError.Permission) else {
            withContext(Dispatchers.Main) {
                val initCamera = camera.init(CameraMode.Video, lifecycle)
                // The first lambda turns a failed init into an error event carrying the camera's
                // own error; the second reports InitComplete.
                initCamera.fold(
                    {
                        Event.Error(it)
                    },
                    {
                        Event.InitComplete
                    }
                )
            }
        }
    }

    private suspend fun onStartRecording(orientation: ScreenOrientation): Event =
        try {
            // The file is created before switching to the main dispatcher, so a failure while
            // creating it is caught below and recording never starts.
            val file = media.newVideoFile()
            withContext(Dispatchers.Main) {
                camera.startRecording(orientation, file)
            }
            Event.RecordingStarted
        } catch (error: Throwable) {
            log.error(error)
            // Every throwable is logged and becomes an Unknown error with its message, which may
            // be null, so no exception ends the event stream.
            Event.Error(CameraError.Unknown(error.message))
        }

    private suspend fun stopRecording(): Event =
        try {
            // Stopping runs on the main dispatcher like the other camera calls, and its failures
            // are reported the same way as in onStartRecording.
            withContext(Dispatchers.Main) {
                camera.stopRecording()
            }
            Event.RecordingStopped
        } catch (error: Throwable) {
            log.error(error)
            Event.Error(CameraError.Unknown(error.message))
        }
}
