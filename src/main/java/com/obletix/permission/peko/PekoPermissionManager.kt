/*
 * Implements PermissionManager for one Activity by checking current grants through ContextCompat
 * and running requests through Peko, whose results toResult converts. A check only reports a grant
 * while the activity is not destroyed and is at least resumed. Otherwise it answers Rejected, the
 * same as a real denial.
 */
package com.obletix.permission.peko

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.caldetia.peko.Peko
import com.obletix.permission.PermissionManager
import com.obletix.permission.RequestPermissionResult

class PekoPermissionManager(
    private val activity: Activity
) : PermissionManager {

    override fun check(permission: String): RequestPermissionResult {
        return withValidActivity {
            if (ContextCompat.checkSelfPermission(it, permission) == PackageManager.PERMISSION_GRANTED) {
                RequestPermissionResult.Granted
            } else {
                RequestPermissionResult.Denied.Rejected
            }
        } ?: RequestPermissionResult.Denied.Rejected
    }

    override suspend fun request(permissions: List<String>): RequestPermissionResult {
        // If a Peko request is already running, its result is awaited instead of starting a second
        // one, so the passed permissions are then ignored.
        return if (Peko.isRequestInProgress()) {
            Peko.resumeRequest().toResult()
        } else {
            Peko.requestPermissionsAsync(activity, *permissions.toTypedArray()).toResult()
        }
    }

    private fun <T : Any> withValidActivity(block: (Activity) -> T?): T? {
        return if (!activity.isDestroyed && isInForeground(activity)) {
            block.invoke(activity)
        } else {
            null
        }
    }

    private fun isInForeground(activity: Activity): Boolean {
        // The activity must implement LifecycleOwner, or this cast throws.
        val lifecycleOwner = activity as LifecycleOwner
        return lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }
}
