package com.obletix.architecture

/**
 * Takes one event of type E against the model M and tells what follows: nothing, a new model with
 * tasks, or tasks alone.
 */
interface FlowEventHandler<M, E> {

    fun take(model: M, event: E): Result

    fun empty(): Result = Result.Empty

    fun next(model: M, vararg tasks: Any): Result = Result.Next(model, tasks.toSet())

    fun dispatch(vararg tasks: Any): Result = Result.Dispatch(tasks.toSet())

    sealed class Result {
        object Empty : Result()
        data class Next(val model: Any?, val tasks: Set<Any> = emptySet()) : Result()
        data class Dispatch(val tasks: Set<Any> = emptySet()) : Result()
    }
}
