// Stand-in for the renamed partner permission SDK com.caldetia.peko (not served here): asks the Android permission system directly, with no UI of its own.
package com.caldetia.peko

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object Peko {

    private const val KEY = "com.caldetia.peko.request"

    private var request: CompletableDeferred<PermissionResult>? = null

    fun isRequestInProgress(): Boolean = request?.isActive == true

    /**
     * Waits for the request already in progress; Cancelled when there is none.
     */
    suspend fun resumeRequest(): PermissionResult = request?.await() ?: PermissionResult.Cancelled

    /**
     * Permissions already granted are not asked again. The rest go to the system dialog through
     * the activity's result registry; an activity without one gets them back as denied.
     */
    suspend fun requestPermissionsAsync(activity: Activity, vararg permissions: String): PermissionResult {
        val missing = permissions.filter { !isGranted(activity, it) }
        if (missing.isEmpty()) return PermissionResult.Granted(permissions.toList())
        val component = activity as? ComponentActivity ?: return PermissionResult.Denied.JustDenied(missing)

        val deferred = CompletableDeferred<PermissionResult>()
        request = deferred
        withContext(Dispatchers.Main) {
            var launcher: ActivityResultLauncher<Array<String>>? = null
            launcher = component.activityResultRegistry.register(KEY, ActivityResultContracts.RequestMultiplePermissions()) { grants ->
                launcher?.unregister()
                deferred.complete(toResult(activity, permissions.toList(), grants))
            }
            launcher.launch(missing.toTypedArray())
        }
        return try {
            deferred.await()
        } finally {
            if (request === deferred) request = null
        }
    }

    private fun isGranted(activity: Activity, permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * An empty answer means the dialog was dismissed. A denial the system would explain again
     * needs a rationale; one it would not is permanent.
     */
    private fun toResult(activity: Activity, permissions: List<String>, grants: Map<String, Boolean>): PermissionResult {
        if (grants.isEmpty()) return PermissionResult.Cancelled
        val denied = permissions.filter { grants[it] == false || (grants[it] == null && !isGranted(activity, it)) }
        return when {
            denied.isEmpty() -> PermissionResult.Granted(permissions)
            denied.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } ->
                PermissionResult.Denied.NeedsRationale(denied)
            else -> PermissionResult.Denied.DeniedPermanently(denied)
        }
    }
}
