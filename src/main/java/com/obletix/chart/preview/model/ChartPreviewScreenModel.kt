package com.obletix.chart.preview.model

import com.obletix.chart.preview.ChartPreviewScreen

/**
 * A chart that is shown and shared under the same URL.
 */
class ChartPreviewScreenModel(private val url: String) : ChartPreviewScreen.Model {

    override fun getUrl(): String = url

    override fun getShareUrl(): String = url
}
