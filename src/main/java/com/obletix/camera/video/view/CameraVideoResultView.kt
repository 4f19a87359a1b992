/*
 * Plays back a recorded video for review and offers retake and submit buttons. init inflates the
 * layout and binds a player to the PlayerView. render disables both buttons while in progress and,
 * for a Video result, prepares a progressive media source from its uri. onDestroy releases the
 * player.
 */
package com.obletix.camera.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.jakewharton.rxbinding3.view.clicks
import com.obletix.feature.camera.video.R
import com.obletix.media.MediaResult
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.bindView
import io.reactivex.Observable

class CameraVideoResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewResult: PlayerView by bindView(R.id.view_camera_video_result_output)
    private val viewRetake: TextView by bindView(R.id.view_camera_video_result_retake)
    private val viewSubmit: ImageView by bindView(R.id.view_camera_video_result_submit)

    private val player: SimpleExoPlayer by lazy {
        SimpleExoPlayer.Builder(context).build()
    }

    private val factory: DefaultDataSourceFactory by lazy {
        DefaultDataSourceFactory(context, Util.getUserAgent(context, context.packageName))
    }

    init {
        val inflator = LayoutInflater.from(context)
        inflator.inflate(R.layout.view_camera_video_result, this, true)
        // Reading player here forces the lazy builder to run during construction, so the player
        // exists as soon as the view does.
        viewResult.player = player
    }

    /**
     * This is the raw click stream, and the caller maps it to its own events.
     */
    fun onRetakeClick(): Observable<Unit> {
        return viewRetake.clicks()
    }

    fun onSubmitClick(): Observable<Unit> {
        return viewSubmit.clicks()
    }

    fun render(model: Model) {
        viewSubmit.isEnabled = !model.isInProgress
        viewRetake.isEnabled = !model.isInProgress

        // Results other than Video leave the player untouched. Each render with a Video result
        // builds a new source and calls prepare again.
        if (model.result is MediaResult.Video) {
            val source = ProgressiveMediaSource.Factory(factory)
                .createMediaSource(model.result.uri)
            player.prepare(source)
        }
    }

    /**
     * Frees the player created in init. Call this once, when the view is discarded.
     */
    fun onDestroy() {
        player.release()
    }

    data class Model(
        val isInProgress: Boolean,
        val result: MediaResult,
        val orientation: ScreenOrientation,
    )
}
