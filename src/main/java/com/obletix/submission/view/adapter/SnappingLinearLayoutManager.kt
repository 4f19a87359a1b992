/*
 * Lays out items in a linear list whose smooth scrolls stop with the target item's top edge at the
 * top of the list. The scroll speed is a fixed time per inch of travel. A single scroller is
 * created lazily and reused for every request.
 */
package com.obletix.submission.view.adapter

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

internal class SnappingLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    /**
     * Reused for every request; its targetPosition is overwritten before each start.
     */
    private val scroller: RecyclerView.SmoothScroller by lazy { TopSnappedSmoothScroller(context) }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    internal class TopSnappedSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * SNAP_TO_START aligns the target's top with the list's top, even when the target is
         * already partly visible.
         */
        override fun getVerticalSnapPreference() = SNAP_TO_START
        /**
         * Gives 25 ms per inch on any density. At 420 dpi that is about 0.06 ms per pixel, so a
         * 1000 px scroll takes about 60 ms.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = 25F / displayMetrics.densityDpi
    }
}
