/*
 * Shows one image, from a URL in the args, through a presenter that gets the navigator and share
 * helper from the activity's component. The presenter exists only between onCreateView and
 * onDestroyView. Back presses reach the presenter before the default handling.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bluelinelabs.conductor.Controller
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.feature.photo.preview.model.PhotoPreviewScreenModel
import com.obletix.feature.photo.preview.presenter.PhotoPreviewScreenPresenter
import com.obletix.feature.photo.preview.view.PhotoPreviewScreenView
import com.obletix.navigation.conductor.R

/**
 * Shows one image full screen: the view gets its presenter when it is created and loses it when it
 * is destroyed.
 */
internal class PhotoPreviewController constructor(
    bundle: Bundle? = null
) : Controller(bundle) {

    constructor(url: String) : this(Bundle().apply { putString("url", url) })

    private var presenter: PhotoPreviewScreenPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = inflater.inflate(R.layout.screen_preview_photo, container, false)
        // A missing url becomes an empty string through orEmpty. If the activity is not a
        // component holder, the presenter stays null and the view is not set up.
        presenter = (activity as? ActivityComponentHolder)?.component?.let { component ->
            PhotoPreviewScreenPresenter(component.navigator, component.shareHelper, PhotoPreviewScreenModel(args.getString("url").orEmpty()))
        }?.also { presenter ->
            getView(view).onCreate(presenter)
            presenter.onTakeView(getView(view))
        }
        return view
    }

    override fun onDestroyView(view: View) {
        getView(view).onDestroy()
        presenter?.onDropView()
        presenter = null
        super.onDestroyView(view)
    }

    override fun handleBack(): Boolean = presenter?.onHandleBack() == true || super.handleBack()

    /**
     * There is no lookup by id here, so the inflated root itself must be a PhotoPreviewScreenView,
     * or the cast throws ClassCastException.
     */
    private fun getView(view: View): PhotoPreviewScreenView = view as PhotoPreviewScreenView
}
