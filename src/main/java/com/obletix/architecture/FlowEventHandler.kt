package com.obletix.architecture

/**
 * Takes one event of type E against the model M and tells what follows: nothing, a new model with
 * tasks of type T, or tasks alone.
 */
interface FlowEventHandler<M, E, T> {

    fun take(model: M, event: E): Result<M, T>

    fun empty(): Result<M, T> = Result.Empty

    fun next(model: M): Result<M, T> = Result.Next(model)

    /**
     * Tasks become a set, so a task passed twice runs once.
     */
    fun next(model: M, effect: T, vararg effects: T): Result<M, T> = Result.Next(model, setOf(effect) + effects)

    fun M.next(vararg effect: T): Result<M, T> = Result.Next(this, effect.toSet())

    fun dispatch(vararg effect: T): Result<M, T> = Result.Dispatch(effect.toSet())

    sealed class Result<out M, out T> {
        object Empty : Result<Nothing, Nothing>()
        data class Next<M, T>(val model: M, val tasks: Set<T> = emptySet()) : Result<M, T>()
        data class Dispatch<T>(val tasks: Set<T> = emptySet()) : Result<Nothing, T>()
    }
}
