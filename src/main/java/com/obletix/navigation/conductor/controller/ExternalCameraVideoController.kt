/*
 * Asks an external camera app to record a video and passes the result back to the target
 * controller. Only an instance made with an id launches the capture intent, and the video is
 * written to a cache file whose name comes from that id. When the activity returns, the file's Uri
 * goes to the target as MediaResult.Video, but only if the result is OK. The controller then pops
 * itself, and a loading layout is shown in the meantime.
 */
package com.obletix.navigation.conductor.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import com.bluelinelabs.conductor.Controller
import com.obletix.media.MediaResult
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.listener.MediaResultListener
import java.io.File

internal class ExternalCameraVideoController constructor(
    bundle: Bundle? = null
) : Controller(
    bundle
) {

    constructor(id: Long) : this(
        Bundle().apply {
            putLong("id", id)
        }
    ) {
        // The field starts as true, so an instance rebuilt through the bundle constructor never
        // launches again; this constructor turns the launch on.
        isIntentLaunched = false
    }

    // Only a freshly created controller launches the camera intent, and only once
    private var isIntentLaunched = true
    private val id get() = args.getLong("id")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        bundle: Bundle?
    ): View {
        /**
         * Only a loading screen is shown while the camera app is open. Once the result
         * is obtained it is passed to the target controller.
         */
        return inflater.inflate(R.layout.screen_loading, container, false)
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)

        // Requires an Activity context, since resolving the intent and building the file Uri both
        // use it.
        if (!isIntentLaunched && context is Activity) {
            val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)

            // If no app handles the intent, nothing launches and the flag stays false, so a later
            // call tries again.
            if (intent.resolveActivity(context.packageManager) != null) {
                val dir = File(context.cacheDir, "shared").apply {
                    mkdirs()
                }
                // For id 42 the file is cacheDir/shared/42-camera_external.mp4.
                val file = File(dir, "$id-camera_external.mp4")
                // The recording app receives a FileProvider content Uri whose authority is the
                // package name plus ".file_provider", and it writes the video there.
                intent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.file_provider",
                        file
                    )
                )

                // Set before launching, so repeated context callbacks cannot start the recorder
                // twice.
                isIntentLaunched = true
                startActivityForResult(intent, 0, Bundle().apply {
                    putLong("id", id)
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        activity?.let { context ->
            if (resultCode == Activity.RESULT_OK) {
                val cacheDir = context.cacheDir
                // Rebuilds the same path from the id and reports a file Uri, not the content Uri
                // given to the recording app.
                val resultUri = Uri.fromFile(
                    File(File(cacheDir, "shared"), "$id-camera_external.mp4")
                )
                (targetController as? MediaResultListener?)?.onNewResult(
                    id,
                    MediaResult.Video(resultUri)
                )
            }
        }

        // Runs whatever the result, so a cancelled recording closes the screen without notifying
        // the target.
        router.popCurrentController()
    }
}
