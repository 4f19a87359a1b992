package com.obletix.submission.view.helper

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Takes the drags of a list that sits inside the answering screen, so that only its taps reach the options.
 */
class InterceptMoveListener : RecyclerView.SimpleOnItemTouchListener() {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = e.actionMasked == MotionEvent.ACTION_MOVE
}
