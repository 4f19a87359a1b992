// Stand-in for RotateLayout (com.github.rongi:rotate-layout), which is not served here: a layout that shows its one child turned by angle degrees. Only the members the app calls.
package com.github.rongi.rotate_layout.layout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup

open class RotateLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    var angle: Int = 0
        @JvmName("updateAngle") set(value) {
            field = ((value % 360) + 360) % 360
            requestLayout()
            invalidate()
        }

    fun setAngle(angle: Int) {
        this.angle = angle
    }

    /**
     * Only 90 and 270 swap the sides, and other angles are measured as if unturned, though the
     * library fits their rotated bounds.
     */
    private val isSideways get() = angle == 90 || angle == 270

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val child = getChildAt(0)
        if (child == null) {
            setMeasuredDimension(0, 0)
            return
        }
        if (isSideways) {
            measureChild(child, heightMeasureSpec, widthMeasureSpec)
            setMeasuredDimension(
                resolveSize(child.measuredHeight, widthMeasureSpec),
                resolveSize(child.measuredWidth, heightMeasureSpec)
            )
        } else {
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            setMeasuredDimension(
                resolveSize(child.measuredWidth, widthMeasureSpec),
                resolveSize(child.measuredHeight, heightMeasureSpec)
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val child = getChildAt(0) ?: return
        val left = (r - l - child.measuredWidth) / 2
        val top = (b - t - child.measuredHeight) / 2
        child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
    }

    /**
     * Touches are not mapped through the angle here, unlike the library.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        canvas.rotate(-angle.toFloat(), width / 2f, height / 2f)
        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
