/*
 * Shows a read-only seek bar with elapsed and total time for a VideoView by polling it. bind
 * starts two 25 ms interval streams, one for duration and one for current position. Each stream
 * drops negative readings and repeated values, then updates the widgets on the main thread. Both
 * streams stop when either this view or the bound VideoView detaches.
 */
package com.obletix.feature.video.edit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.detaches
import com.obletix.feature.video.edit.R
import com.obletix.rxjava.observer.RxObserver
import com.obletix.ui.bindView
import com.obletix.ui.visible
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class VideoSeekBarView
    @JvmOverloads
    constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewCurrent: TextView by bindView(R.id.view_video_seek_bar_current_time)
    private val viewTotal: TextView by bindView(R.id.view_video_seek_bar_total_time)
    private val viewSeekBar: SeekBar by bindView(R.id.view_video_seek_bar_seek_bar)

    init {
        LinearLayout.inflate(context, R.layout.view_video_seek_bar, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Consuming every touch stops the user from dragging the bar, so it only reflects
        // playback.
        viewSeekBar.setOnTouchListener { _, _ -> true }
    }

    fun bind(view: VideoView) {
        //Anything emitted from either of these two Observables will cause the updates from progress and duration to cease
        val detach = Observable.ambArray(detaches(), view.detaches())

        Observable.interval(25, TimeUnit.MILLISECONDS)
                .takeUntil(detach)
                .map { view.duration }
                .filter { it >= 0 }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    viewSeekBar.visible()
                    viewSeekBar.max = it
                    // Converts milliseconds to mm:ss. For example, 125000 gives 125 s, shown as
                    // 02:05. Minutes are not capped at 59.
                    viewTotal.text = String.format("%02d:%02d", (it / 1000 / 60), ((it / 1000) % 60))
                }
                .subscribe(RxObserver())

        Observable.interval(25, TimeUnit.MILLISECONDS)
                .takeUntil(detach)
                .map { view.currentPosition }
                .filter { it >= 0 }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Progress uses the same millisecond unit as max, so the bar fills in
                    // proportion to elapsed time.
                    viewSeekBar.progress = it
                    viewCurrent.text = String.format("%02d:%02d", (it / 1000 / 60), ((it / 1000) % 60))
                }
                .subscribe(RxObserver())
    }
}
