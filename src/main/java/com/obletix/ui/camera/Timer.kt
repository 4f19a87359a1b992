package com.obletix.ui.camera

import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The whole seconds since [started], once a second, for as long as it is collected.
 */
internal fun toTimer(started: OffsetDateTime): Flow<Long> = flow {
    while (true) {
        emit(Duration.between(started, OffsetDateTime.now()).seconds)
        delay(1000)
    }
}
