/*
 * Plays a recorded video and lets the user replace it, using a presenter and view. The id, URL and
 * media config are kept in the arguments, with the config as JSON, so a recreated controller
 * rebuilds the same presenter. A MediaResult delivered here is forwarded to the target controller,
 * and then this screen is popped.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.feature.video.edit.VideoEditScreen
import com.obletix.feature.video.edit.model.VideoEditScreenModel
import com.obletix.feature.video.edit.presenter.VideoEditScreenPresenter
import com.obletix.media.MediaResult
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.listener.MediaResultListener
import kotlinx.serialization.json.Json

/**
 * Plays a recorded video; a replacement recorded from here goes on to this screen's target.
 */
internal class VideoEditController(bundle: Bundle? = null) : Controller(bundle), MediaResultListener {

    /**
     * The config is stored as a JSON string under its own key, and onCreateView decodes it with
     * the same serializer.
     */
    constructor(id: Long, url: String, config: MediaScreenConfig) : this(Bundle().apply {
        putLong("id", id)
        putString("url", url)
        putString("config", Json.encodeToString(MediaScreenConfig.serializer(), config))
    })

    private var presenter: VideoEditScreenPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = inflater.inflate(R.layout.screen_replace_video, container, false)
        // Without a config in the arguments, MediaScreenConfig.EMPTY supplies the instruction and
        // orientation.
        val config = args.getString("config")?.let { Json.decodeFromString(MediaScreenConfig.serializer(), it) } ?: MediaScreenConfig.EMPTY
        // If the activity offers no component, presenter stays null and the view gets none.
        presenter = (activity as? ActivityComponentHolder)?.component?.let { component ->
            VideoEditScreenPresenter(
                args.getLong("id"),
                component.navigator,
                VideoEditScreenModel(args.getString("url").orEmpty(), config.instruction, config.orientation)
            )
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

    override fun onNewResult(requestId: Long, result: MediaResult) {
        (targetController as? MediaResultListener)?.apply {
            onNewResult(requestId, result)
            // The pop comes after forwarding, so the target already holds the result when it is
            // shown again.
            router.popCurrentController()
        }
    }

    /**
     * Throws ClassCastException if the layout root is not a VideoEditScreen.View.
     */
    private fun getView(view: View): VideoEditScreen.View = view as VideoEditScreen.View
}
