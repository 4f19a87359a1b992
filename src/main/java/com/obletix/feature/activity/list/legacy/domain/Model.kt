/*
 * Serializable state snapshot in which every property has a default, so Model() alone gives an
 * idle, empty, error-free state. Because of @Serializable, UserActivitySummary, UserActivity and
 * GraphMonth must also be serializable for this class to compile.
 */
package com.obletix.feature.activity.list.legacy.domain

import com.obletix.activity.UserActivity
import com.obletix.activity.UserActivitySummary
import com.obletix.feature.activity.list.legacy.domain.data.GraphMonth
import kotlinx.serialization.Serializable

@Serializable
internal data class Model(
        val isInProgress: Boolean = false,
        val refreshing: Boolean = false,
        val summary: UserActivitySummary = UserActivitySummary.EMPTY,
        val values: List<UserActivity> = emptyList(),
        val months: List<GraphMonth> = emptyList(),
        val error: String? = null)
