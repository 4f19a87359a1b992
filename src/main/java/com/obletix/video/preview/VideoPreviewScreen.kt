package com.obletix.video.preview

import com.obletix.base.architecture.ScreenPresenter

/**
 * The video preview screen: the video it plays and the presenter its view talks to.
 */
interface VideoPreviewScreen {

    interface Model {
        val uri: String
    }

    interface Presenter : ScreenPresenter<Any> {
        val video: String

        fun onCloseClicked()
    }
}
