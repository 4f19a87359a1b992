/*
 * Full-screen video player built on a presenter and view. The URL comes from the arguments.
 * onCreateView pairs a new presenter with the inflated view, onDestroyView unpairs them, and back
 * presses reach the presenter first.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bluelinelabs.conductor.Controller
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.video.preview.model.VideoPreviewScreenModel
import com.obletix.video.preview.presenter.VideoPreviewScreenPresenter
import com.obletix.video.preview.view.VideoPreviewScreenView
import com.obletix.navigation.conductor.R

/**
 * Plays one video full screen: the view gets its presenter when it is created and loses it when it
 * is destroyed.
 */
internal class VideoPreviewController constructor(
    bundle: Bundle? = null
) : Controller(bundle) {

    /**
     * The URL lives in the arguments, so the Bundle constructor rebuilds the same screen after
     * recreation.
     */
    constructor(url: String) : this(Bundle().apply { putString("url", url) })

    private var presenter: VideoPreviewScreenPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = inflater.inflate(R.layout.screen_video_preview, container, false)
        // A missing URL is passed on as an empty string. Without a component from the activity
        // there is no presenter.
        presenter = (activity as? ActivityComponentHolder)?.component?.let { component ->
            VideoPreviewScreenPresenter(component.navigator, VideoPreviewScreenModel(args.getString("url").orEmpty()))
        }?.also { presenter ->
            getView(view).onCreate(presenter)
            // The view receives the presenter before the presenter takes the view.
            presenter.onTakeView(getView(view))
        }
        return view
    }

    override fun onDestroyView(view: View) {
        // The view is torn down before the presenter drops it, and the field is cleared for the
        // next view.
        getView(view).onDestroy()
        presenter?.onDropView()
        presenter = null
        super.onDestroyView(view)
    }

    /**
     * Returns true when the presenter consumed the back press; otherwise Conductor handles it.
     */
    override fun handleBack(): Boolean = presenter?.onHandleBack() == true || super.handleBack()

    private fun getView(view: View): VideoPreviewScreenView = view as VideoPreviewScreenView
}
