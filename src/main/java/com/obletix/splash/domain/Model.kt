/*
 * Holds the serializable splash state; its defaults describe the start: not navigating, no task
 * list yet, token absent, no error.
 */
package com.obletix.splash.domain

import com.obletix.api.ApiTokenState
import com.obletix.splash.data.TaskState
import com.obletix.splash.domain.error.SplashError
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInNavigation: Boolean = false,
    val tasks: List<TaskState>? = null,
    val token: ApiTokenState = ApiTokenState.ABSENT,
    val error: SplashError? = null
)
