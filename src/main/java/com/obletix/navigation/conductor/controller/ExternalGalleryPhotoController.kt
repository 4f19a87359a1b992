/*
 * A Conductor controller shows a loading screen, asks for storage read permission, opens the
 * system image picker, copies the picked image into app media storage and passes it to its target
 * controller before popping itself. The id argument travels back with each result. The
 * isIntentLaunched flag makes the picker open at most once. Background work runs in the
 * controller's own scope, which is cancelled in onDestroy.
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

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExternalGalleryPhotoController(bundle: Bundle? = null) :
    Controller(bundle),
    CoroutineScope by CoroutineScope(Dispatchers.Default) {

    val id: Long get() = args.getLong(KEY_ID)

    /**
     * Starts true, so a controller built from a bundle alone never opens the picker; only the id
     * constructor sets it false.
     */
    private var isIntentLaunched = true

    private val storage: MediaStorage by lazy {
        (applicationContext as ApplicationComponentHolder).component.mediaStorage
    }

    constructor(id: Long) : this(Bundle().apply { putLong(KEY_ID, id) }) {
        this.isIntentLaunched = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(R.layout.screen_loading, container, false)
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        if (!this.isIntentLaunched && context is Activity) {
            val intent = Intent(Intent.ACTION_PICK).apply { type = "image/*" }
            if (intent.resolveActivity(context.packageManager) != null) {
                // Set before the coroutine starts, so a repeated context callback cannot open the
                // picker twice. If no app handles the intent, nothing opens and no result is sent.
                this.isIntentLaunched = true
                val permission by lazy {
                    (context as ActivityComponentHolder).component.permissionManager
                }
                launch(Dispatchers.Main) {
                    val result = permission.request(listOf(Manifest.permission.READ_EXTERNAL_STORAGE))
                    // If permission is denied, no picker is shown and an empty result is sent.
                    if (result == RequestPermissionResult.Granted) {
                        startActivityForResult(intent, REQUEST_CODE_GALLERY)
                    } else {
                        // Reuses the result path with null data, which becomes Uri.EMPTY and
                        // yields MediaResult.Empty.
                        onActivityResult(REQUEST_CODE_GALLERY, Activity.RESULT_CANCELED, null)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        val source = intent?.data ?: Uri.EMPTY
        val target = targetController
        // Without a MediaResultListener target, no result is sent and the controller stays on the
        // stack.
        if (target is MediaResultListener) {
            if (source != Uri.EMPTY) {
                launch(Dispatchers.IO) {
                    val file = storage.newImageFile()
                    storage.copy(source, file)
                    // Runs only after the copy finishes; if the scope is cancelled first, neither
                    // the callback nor the pop happens.
                    withContext(Dispatchers.Main) {
                        target.onNewResult(id, MediaResult.Image(Uri.fromFile(file)))
                        router.popCurrentController()
                    }
                }
            } else {
                target.onNewResult(id, MediaResult.Empty)
                router.popCurrentController()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending permission or copy work once the controller is destroyed.
        cancel()
    }

    companion object {
        private const val REQUEST_CODE_GALLERY = 0
        private const val KEY_ID = "id"
    }
}
