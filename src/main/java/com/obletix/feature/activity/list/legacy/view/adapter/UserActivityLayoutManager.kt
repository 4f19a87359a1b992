/*
 * Vertical linear layout manager whose smooth scrolls bring the target item to the top of the list
 * at a fixed time per inch. A failure to start the scroll is logged and does not reach the caller.
 */
package com.obletix.feature.activity.list.legacy.view.adapter

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.obletix.log.Logger

internal class UserActivityLayoutManager(
    private val context: Context
) : LinearLayoutManager(
    context
) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val scroller = SmoothScroller(context).apply {
            targetPosition = position
        }
        // Any Throwable from starting the scroll, including one caused by a bad position, is
        // logged and swallowed.
        try {
            startSmoothScroll(scroller)
        } catch (e: Throwable) {
            Logger.e(e)
        }
    }

    private class SmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel equal 80 divided by densityDpi. At 160 dpi that is 0.5 ms per
            // pixel, so 1000 px takes about 500 ms.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }

        private companion object {
            const val MILLISECONDS_PER_INCH = 80f
        }
    }
}
