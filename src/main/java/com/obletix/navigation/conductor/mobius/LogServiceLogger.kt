package com.obletix.navigation.conductor.mobius

import com.spotify.mobius.First
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.Next
import com.obletix.log.LogService

/**
 * Passes exceptions thrown by a loop's init or update to the log service; the other callbacks log
 * nothing.
 */
class LogServiceLogger<M, E, F>(private val log: LogService) : MobiusLoop.Logger<M, E, F> {

    override fun beforeInit(model: M) = Unit

    override fun afterInit(model: M, result: First<M, F>) = Unit

    override fun exceptionDuringInit(model: M, exception: Throwable) {
        log.error(exception)
    }

    override fun beforeUpdate(model: M, event: E) = Unit

    override fun afterUpdate(model: M, event: E, result: Next<M, F>) = Unit

    override fun exceptionDuringUpdate(model: M, event: E, exception: Throwable) {
        log.error(exception)
    }
}
