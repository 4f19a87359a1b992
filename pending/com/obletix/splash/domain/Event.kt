package com.obletix.splash.domain

import com.obletix.api.ApiTokenState
import com.obletix.auth.RequiredAction
import com.obletix.maintenance.TaskError
import com.obletix.splash.domain.error.SplashError

/**
 * Sealed, so an exhaustive when must cover every subclass.
 */
sealed class Event {
    data object Retry : Event()

    sealed class Error : Event() {
        data class Trigger(
            val error: SplashError
        ) : Error()
        data object Dismiss : Error()
    }

    data class InitComplete(
        val token: ApiTokenState
    ) : Event()

    sealed class Maintenance : Event() {
        /**
         * Star projection admits any element type; readers must check each element's type.
         */
        data class Init(
            val tasks: Set<*>
        ) : Maintenance()

        /**
         * Tasks are identified by a String name.
         */
        data class Complete(
            val task: String
        ) : Maintenance()

        data class Timeout(
            val task: String
        ) : Maintenance()

        data class Error(
            val task: String,
            val error: TaskError
        ) : Maintenance()
    }

    data class Action(
        val action: RequiredAction
    ) : Event()
}
