/*
 * Models a named task's state as a serializable sealed hierarchy of four cases, each carrying the
 * task's identifier; only Error adds a TaskError, which is left out of serialization.
 */
package com.obletix.splash.data

import com.obletix.maintenance.TaskError
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
sealed class TaskState {

    abstract val identifier: String

    @Serializable
    data class Complete(
        override val identifier: String
    ) : TaskState()

    @Serializable
    data class InProgress(
        override val identifier: String
    ) : TaskState()

    @Serializable
    data class Timeout(
        override val identifier: String
    ) : TaskState()

    /**
     * A transient property must have a default, so a decoded Error gets TaskError.Unknown wrapping
     * a new Throwable rather than the original failure.
     */
    @Serializable
    data class Error(
        override val identifier: String,
        // A Throwable has no serializer, so a restored model keeps only the Error state.
        @Transient
        val error: TaskError = TaskError.Unknown(Throwable())
    ) : TaskState()
}
