/*
 * Failures a dynamic link lookup can report: an empty result, or a wrapped throwable.
 */
package com.obletix.navigation

sealed class DynamicLinkError {
    object Empty: DynamicLinkError()

    data class Unknown(val error: Throwable): DynamicLinkError()
}
