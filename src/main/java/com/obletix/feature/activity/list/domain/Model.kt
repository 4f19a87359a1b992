/*
 * Serializable activity-list state whose defaults give an empty list, no error, no refresh and a
 * visible payment hint.
 */
package com.obletix.feature.activity.list.domain

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInRefresh: Boolean = false,
    val isInTransition: Boolean = false,
    val isPaymentHintVisible: Boolean = true,
    val activity: List<UserActivityCard> = emptyList(),
    val error: UserActivityError? = null
)
