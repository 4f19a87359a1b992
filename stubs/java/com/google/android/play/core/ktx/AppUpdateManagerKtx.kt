// Stand-in for Play Core KTX (com.google.android.play:core-ktx, not served here): only requestAppUpdateInfo.
package com.google.android.play.core.ktx

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Waits for the manager's update info task; its failure is thrown to the caller.
 */
suspend fun AppUpdateManager.requestAppUpdateInfo(): AppUpdateInfo = suspendCancellableCoroutine { cont ->
    appUpdateInfo
        .addOnSuccessListener { info -> cont.resume(info) }
        .addOnFailureListener { error -> cont.resumeWithException(error) }
}
