/*
 * Drives the video edit screen: an attached view is shown the model's url, exit pops the
 * navigator, and replace asks the navigator for camera video under the same id.
 */
package com.obletix.feature.video.edit.presenter

import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.feature.video.edit.VideoEditScreen
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.Navigator

internal class VideoEditScreenPresenter(
    private val id: Long,
    private val navigator: Navigator,
    private val model: VideoEditScreen.Model
) : VideoEditScreen.Presenter, AbstractScreenPresenter<VideoEditScreen.View>() {
    override fun onTakeView(view: VideoEditScreen.View) {
        super.onTakeView(view)
        view.display(url = model.url)
    }

    override fun onExit() {
        navigator.pop()
    }

    override fun onReplace() {
        // Carries over the model's orientation and instructions, with the gallery turned off, so
        // the replacement is only offered through the camera.
        val config = MediaScreenConfig(
            orientation = model.orientation,
            instruction = model.instructions,
            isGalleryEnabled = false
        )
        navigator.getCameraVideo(
            id,
            config
        )
    }
}
