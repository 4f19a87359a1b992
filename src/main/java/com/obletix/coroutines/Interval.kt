package com.obletix.coroutines

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits 0, 1, 2... one period apart, the first after one period, until the collector stops.
 */
fun interval(period: Long, unit: TimeUnit): Flow<Long> = flow {
    var tick = 0L
    while (true) {
        delay(unit.toMillis(period))
        emit(tick++)
    }
}
