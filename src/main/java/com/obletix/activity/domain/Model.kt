/*
 * Immutable, serializable screen state: the shown activity plus an in-progress flag.
 */
package com.obletix.activity.domain

import com.obletix.activity.UserActivity
import kotlinx.serialization.Serializable

@Serializable
data class Model(val isInProgress: Boolean = false, val activity: UserActivity)
