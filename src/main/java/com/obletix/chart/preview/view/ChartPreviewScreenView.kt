/*
 * Shows a single image preview: close and share clicks go straight to the presenter, and the
 * presenter's url is loaded into the image view with Glide.
 */
package com.obletix.chart.preview.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.obletix.base.architecture.PresenterView
import com.obletix.chart.preview.ChartPreviewScreen
import com.obletix.feature.chart.preview.R
import com.obletix.ui.bindView

class ChartPreviewScreenView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs),
    PresenterView<ChartPreviewScreen.Presenter> {

    private val viewImage by bindView<ImageView>(R.id.screen_chart_preview_content)
    private val viewClose by bindView<ImageView>(R.id.screen_chart_preview_close)
    private val viewShare by bindView<ImageView>(R.id.screen_chart_preview_share)

    /**
     * Plain default options, created once on first use and applied to the load.
     */
    private val onMediaLoadOptions: RequestOptions by lazy { RequestOptions() }

    override fun onCreate(presenter: ChartPreviewScreen.Presenter) {
        viewClose.setOnClickListener {
            presenter.onCloseClicked()
        }

        viewShare.setOnClickListener {
            presenter.onShareClicked()
        }

        // Glide.with(context) ties the request to that context's lifecycle, so the load is cleared
        // when the context is destroyed.
        Glide.with(context)
            .load(presenter.url)
            .apply(onMediaLoadOptions)
            .into(viewImage)
    }

    /**
     * Nothing is released here, because the click listeners and the Glide load are all tied to
     * this view and its context.
     */
    override fun onDestroy() {

    }
}
