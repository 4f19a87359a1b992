package com.caldetia.peko

/**
 * The result of a permission request
 */
sealed class PermissionResult {

    /**
     * The request succeeded, a collection of [grantedPermissions] is provided
     */
    class Granted internal constructor(val grantedPermissions: Collection<String>) :
        PermissionResult()

    /**
     * One or many permissions were denied, see [deniedPermissions] for which
     */
    sealed class Denied(val deniedPermissions: Collection<String>) : PermissionResult() {
        /**
         * The permission was denied but there is no need for rationale explanations
         */
        class JustDenied internal constructor(deniedPermissions: Collection<String>) : Denied(deniedPermissions)

        /**
         * The permission was denied and there is a need for rationale explanations
         */
        class NeedsRationale internal constructor(deniedPermissions: Collection<String>) :
            Denied(deniedPermissions)

        /**
         * The permission was denied permanently
         */
        class DeniedPermanently internal constructor(deniedPermissions: Collection<String>) :
            Denied(deniedPermissions)
    }

    /**
     * The permission request flow was cancelled.
     */
    object Cancelled : PermissionResult()
}
