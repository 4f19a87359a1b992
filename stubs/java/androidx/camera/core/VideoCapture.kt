// Stand-in for androidx.camera.core.VideoCapture, the old CameraX video use case that the served CameraX 1.5.3 no longer has. Only the members the app calls; like the original, recording reports an error while the use case is not bound to a camera.
package androidx.camera.core

import android.net.Uri
import android.view.Surface
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import java.io.File
import java.util.concurrent.Executor

class VideoCapture private constructor(config: VideoCaptureConfig) : UseCase(config) {

    var targetRotation: Int = Surface.ROTATION_0

    private var recording: Pair<Executor, OnVideoSavedCallback>? = null

    fun startRecording(outputFileOptions: OutputFileOptions, executor: Executor, callback: OnVideoSavedCallback) {
        if (camera == null) {
            executor.execute { callback.onError(ERROR_INVALID_CAMERA, "Not bound to a Camera [$this]", null) }
            return
        }
        if (recording != null) {
            executor.execute { callback.onError(ERROR_RECORDING_IN_PROGRESS, "It is still in video recording!", null) }
            return
        }
        recording = executor to callback
    }

    fun stopRecording() {
        val (executor, callback) = recording ?: return
        recording = null
        executor.execute { callback.onError(ERROR_ENCODER, "Video encoder is not available", null) }
    }

    override fun getDefaultConfig(applyDefaultConfig: Boolean, factory: UseCaseConfigFactory): UseCaseConfig<*>? = null

    override fun getUseCaseConfigBuilder(config: Config): UseCaseConfig.Builder<*, *, *> =
        throw UnsupportedOperationException("VideoCapture has no config builder")

    interface OnVideoSavedCallback {
        fun onVideoSaved(outputFileResults: OutputFileResults)
        fun onError(videoCaptureError: Int, message: String, cause: Throwable?)
    }

    class OutputFileResults(val savedUri: Uri?)

    class OutputFileOptions private constructor(val file: File) {
        class Builder(private val file: File) {
            fun build() = OutputFileOptions(file)
        }
    }

    class Builder {
        fun build() = VideoCapture(VideoCaptureConfig(OptionsBundle.emptyBundle()))
    }

    private class VideoCaptureConfig(private val bundle: OptionsBundle) : UseCaseConfig<VideoCapture> {
        override fun getConfig(): Config = bundle
    }

    companion object {
        const val ERROR_ENCODER = 1
        const val ERROR_RECORDING_IN_PROGRESS = 3
        const val ERROR_INVALID_CAMERA = 5
    }
}
