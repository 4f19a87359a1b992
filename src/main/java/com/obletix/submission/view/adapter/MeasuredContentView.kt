package com.obletix.submission.view.adapter

/**
 * An input that tells where its content lies, so that the list can keep it in view.
 */
interface MeasuredContentView {

    fun getContentDimensions(): ContentDimensions

    data class ContentDimensions(val width: Int, val height: Int, val top: Int, val left: Int)
}
