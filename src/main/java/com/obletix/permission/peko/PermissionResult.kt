/*
 * Translates Peko's permission results into the app's RequestPermissionResult, one case each.
 */
package com.obletix.permission.peko

import com.caldetia.peko.PermissionResult
import com.obletix.permission.RequestPermissionResult

fun PermissionResult.toResult(): RequestPermissionResult {
    return when (this) {
        is PermissionResult.Granted -> RequestPermissionResult.Granted
        is PermissionResult.Denied.JustDenied -> RequestPermissionResult.Denied.Rejected
        is PermissionResult.Denied.NeedsRationale -> RequestPermissionResult.Denied.NeedsRationale
        is PermissionResult.Denied.DeniedPermanently -> RequestPermissionResult.Denied.DeniedPermanently
        // Cancelled has no case of its own, so a cancelled request reads the same as a plain
        // denial.
        PermissionResult.Cancelled -> RequestPermissionResult.Denied.Rejected
    }
}
