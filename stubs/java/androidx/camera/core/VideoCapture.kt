// Stand-in for androidx.camera.core.VideoCapture, the old CameraX video use case that the served CameraX 1.5.3 no longer has. Only the members the app calls, and those through which CameraX 1.5 binds a use case; like the original, recording reports an error while the use case is not bound to a camera. With no video encoder here, it records the frames of a camera that hands them out (the stand-in device camera, device.camera.Frames) as Motion-JPEG in an MP4 file.
package androidx.camera.core

import android.graphics.ImageFormat
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface
import androidx.camera.core.impl.AdapterCameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ImageInputConfig
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.MutableConfig
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.internal.TargetConfig
import device.camera.Frames
import device.camera.writeMp4
import java.io.File
import java.util.concurrent.Executor

class VideoCapture private constructor(config: VideoCaptureConfig) : UseCase(config) {

    /**
     * CameraX uses the target rotation as the orientation of the saved video; this stub only
     * stores it and never applies it.
     */
    var targetRotation: Int = Surface.ROTATION_0

    private var recording: Recording? = null
    private val handler = Handler(Looper.getMainLooper())

    private inner class Recording(val file: File, val executor: Executor, val callback: OnVideoSavedCallback, val source: Frames?) : Runnable {
        val frames = mutableListOf<ByteArray>()
        val start = System.currentTimeMillis()

        override fun run() {
            source?.let { frames.add(it.jpeg()) }
            handler.postDelayed(this, FRAME_MS)
        }
    }

    /**
     * Unlike CameraX, which encodes camera frames and audio with a media codec, this stub only
     * takes a JPEG every FRAME_MS (200 ms) from a camera that implements Frames and records no
     * sound; any other camera records nothing.
     */
    fun startRecording(outputFileOptions: OutputFileOptions, executor: Executor, callback: OnVideoSavedCallback) {
        if (camera == null) {
            executor.execute { callback.onError(ERROR_INVALID_CAMERA, "Not bound to a Camera [$this]", null) }
            return
        }
        if (recording != null) {
            executor.execute { callback.onError(ERROR_RECORDING_IN_PROGRESS, "It is still in video recording!", null) }
            return
        }
        val source = (camera as? AdapterCameraInternal)?.implementation ?: camera
        recording = Recording(outputFileOptions.file, executor, callback, source as? Frames).also { it.run() }
    }

    fun stopRecording() {
        val recording = recording ?: return
        this.recording = null
        handler.removeCallbacks(recording)
        val (executor, callback) = recording.executor to recording.callback
        // Where CameraX would save the file, this stub reports ERROR_ENCODER on stop whenever the
        // bound camera gave no frames.
        if (recording.source == null) {
            executor.execute { callback.onError(ERROR_ENCODER, "Video encoder is not available", null) }
            return
        }
        val duration = System.currentTimeMillis() - recording.start
        // As CameraX's encoder, the file is finished and reported saved a while after the recording stops.
        handler.postDelayed({
            runCatching { writeMp4(recording.file, recording.frames, duration) }
                .onSuccess { executor.execute { callback.onVideoSaved(OutputFileResults(Uri.fromFile(recording.file))) } }
                .onFailure { executor.execute { callback.onError(ERROR_FILE_IO, it.message ?: "", it) } }
        }, FINISH_MS)
    }

    /** The camera's defaults for a video stream, in the camera's own (private) format. */
    override fun getDefaultConfig(applyDefaultConfig: Boolean, factory: UseCaseConfigFactory): UseCaseConfig<*> =
        ConfigBuilder(MutableOptionsBundle.from(factory.getConfig(UseCaseConfigFactory.CaptureType.VIDEO_CAPTURE, 0) ?: OptionsBundle.emptyBundle()))
            .setCaptureType(UseCaseConfigFactory.CaptureType.VIDEO_CAPTURE)
            .apply { mutableConfig.insertOption(ImageInputConfig.OPTION_INPUT_FORMAT, ImageFormat.PRIVATE) }
            .useCaseConfig

    override fun getUseCaseConfigBuilder(config: Config): UseCaseConfig.Builder<*, *, *> = ConfigBuilder(MutableOptionsBundle.from(config))

    private class ConfigBuilder(private val options: MutableOptionsBundle) : UseCaseConfig.Builder<VideoCapture, VideoCaptureConfig, ConfigBuilder> {
        private fun <T> set(option: Config.Option<T>, value: T) = apply { options.insertOption(option, value) }
        override fun setDefaultSessionConfig(sessionConfig: SessionConfig) = set(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, sessionConfig)
        override fun setDefaultCaptureConfig(captureConfig: CaptureConfig) = set(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, captureConfig)
        override fun setSessionOptionUnpacker(optionUnpacker: SessionConfig.OptionUnpacker) = set(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, optionUnpacker)
        override fun setCaptureOptionUnpacker(optionUnpacker: CaptureConfig.OptionUnpacker) = set(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, optionUnpacker)
        override fun setSurfaceOccupancyPriority(priority: Int) = set(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, priority)
        override fun setZslDisabled(disabled: Boolean) = set(UseCaseConfig.OPTION_ZSL_DISABLED, disabled)
        override fun setHighResolutionDisabled(disabled: Boolean) = set(UseCaseConfig.OPTION_HIGH_RESOLUTION_DISABLED, disabled)
        override fun setCaptureType(captureType: UseCaseConfigFactory.CaptureType) = set(UseCaseConfig.OPTION_CAPTURE_TYPE, captureType)
        override fun setStreamUseCase(streamUseCase: StreamUseCase) = set(UseCaseConfig.OPTION_STREAM_USE_CASE, streamUseCase)
        override fun setTargetClass(targetClass: Class<VideoCapture>) = set(TargetConfig.OPTION_TARGET_CLASS, targetClass)
        override fun setTargetName(targetName: String) = set(TargetConfig.OPTION_TARGET_NAME, targetName)
        override fun getMutableConfig(): MutableConfig = options
        override fun getUseCaseConfig() = VideoCaptureConfig(OptionsBundle.from(options))
        override fun build() = VideoCapture(useCaseConfig)
    }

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

    private class VideoCaptureConfig(private val bundle: OptionsBundle) : UseCaseConfig<VideoCapture>, ImageOutputConfig {
        override fun getConfig(): Config = bundle
    }

    companion object {
        private const val FRAME_MS = 200L
        private const val FINISH_MS = 1000L
        const val ERROR_ENCODER = 1
        const val ERROR_FILE_IO = 4
        const val ERROR_RECORDING_IN_PROGRESS = 3
        const val ERROR_INVALID_CAMERA = 5
    }
}
