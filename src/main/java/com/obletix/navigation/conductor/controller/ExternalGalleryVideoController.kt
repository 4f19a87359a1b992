/*
 * Lets the user pick a video from an external gallery app, copies it into app storage and hands it
 * to the target controller before closing itself. While a loading layout is shown,
 * onContextAvailable asks for read-storage permission on the main thread and then starts an
 * ACTION_PICK intent. Both the picker result and a refused permission end in onActivityResult,
 * which copies the video on IO and reports back on Main. All coroutines run in the controller's
 * own scope, which onDestroy cancels.
 */
package com.obletix.navigation.conductor.controller

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.media.MediaResult
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.permission.RequestPermissionResult
import com.obletix.storage.MediaStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExternalGalleryVideoController(
  bundle: Bundle? = null
) : Controller(bundle), CoroutineScope by CoroutineScope(Dispatchers.Default) {
  private val storage: MediaStorage by lazy {
    (applicationContext as ApplicationComponentHolder).component.mediaStorage
  }
  /**
   * Starts true, so a controller rebuilt through the bundle constructor never reopens the picker;
   * only the id constructor clears it. The flag is not saved in the bundle.
   */
  private var isIntentLaunched = true

  val id: Long
    get() = args.getLong(ID_KEY)

  constructor(id: Long) : this(
    Bundle().apply {
      putLong(ID_KEY, id)
    }
  ) {
    isIntentLaunched = false
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup,
    bundle: Bundle?
  ): View {
    return inflater.inflate(R.layout.screen_loading, container, false)
  }

  override fun onContextAvailable(context: Context) {
    super.onContextAvailable(context)

    if (!isIntentLaunched) {
      // Without an Activity there is no package manager to resolve the intent, so nothing is
      // launched.
      val activity = context as? Activity ?: return

      val intent = Intent(Intent.ACTION_PICK).apply {
        type = "video/*"
      }

      // If no app can handle the pick, the flag stays false and a later onContextAvailable tries
      // again.
      if (intent.resolveActivity(activity.packageManager) != null) {
        // Set before the coroutine starts so a repeated onContextAvailable cannot launch a second
        // picker.
        isIntentLaunched = true

        val permission by lazy { (context as ActivityComponentHolder).component.permissionManager }

        launch(Dispatchers.Main) {
          if (
            permission.request(listOf(Manifest.permission.READ_EXTERNAL_STORAGE)) ==
            RequestPermissionResult.Granted
          ) {
            startActivityForResult(intent, 0)
          } else {
            // A refused permission reuses the result path: null data becomes Uri.EMPTY, which
            // reports MediaResult.Empty and pops this screen.
            onActivityResult(0, Activity.RESULT_CANCELED, null)
          }
        }
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    val uri: Uri = data?.data ?: Uri.EMPTY
    val ctrl = targetController as? MediaResultListener

    // If the target is not a MediaResultListener, nothing is reported and this controller stays on
    // the stack.
    if (ctrl != null) {
      if (uri == Uri.EMPTY) {
        ctrl.onNewResult(id, MediaResult.Empty)
        router.popCurrentController()
      } else {
        // The copy runs on IO; the listener and router calls switch back to Main.
        launch(Dispatchers.IO) {
          val file = storage.newVideoFile()
          storage.copy(uri, file)
          withContext(Dispatchers.Main) {
            ctrl.onNewResult(id, MediaResult.Video(Uri.fromFile(file)))
            router.popCurrentController()
          }
        }
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Cancelling the scope stops a pending permission request or copy before it reaches the
    // listener.
    cancel()
  }

  companion object {
    private const val ID_KEY = "id"
  }
}
