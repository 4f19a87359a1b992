/*
 * Permission outcomes, with each non-granted case under Denied so callers can match broadly or
 * precisely.
 */
package com.obletix.permission

sealed class RequestPermissionResult {
    object Granted : RequestPermissionResult()

    sealed class Denied : RequestPermissionResult() {
        object Rejected : Denied()
        object NeedsRationale : Denied()
        object DeniedPermanently : Denied()
    }
}
