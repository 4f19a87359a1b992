/*
 * Carries out the submission screen's navigation effects through the Navigator, and never emits an
 * event. Each effect maps to one navigator call, which runs on the main dispatcher. The gallery
 * and camera calls pass the request id given to the constructor. The barcode call passes the
 * task's own id instead.
 */
package com.obletix.feature.submission.navigation

import android.net.Uri
import com.obletix.architecture.FlowTaskHandler
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Opens what each navigation effect names. The camera, gallery and scanner answer the screen through its
 * MediaResultListener and BarcodeListener, under the request id given here (the submission's).
 */
class SubmissionNavigationEffect(
    private val navigator: Navigator,
    private val request: Long
) : FlowTaskHandler<Effect.Navigation, Event> {

    /**
     * The flow only calls the navigator, and flowOn(Dispatchers.Main) moves those calls to the
     * main thread, whoever collects it.
     */
    override fun take(task: Effect.Navigation): Flow<Event> = flow<Event> {
        // Every Effect.Navigation subtype must appear here, since the when sits inside the flow
        // builder.
        when (task) {
            // Exit pops the current destination off the navigator.
            Effect.Navigation.Exit -> navigator.pop()
            // The gallery and camera requests carry the request id; the scanner gets task.id.
            Effect.Navigation.GetGalleryImage -> navigator.getGalleryImage(request)
            is Effect.Navigation.GetCameraImage -> navigator.getCameraImage(request, task.config)
            is Effect.Navigation.GetBarcode -> navigator.getBarcode(task.id)
            is Effect.Navigation.OpenWebForm -> navigator.goToWeb(Uri.parse(task.url).buildUpon().apply {
                // Each param is appended as a query parameter, with its value turned to text by
                // toString. For example, a param a with value 1 adds a=1 after any query the url
                // already has.
                task.params.forEach { (key, value) -> appendQueryParameter(key, value.toString()) }
            }.build().toString())
            // Video requests mirror the image ones and use the same request id.
            Effect.Navigation.GetGalleryVideo -> navigator.getGalleryVideo(request)
            is Effect.Navigation.GetCameraVideo -> navigator.getCameraVideo(request, task.config)
            is Effect.Navigation.Reminder -> navigator.push(
                Route(Destination.Reminder.Survey(task.id), TransitionAnimation.Dialog, TransitionAnimation.Dialog)
            )
            is Effect.Navigation.ShowImage -> navigator.goToImagePreview(task.url)
            is Effect.Navigation.ShowVideo -> navigator.goToVideoPreview(task.url)
            is Effect.Navigation.Success -> navigator.replace(Route(Destination.Survey.Success(task.id)))
        }
    }.flowOn(Dispatchers.Main)
}
