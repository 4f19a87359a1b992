/*
 * Draws one month's column of a line chart: a vertical marker and a dot at this month's height. It
 * also draws connector lines and a gradient fill that reach half an entry past each side, towards
 * the neighbouring months. bind turns the payouts of a GraphMonth into y coordinates with
 * getYCoordinates and builds the fill Path through drawPreviousPath and then drawNextPath. It
 * stores the current, previous and next heights, which onDraw reads. All positions come from
 * viewWidth and viewHeight, taken from dimension resources, not from the measured size.
 */
package com.obletix.feature.activity.list.legacy.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.View

import com.obletix.feature.activity.list.legacy.R
import com.obletix.feature.activity.list.legacy.domain.data.GraphMonth
import com.obletix.log.Logger
import com.obletix.payment.Payout

import java.math.BigDecimal

class GraphChartView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val paintBackground: Paint
    private val paintLine: Paint
    private val paintMarker: Paint
    private val graphPoint: PointDrawable
    private val graphCenter: PointDrawable

    private var current: Float = getYCoordinates(Payout.EMPTY, Payout.EMPTY)

    /**
     * Width and height come from resources rather than from measurement, so every x and y used by
     * the path, lines and marker is fixed by these two dimensions.
     */
    private val viewWidth: Int = resources.getDimensionPixelSize(R.dimen.activity_list_graph_entry_width)
    private val viewHeight: Int = resources.getDimensionPixelSize(R.dimen.activity_list_graph_entry_height)
    /**
     * The top and bottom fifth stay free, so values are plotted in the middle three fifths; with
     * viewHeight 100, viewMargin is 20 and viewEffectiveHeight is 60.
     */
    private val viewMargin: Int = viewHeight / 5
    private val viewEffectiveHeight: Int = viewHeight - viewMargin * 2

    private var previous: Float? = null
    private var next: Float? = null
    private var path: Path? = null

    init {
        this.graphPoint = PointDrawable(resources.getDimensionPixelSize(R.dimen.activity_list_graph_bullet_diameter)).apply {
            paint.color = Color.parseColor("#ff0068")
        }

        this.graphCenter = PointDrawable(resources.getDimensionPixelSize(R.dimen.activity_list_graph_center_diameter)).apply {
            paint.color = Color.parseColor("#2b2b2b")
        }

        this.paintBackground = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The gradient runs from y 0 down to 90% of viewHeight, and CLAMP repeats the end
            // colour below that point.
            shader = LinearGradient(
                0f,
                0f,
                0f,
                0.9f * viewHeight,
                Color.parseColor("#bbff0068"),
                Color.parseColor("#00ff0068"),
                Shader.TileMode.CLAMP
            )
            style = Paint.Style.FILL
            strokeWidth = 3f
        }

        this.paintLine = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#ff0068")
            strokeWidth = resources.getDimensionPixelSize(R.dimen.activity_list_graph_line_width).toFloat()
        }

        this.paintMarker = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#ff0068")
            strokeWidth = resources.getDimensionPixelSize(R.dimen.activity_list_graph_marker_line_width).toFloat()
        }
    }

    fun bind(value: GraphMonth) {
        Logger.d(value.toString())
        // current is updated on every bind, but path, previous and next change only when max is
        // positive; otherwise they keep the values from the earlier bind.
        current = getYCoordinates(value.payout, value.max)
        if (value.max.amount > BigDecimal.ZERO) {
            // Builds a closed polygon: drawPreviousPath adds the left half using next's height,
            // drawNextPath adds the right half using previous's height, and close joins the last
            // point back to the start.
            val newPath = Path().apply {
                drawPreviousPath(this, getYCoordinates(value.payout, value.max), value.next?.let { getYCoordinates(it, value.max) })
                drawNextPath(this, value.previous?.let { getYCoordinates(it, value.max) })
                close()
            }
            this.path = newPath
            this.previous = value.previous?.let { getYCoordinates(it, value.max) }
            this.next = value.next?.let { getYCoordinates(it, value.max) }
        }
    }

    // Fills towards the neighbouring entry on the left, which lies outside this view's bounds.
    private fun drawPreviousPath(path: Path, current: Float, next: Float?) {
        // With no left neighbour the path starts at this entry's point, so if there is no right
        // neighbour either, the shape collapses to the vertical line down to the bottom and fills
        // nothing.
        if (next == null) {
            path.moveTo((viewWidth / 2).toFloat(), current)
        } else {
            // Traces bottom centre, then the bottom half an entry left of the view, then up to the
            // neighbour's height, then diagonally to this entry's point.
            path.moveTo((viewWidth / 2).toFloat(), viewHeight.toFloat())
            path.lineTo(0f - viewWidth / 2, viewHeight.toFloat())
            path.lineTo(0f - viewWidth / 2, next)
            path.lineTo((viewWidth / 2).toFloat(), current)
        }
    }

    // Fills towards the neighbouring entry on the right, which lies outside this view's bounds.
    private fun drawNextPath(path: Path, previous: Float?) {
        // With no neighbour the outline just drops from the current point to bottom centre;
        // otherwise it goes to the neighbour's height at 1.5 widths, down to the bottom and back
        // to bottom centre.
        if (previous == null) {
            path.lineTo((viewWidth / 2).toFloat(), viewHeight.toFloat())
        } else {
            path.lineTo(viewWidth.toFloat() + viewWidth / 2, previous)
            path.lineTo(viewWidth.toFloat() + viewWidth / 2, viewHeight.toFloat())
            path.lineTo((viewWidth / 2).toFloat(), viewHeight.toFloat())
        }
    }

    /**
     * A zero payout maps straight to the bottom of the plotting band; any other payout is scaled
     * by its ratio to max into viewEffectiveHeight, measured up from that band bottom. With
     * viewHeight 100, a payout of 50 and a max of 100 give 100 - 60 * 0.5 - 20 = 50, and a payout
     * equal to max gives 20.
     */
    private fun getYCoordinates(payout: Payout, max: Payout): Float = if (payout.amount.signum() == 0) {
        (viewHeight - viewMargin).toFloat()
    } else {
        val value = (payout.amount.toFloat() / max.amount.toFloat())
        viewHeight - viewEffectiveHeight * value - viewMargin
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The fill is drawn first so the lines, marker and dots are painted over it.
        path?.let { canvas.drawPath(it, paintBackground) }
        // The previous height joins this point to one half an entry past the right edge, and the
        // next height to one past the left edge, matching the sides of the fill.
        previous?.let { canvas.drawLine((viewWidth / 2).toFloat(), current, viewWidth.toFloat() + viewWidth / 2, it, paintLine) }
        next?.let { canvas.drawLine((viewWidth / 2).toFloat(), current, 0f - viewWidth / 2, it, paintLine) }
        // The marker runs from the point straight down to the bottom of the view.
        canvas.drawLine((viewWidth / 2).toFloat(), current, (viewWidth / 2).toFloat(), viewHeight.toFloat(), paintMarker)
        // The centre drawable is drawn after the bullet, so it sits on top of it at the same
        // point.
        graphPoint.bind(viewWidth / 2, current.toInt())
        graphPoint.draw(canvas)
        graphCenter.bind(viewWidth / 2, current.toInt())
        graphCenter.draw(canvas)
    }

    private class PointDrawable(private val diameter: Int) : ShapeDrawable(OvalShape()) {
        fun bind(x: Int, y: Int) {
            // Centres square bounds on x and y; integer halving drops a pixel for odd sizes, so a
            // diameter of 9 gives bounds 8 pixels wide.
            setBounds(x - diameter / 2, y - diameter / 2, x + diameter / 2, y + diameter / 2)
        }
    }
}
