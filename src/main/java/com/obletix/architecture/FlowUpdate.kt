package com.obletix.architecture

interface FlowUpdate<M, E, F> {

    /**
     * Update
     *
     * This function will be used to handle the various form of data change and update them accordingly
     *
     * @param model [M] The starting model
     * @param event [E] The event that caused this update and will change [model]
     *
     * @return [Result] The result that will contain, in the case of data, the new model and the effects
     */
    fun update(
        model: M,
        event: E
    ): Result<M, F>

    /**
     * Empty
     *
     * Empty update. This will have no change to model and no effects
     */
    fun empty(): Result.Empty<M, F> = Result.Empty()

    /**
     * Next [Result] for a model change and new effects
     *
     * @param model The updated model. If no change this will be the unchanged model
     * @param effects The effects that should be dispatched as a result on the dispatcher
     */
    fun next(
        model: M,
        vararg effects: F
    ): Result.Update<M, F> = Result.Update(model, effects.toSet())

    /**
     * Dispatch
     *
     * Specific dispatch where no change has happened in the model
     */
    fun dispatch(
        vararg effects: F
    ): Result.Effects<M, F> = Result.Effects(effects.toSet())

    /**
     * Effects are stored as a Set, so duplicates passed to next or dispatch collapse into one;
     * Kotlin's toSet keeps first-seen order. Empty means no model change and no effects; Effects
     * means effects only, with the model left unchanged.
     */
    sealed class Result<out M, out F> {
        class Empty<M, F> : Result<M, F>()
        data class Update<M, F> (
            val model: M,
            val effects: Set<F> = setOf()
        ) : Result<M, F>()
        data class Effects<M, F> (
            val effects: Set<F> = setOf()
        ) : Result<M, F>()
    }
}
