/*
 * Defines the closed set of splash events: retry, error, finished initialization with
 * destinations, task names and an API token result, per-task updates and a required action; being
 * sealed lets a when over Event be exhaustive.
 */
package com.obletix.splash.domain

import com.obletix.auth.RequiredAction
import com.obletix.error.ErrorResult
import com.obletix.maintenance.TaskError
import com.obletix.navigation.Destination
import com.obletix.token.ApiTokenResult

sealed class Event {
    data object Retry : Event()

    data class Error(
        val error: ErrorResult
    ) : Event()

    data class InitComplete(
        val destinations: List<Destination>,
        val tasks: Set<String>,
        val apiToken: ApiTokenResult
    ) : Event()

    sealed class Task : Event() {
        /**
         * Init's tasks is a star-projected set, so any element type is accepted, while the other
         * task events name one task by String.
         */
        data class Init(
            val tasks: Set<*>
        ) : Task()

        data class Complete(
            val task: String
        ) : Task()

        data class Timeout(
            val task: String
        ) : Task()

        data class Error(
            val task: String,
            val error: TaskError
        ) : Task()
    }

    data class Action(
        val action: RequiredAction
    ) : Event()
}
