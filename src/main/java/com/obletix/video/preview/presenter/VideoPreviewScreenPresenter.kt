/*
 * Exposes the model's URI as the video to play, and pops the navigator when the close action is
 * triggered.
 */
package com.obletix.video.preview.presenter

import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.navigation.Navigator
import com.obletix.video.preview.VideoPreviewScreen

class VideoPreviewScreenPresenter constructor(
    private val navigator: Navigator,
    private val model: VideoPreviewScreen.Model) : AbstractScreenPresenter<Any>(), VideoPreviewScreen.Presenter {

    override val video: String
        get() = model.uri

    override fun onCloseClicked() {
        // Leaves the preview screen by popping it off the navigation stack.
        navigator.pop()
    }
}
