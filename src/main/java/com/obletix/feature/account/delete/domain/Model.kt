/*
 * Serializable state for the account-deletion flow: logout visibility, three in-progress flags and
 * an optional error.
 */
package com.obletix.feature.account.delete.domain

import com.obletix.feature.account.delete.domain.data.AccountDeleteError
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isLogoutVisible: Boolean = false,
    val isDeleteInProgress: Boolean = false,
    val isLogoutInProgress: Boolean = false,
    val isDismissInProgress: Boolean = false,
    val error: AccountDeleteError? = null
) {
    /**
     * Computed at construction, so each copy() recomputes it; for example, copy(isLogoutInProgress
     * = true) gives true.
     */
    val isInProgress = isDeleteInProgress || isLogoutInProgress || isDismissInProgress
}
