package com.obletix.ui.material.picker.data

import java.time.LocalDate
import java.time.LocalDateTime

/**
 * A date and time as the wheel pickers show them.
 */
data class PickerDateTime(val date: LocalDate, val time: PickerTime)

/**
 * [hours] 0..23 on a 24-hour clock, else 1..12 with its [timesOfDay].
 */
data class PickerTime(val hours: Int, val minutes: Int, val timesOfDay: TimesOfDay?)

fun LocalDateTime.toPickerDateTime(is24HourFormat: Boolean): PickerDateTime = PickerDateTime(
    date = toLocalDate(),
    time = when (is24HourFormat) {
        true -> PickerTime(hour, minute, null)
        false -> PickerTime(
            hours = if (hour % 12 == 0) 12 else hour % 12,
            minutes = minute,
            timesOfDay = if (hour < 12) TimesOfDay.AM else TimesOfDay.PM
        )
    }
)
