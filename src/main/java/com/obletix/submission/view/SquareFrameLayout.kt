package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SquareFrameLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    // Height follows the width so the layout is always square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Reusing the width spec for height discards whatever height the parent offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
