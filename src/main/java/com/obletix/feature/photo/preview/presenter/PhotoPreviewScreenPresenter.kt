package com.obletix.feature.photo.preview.presenter

import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.feature.photo.preview.PhotoPreviewScreen
import com.obletix.navigation.Navigator
import com.obletix.share.ShareHelper

/**
 * Shows the model's image as soon as a view is taken; share hands the same URL on.
 */
class PhotoPreviewScreenPresenter constructor(
    private val navigator: Navigator,
    private val share: ShareHelper,
    private val model: PhotoPreviewScreen.Model
) : AbstractScreenPresenter<PhotoPreviewScreen.View>(), PhotoPreviewScreen.Presenter {

    override fun onTakeView(view: PhotoPreviewScreen.View) {
        super.onTakeView(view)
        view.display(model.url)
    }

    override fun onExit() {
        navigator.pop()
    }

    override fun onShare() {
        share.image(model.url)
    }
}
