package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.submission.legacy.R

class WrappingRecyclerView(context: Context, val attrs: AttributeSet) : RecyclerView(context, attrs) {

    /**
     * A value of zero or less means no cap.
     */
    private var maxHeight = -1

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.WrappingRecyclerView, 0, 0)
        // This defaults to 0, so there is no cap when the attribute is absent.
        maxHeight = array.getDimensionPixelSize(R.styleable.WrappingRecyclerView_maxWrappingHeight, 0)
        // A TypedArray must be recycled after use.
        array.recycle()
    }

    /**
     * Set the max height to be used for measure
     * @param value to use when measuring
     */
    fun setMaxHeight(value: Int) {
        // The new value applies on the next measure pass. Zero or less removes the cap.
        maxHeight = value
    }

    /**
     * Measure width and constrain the height if it goes beyond the max height
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val newHeightSpec = getMeasuredValue(heightMeasureSpec, maxHeight)
        return super.onMeasure(widthMeasureSpec, newHeightSpec)
    }

    /**
     * Constraint measured height to the max constraint height, when the max is set
     * @param measureSpec to constrain
     * @param maxSize that the value should be
     */
    private fun getMeasuredValue(measureSpec: Int, maxSize: Int): Int {
        // With no cap, the parent's spec passes through unchanged.
        if (maxSize <= 0) return measureSpec

        var newMeasureSpec = measureSpec
        val specSize = MeasureSpec.getSize(measureSpec)

        when(MeasureSpec.getMode(measureSpec)) {
            // An unbounded height becomes bounded, so wrap content grows only up to maxSize.
            MeasureSpec.UNSPECIFIED -> newMeasureSpec = MeasureSpec.makeMeasureSpec(maxSize, MeasureSpec.AT_MOST)
            // For example, with a parent AT_MOST of 800 and a max of 500, the result is AT_MOST
            // 500. With a parent AT_MOST of 300, it stays 300.
            MeasureSpec.AT_MOST -> newMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(specSize, maxSize), MeasureSpec.AT_MOST)
            // An exact height larger than the cap is also reduced to the cap.
            MeasureSpec.EXACTLY -> newMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(specSize, maxSize), MeasureSpec.EXACTLY)
        }
        return newMeasureSpec
    }

}
