/*
 * Lays the graph out horizontally in reverse order. Smooth scrolling is replaced with a slower
 * scroller that snaps the target to the start edge.
 */
package com.obletix.feature.activity.list.legacy.view.adapter

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class GraphLayoutManager(private val context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, true) {

  override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
    // targetPosition must be set before startSmoothScroll so the scroller knows where to stop.
    val scroller = SmoothScroller(context).apply { targetPosition = position }
    startSmoothScroll(scroller)
  }

  private class SmoothScroller(context: Context) : LinearSmoothScroller(context) {
    /**
     * Spends 80 ms per inch of scroll. At 480 dpi that is about 0.167 ms per pixel, so 1000 px
     * take about 167 ms.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
      80f / displayMetrics.densityDpi
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    /**
     * On both axes, the target's left or top edge is aligned with the RecyclerView's padded edge.
     */
    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
  }

}
