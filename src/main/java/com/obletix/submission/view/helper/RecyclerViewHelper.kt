/*
 * Finds the last adapter item shown in a RecyclerView and how much of it is visible.
 * getLastVisibleItem passes the last attached child index to getItem, which scans back to index 0.
 * getItem measures each child's decorated bounds along the scroll axis against the padded
 * viewport. Position.EMPTY means no match.
 */
package com.obletix.submission.view.helper

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

class RecyclerViewHelper(private val view: RecyclerView) {

    fun getLastVisibleItem(): Position {
        // With no layout manager or no children this is -1, and getItem returns EMPTY.
        val position = (view.layoutManager?.childCount ?: 0) - 1
        return getItem(position, 0, false)
    }

    // Walks the children from `from` to `to` and returns the first one inside the padded bounds.
    private fun getItem(from: Int, to: Int, fullyVisible: Boolean): Position {
        val manager = view.layoutManager ?: return Position.EMPTY
        // Vertical is checked first, so a manager that scrolls both ways is measured vertically.
        // One that scrolls neither way gives EMPTY.
        val helper = if (manager.canScrollVertically()) {
            OrientationHelper.createVerticalHelper(manager)
        } else if (manager.canScrollHorizontally()) {
            OrientationHelper.createHorizontalHelper(manager)
        } else {
            return Position.EMPTY
        }
        if (from < 0) return Position.EMPTY
        val start = helper.startAfterPadding
        val end = helper.endAfterPadding
        for (child in getRange(manager, from, to)) {
            val childStart = helper.getDecoratedStart(child)
            val childEnd = helper.getDecoratedEnd(child)
            // The comparisons are strict, so a child that only touches the padded edge counts as
            // not visible.
            if (childStart < end && childEnd > start) {
                if (!fullyVisible) {
                    // Fraction of the child that lies within the visible area
                    val percentage = (min(end, childEnd) - max(start, childStart)).toFloat() / (childEnd - childStart)
                    // Example: viewport 0..1000 and child 900..1100 give (1000 − 900) / 200 = 0.5.
                    return Position(view.getChildAdapterPosition(child), percentage)
                }
                // In fullyVisible mode a partly shown child is skipped and the scan goes on.
                if (start <= childStart && end >= childEnd) {
                    return Position(view.getChildAdapterPosition(child), 1f)
                }
            }
        }
        return Position.EMPTY
    }

    private fun getRange(manager: RecyclerView.LayoutManager, from: Int, to: Int): List<View> {
        return when {
            // Runs in either direction, ending at `to`. mapNotNull drops indexes that have no
            // child.
            from < to -> (from..to).mapNotNull { manager.getChildAt(it) }
            from > to -> (from downTo to).mapNotNull { manager.getChildAt(it) }
            else -> listOfNotNull(manager.getChildAt(from))
        }
    }

    data class Position(
        val position: Int,
        val percentage: Float
    ) {
        companion object {
            val EMPTY = Position(RecyclerView.NO_POSITION, 0f)
        }
    }
}
