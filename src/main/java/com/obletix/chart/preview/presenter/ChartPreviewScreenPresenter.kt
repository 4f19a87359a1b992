/*
 * Presenter for the chart preview: it reads URLs from the model, shares the share URL as an image
 * and pops navigation on close.
 */
package com.obletix.chart.preview.presenter

import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.chart.preview.ChartPreviewScreen
import com.obletix.navigation.Navigator
import com.obletix.share.ShareHelper

class ChartPreviewScreenPresenter constructor(
    private val navigator: Navigator,
    private val share: ShareHelper,
    private val model: ChartPreviewScreen.Model
) : AbstractScreenPresenter<Any>(), ChartPreviewScreen.Presenter {

    /**
     * Kotlin property syntax calls the model's Java getUrl getter.
     */
    override fun getUrl(): String = model.url

    override fun onShareClicked() {
        share.image(model.shareUrl)
    }

    override fun onCloseClicked() {
        navigator.pop()
    }
}
