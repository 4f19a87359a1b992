/*
 * Lets a Play Core Task be awaited from a coroutine: a task that has already finished returns its
 * result or throws its exception at once.
 */
package com.obletix.review.google

import com.google.android.play.core.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Extension function to allow [Task] to operate nicely with coroutines
 */
internal suspend fun <T> Task<T>.await(): T = when{
    isComplete -> {
      val e = exception
      if (e == null) {
        result
      } else {
        throw e
      }
    }
    else -> suspendCancellableCoroutine { cont ->
      addOnCompleteListener {
        val e = exception
        // A failed task resumes the caller with its exception, which is then thrown from await.
        if (e == null) cont.resume(result) else cont.resumeWithException(e)
      }
    }
}
