/*
 * Plays the presenter's video in a player view and forwards close clicks to the presenter.
 * onCreate builds an ExoPlayer, attaches it and prepares a progressive source from the URI.
 * onDestroy releases and detaches that player, so it only has work to do after onCreate.
 */
package com.obletix.video.preview.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.obletix.base.architecture.PresenterView
import com.obletix.feature.video.preview.R
import com.obletix.ui.bindView
import com.obletix.video.preview.VideoPreviewScreen

class VideoPreviewScreenView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), PresenterView<VideoPreviewScreen.Presenter> {

    private val viewVideo by bindView<PlayerView>(R.id.video_details_screen_video)
    private val viewClose by bindView<View>(R.id.video_details_screen_close)

    override fun onCreate(presenter: VideoPreviewScreen.Presenter) {
        viewClose.setOnClickListener {
            presenter.onCloseClicked()
        }

        // A new player is built on each onCreate call, and only onDestroy releases it.
        val player = SimpleExoPlayer.Builder(context).build()
        viewVideo.player = player

        val factory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "Obletix"))
        // The URI string is parsed and wrapped in a progressive source, which reads single-file
        // media.
        val source = ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(Uri.parse(presenter.video)))

        player.prepare(source)
    }

    override fun onDestroy() {
        (viewVideo.player as? SimpleExoPlayer)?.release()
        // Clearing the reference keeps the view from holding a released player.
        viewVideo.player = null
    }
}
