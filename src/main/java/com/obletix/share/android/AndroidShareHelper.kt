/*
 * Shares content from an Activity. For an image, Glide downloads it on the IO dispatcher, it is
 * written as a PNG into a cache subfolder, and it is offered through a FileProvider content URI in
 * a chooser started on Main. Text and image post URLs are shared as plain text. Image failures go
 * to the log service, not the caller.
 */
package com.obletix.share.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.obletix.log.LogService
import com.obletix.post.Post
import com.obletix.share.ShareHelper
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AndroidShareHelper(private val activity: Activity, private val log: LogService, private val scope: CoroutineScope): ShareHelper {

  override fun image(url: String) {
    scope.launch {
    try {
      // Every call reuses the same file name, so a new share overwrites the previous image. If the
      // folder cannot be prepared, the share is dropped.
      val file = getSharedFile( "image.png" ) ?:return@launch
      withContext(Dispatchers.IO) {
        val bitmap = Glide.with(activity)
                .asBitmap()
                .load(url)
                .submit()
                .get()
        FileOutputStream(file).use { out ->
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
      }
      // This must match a FileProvider authority declared for the app; otherwise getUriForFile
      // throws and the error is only logged.
      val authority = "${activity.packageName}.file_provider"
      val contentUri = FileProvider.getUriForFile(activity, authority, file)
      val intent = Intent().apply {
        action = Intent.ACTION_SEND
        // Lets the receiving app read the content URI without file permissions.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        setDataAndType(contentUri, activity.contentResolver.getType(contentUri))
        putExtra(Intent.EXTRA_STREAM, contentUri)
      }
      withContext(Dispatchers.Main) {
        activity.startActivity(Intent.createChooser(intent, ""))
      }
    } catch (error: Throwable) {
      log.error(error)
    }
    }
  }

  override fun text(value: String) {
    ShareCompat.IntentBuilder.from(activity)
        .setType("text/plain")
        .setText(value)
        .startChooser()
  }

  fun url(value: String) {
      ShareCompat.IntentBuilder.from(activity)
          .setType("text/plain")
          .setText(value)
          .startChooser()
  }

  override fun content(post: Post) {
    when (post) {
      is Post.Image -> post.url?.let { url(it) }
      is Post.TextPost -> log.error(IllegalArgumentException("Unsupported content $post"))
      Post.Unknown -> log.error(IllegalArgumentException("Unsupported content $post"))
    }
  }

  private fun getSharedFile(filename: String): File? = try {
    val file = File(activity.cacheDir, "shared")
    file.mkdirs()
    File(file, filename)
  } catch (error: Throwable) {
    log.error(error)
    null
  }
}
