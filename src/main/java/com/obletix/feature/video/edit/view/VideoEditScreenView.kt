/*
 * Plays one video path given by the presenter and forwards close and replace taps back to it.
 * onCreate wires click streams that end when this view detaches. display loads the path, moves to
 * the start and hands the VideoView to the seek bar view, which polls it. The play button is
 * hidden during playback and shown again when the video completes.
 */
package com.obletix.feature.video.edit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.obletix.feature.video.edit.R
import com.obletix.feature.video.edit.VideoEditScreen
import com.obletix.rxjava.observer.RxObserver
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.visible

/**
 * The VideoEditScreenView class provides the view components for the video edit screen
 */
class VideoEditScreenView
    @JvmOverloads
    constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr), VideoEditScreen.View {

    private val viewContent: VideoView by bindView(R.id.screen_replace_video_content)
    private val viewClose: View by bindView(R.id.screen_replace_video_close)
    private val viewPlay: View by bindView(R.id.screen_replace_video_play)
    private val viewReplace: View by bindView(R.id.screen_replace_video_replace)
    private val viewSeekBar: VideoSeekBarView by bindView(R.id.screen_replace_video_seek_bar)

    override fun onCreate(presenter: VideoEditScreen.Presenter) {
        viewClose.clicks()
                .takeUntil(detaches())
                .doOnNext {
                    // Disabled before the presenter call so a second tap cannot call onExit again.
                    // Nothing here enables it again.
                    viewClose.isEnabled = false
                    presenter.onExit()
                }
                .subscribe(RxObserver())

        viewPlay.clicks()
                .takeUntil(detaches())
                .doOnNext {
                    // Hidden while playing; the completion listener below shows it again.
                    viewPlay.gone()
                    viewContent.start()
                }
                .subscribe(RxObserver())

        viewReplace.clicks()
                .takeUntil(detaches())
                .doOnNext {
                    viewReplace.isEnabled = false
                    // Like close, the button stays disabled after the first tap, so onReplace runs
                    // at most once per subscription.
                    presenter.onReplace()
                }
                .subscribe(RxObserver())

        viewContent.setOnCompletionListener {
            // Returns to 1 ms and shows the play button, so the user can replay from the start.
            viewContent.seekTo(1)
            viewPlay.visible()
        }
    }

    override fun display(url: String) {
        viewContent.setVideoPath(url)
        viewContent.seekTo(1)
        // From here on the seek bar polls duration and position from this same VideoView.
        viewSeekBar.bind(viewContent)
    }

    override fun onDestroy() = Unit
}
