/*
 * Shows a loading screen while a gallery video is picked, then passes the picked video's URI to
 * the target controller and pops itself. Once a ComponentActivity context is available, it gets a
 * media requester from the application's component. It collects the first result on the main
 * thread and starts the gallery video request; a result or a failed request pops the controller.
 * onActivityResult reads the URI from a returned Intent as another route. Its coroutines are
 * cancelled only in onDestroy.
 */
package com.obletix.navigation.conductor.controller.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.bluelinelabs.conductor.Controller
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.media.MediaResult
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.listener.VideoCaptureListener
import com.obletix.navigation.media.MediaScreenConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.serialization.json.Json

class ExternalGalleryVideoController(args: Bundle? = null) : Controller(args), CoroutineScope by CoroutineScope(Dispatchers.Default) {
    /**
     * Read from args each time; throws IllegalStateException with "Missing id property" if no id
     * string was stored.
     */
    private val id: String get() = checkNotNull(args.getString("id")) { "Missing id property" }

    constructor(id: String, config: MediaScreenConfig) : this(
        Bundle().apply {
            putString("id", id)
            // The config is serialized to a JSON string so the Bundle can carry it.
            putString("config", Json.encodeToString(MediaScreenConfig.serializer(), config))
        }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, bundle: Bundle?): View {
        return inflater.inflate(
            R.layout.screen_loading,
            container,
            false
        )
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        if (context !is ComponentActivity) return

        // Any missing piece here returns with no request and no pop, leaving the loading screen
        // shown.
        val listener = this.targetController as? VideoCaptureListener ?: return
        val holder = context.application as? ApplicationComponentHolder ?: return
        val requester = holder.component?.mediaRequester ?: return

        launch(Dispatchers.Main) {
            // Only the first result is handled; the collection is a child of the outer coroutine.
            requester.results.take(1).onEach {
                when {
                    it.isRight() -> {
                        // Only a Right value holding MediaResult.Video reaches the listener; other
                        // results just pop.
                        it.map { result ->
                            when (result) {
                                is MediaResult.Video -> {
                                    listener.onCaptureVideo(id, result.uri.toString())
                                }
                                else -> Unit
                            }
                        }
                        router.popCurrentController()
                    }
                    else -> router.popCurrentController()
                }
            }.launchIn(this)
            // On a Left no result will come, so the controller pops here.
            requester.requestGalleryVideo().onLeft {
                router.popCurrentController()
            }
        }
    }

    /**
     * This class has no onContextUnavailable override, so a running collection lasts until this
     * cancel.
     */
    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing Intent or data URI skips the listener, but the pop below still runs.
        data?.data?.let {
            (targetController as? VideoCaptureListener)
                    ?.onCaptureVideo(
                            id = id,
                            uri = it.toString()
                    )
        }
        router.popCurrentController()
    }
}
