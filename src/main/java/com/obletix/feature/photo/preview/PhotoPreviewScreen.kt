package com.obletix.feature.photo.preview

import com.obletix.base.architecture.PresenterView
import com.obletix.base.architecture.ScreenPresenter

/**
 * The photo preview screen: a view that displays an image and the presenter behind its buttons.
 */
interface PhotoPreviewScreen {

    interface Model {
        val url: String
    }

    interface View : PresenterView<Presenter> {
        fun display(url: String)
    }

    interface Presenter : ScreenPresenter<View> {
        fun onExit()

        fun onShare()
    }
}
