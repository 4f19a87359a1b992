package com.obletix.ui.feed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.delay

/**
 * The time left until [date], as "1d 4h", "4h 12m" or "12m 05s", counted down each second; "0m 00s"
 * once it has passed.
 */
@Composable
fun rememberCountdownTimer(date: OffsetDateTime): State<String> {
    val text: MutableState<String> = remember(date) { mutableStateOf(countdown(date)) }
    LaunchedEffect(date) {
        while (Duration.between(OffsetDateTime.now(), date) > Duration.ZERO) {
            delay(1000)
            text.value = countdown(date)
        }
    }
    return text
}

private fun countdown(date: OffsetDateTime): String {
    val left = Duration.between(OffsetDateTime.now(), date).coerceAtLeast(Duration.ZERO)
    return when {
        left.toDays() > 0 -> "${left.toDays()}d ${left.toHoursPart()}h"
        left.toHours() > 0 -> "${left.toHours()}h ${left.toMinutesPart()}m"
        else -> "${left.toMinutes()}m %02ds".format(left.toSecondsPart())
    }
}
