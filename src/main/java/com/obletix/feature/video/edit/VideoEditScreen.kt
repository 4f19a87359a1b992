package com.obletix.feature.video.edit

import com.obletix.base.architecture.PresenterView
import com.obletix.base.architecture.ScreenPresenter
import com.obletix.media.MediaOrientation

/**
 * The video edit screen: plays the recorded video, which can be kept (closing the screen) or
 * replaced by a new recording.
 */
interface VideoEditScreen {

    interface Model {
        val url: String
        val instructions: String
        val orientation: MediaOrientation
    }

    interface View : PresenterView<Presenter> {
        fun display(url: String)
    }

    interface Presenter : ScreenPresenter<View> {
        fun onExit()

        fun onReplace()
    }
}
