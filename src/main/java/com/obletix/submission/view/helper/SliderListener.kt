package com.obletix.submission.view.helper

import android.widget.SeekBar

/**
 * Hands each new progress of a seek bar, moved by the user or set by code, to [onProgress].
 */
class SliderListener(private val onProgress: (Int) -> Unit) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = onProgress(progress)

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
