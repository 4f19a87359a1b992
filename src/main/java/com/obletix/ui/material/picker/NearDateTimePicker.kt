/*
 * Lays out a centered row of wheel pickers for choosing a date and time: a date wheel over a day
 * range, hour and minute wheels, and an AM/PM wheel that appears only when the device uses a
 * 12-hour clock. The incoming LocalDateTime is converted into a PickerDateTime whose date, hour,
 * minute and period set each wheel's current item. Scrolling a wheel reports only that component
 * through its own callback. No selection is held here, so a new choice shows up only when the
 * caller passes back an updated current value.
 */
package com.obletix.ui.material.picker

import android.text.format.DateFormat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.obletix.time.Meridiem
import com.obletix.ui.getCurrentLocale
import com.obletix.ui.material.picker.data.PickerDateTime
import com.obletix.ui.material.picker.data.TimesOfDay
import com.obletix.ui.material.picker.data.toPickerDateTime
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit

@Composable
fun NearDateTimePicker(
    modifier: Modifier = Modifier,
    itemHeight: Dp = 32.dp,
    current: LocalDateTime,
    from: LocalDate = LocalDate.now().minusDays(14),
    to: LocalDate = LocalDate.now().plusDays(14),
    onDefault: TextStyle,
    onSelected: TextStyle,
    onDateChanged: (LocalDate) -> Unit,
    onHourChanged: (Int, Boolean) -> Unit,
    onMinuteChanged: (Int) -> Unit,
    onMeridianChanged: (Meridiem) -> Unit,
) {
    val context = LocalContext.current

    // Remembered without a key, so the clock format is read when this first composes and reused on
    // later recompositions.
    val is24HourFormat by remember {
        derivedStateOf {
            DateFormat.is24HourFormat(context)
        }
    }

    // Keyed on current, so each new date-time produces a fresh PickerDateTime. It is converted
    // with the same clock format that decides the hour wheel's range below.
    val pickerDateTime: PickerDateTime by remember(current) {
        derivedStateOf {
            current.toPickerDateTime(is24HourFormat)
        }
    }

    // The medium localized date style is built once and shared by every item on the date wheel.
    val formatter = remember {
        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        val date = remember(pickerDateTime.date) { pickerDateTime.date }
        // Inclusive list of days, because from.until(to, DAYS) counts whole days between them.
        // With the defaults, 28 days apart, the range 0..28 yields 29 dates. If to falls before
        // from, the count is negative and the list is empty.
        val dates = remember(from, to) { (0..(from.until(to, ChronoUnit.DAYS))).map(from::plusDays) }
        WheelPicker(
            modifier = Modifier
                .fillMaxHeight()
                .weight(0.5f),
            items = dates,
            current = date,
            onScroll = onDateChanged,
            itemHeight = itemHeight,
            builder = { value, selected ->
                val style = if (selected) onSelected else onDefault
                val text = formatter.format(value)
                Text(text, style = style)
            }
        )

        val hour = remember(pickerDateTime.time.hours) { pickerDateTime.time.hours }
        // 12-hour clock starts at 12, followed by 1..11
        val hours = remember(is24HourFormat) { when(is24HourFormat) {
            true -> 0..23
            // In 12-hour mode the list holds twelve entries in display order: 12, 1, 2 … 11.
            false -> listOf(12) + (1..11)
        }.asIterable().toList() }
        // Each chosen hour is passed on together with the clock format, since a value such as 5
        // means something different on a 12-hour and a 24-hour clock.
        LoopedWheelPicker(
            modifier = Modifier
                .fillMaxHeight()
                .weight(0.1f),
            items = hours,
            current = hour,
            onScroll = { value -> onHourChanged(value, is24HourFormat) },
            itemHeight = itemHeight,
            builder = { value, selected ->
                val style = if (selected) onSelected else onDefault
                val text = when(is24HourFormat) {
                    // Zero-padded in 24-hour mode, so 7 shows as 07; plain in 12-hour mode, so 7
                    // stays 7.
                    true -> "%02d".format(value)
                    false -> "$value"
                }

                Text(text, style = style)
            }
        )

        val minute = remember(pickerDateTime.time.minutes) { pickerDateTime.time.minutes }
        // Built once with no key, covering the full 0..59 range, and shown zero-padded like the
        // 24-hour hours.
        val minutes = remember { (0..59).asIterable().toList() }
        LoopedWheelPicker(
            modifier = Modifier
                .fillMaxHeight()
                .weight(0.1f),
            items = minutes,
            current = minute,
            onScroll = onMinuteChanged,
            itemHeight = itemHeight,
            builder = { value, selected ->
                val style = if (selected) onSelected else onDefault
                val text = "%02d".format(value)
                Text(text, style = style)
            }
        )

        if (!is24HourFormat) {
            val timesOfDay = pickerDateTime.time.timesOfDay
            // Falls back to AM when the converted time carries no period.
            val day = remember(timesOfDay) { timesOfDay ?: TimesOfDay.AM}
            // Items follow the declaration order of TimesOfDay.
            val items = remember { TimesOfDay.values().asIterable().toList() }
            WheelPicker(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(0.1f),
                items = items,
                current = day,
                onScroll = {
                    onMeridianChanged(
                        when (it) {
                            // Maps the wheel's own enum onto the Meridiem type that the callback
                            // expects.
                            TimesOfDay.AM -> Meridiem.Am
                            TimesOfDay.PM -> Meridiem.Pm
                        }
                    )
                },
                itemHeight = itemHeight,
                builder = { value, selected ->
                    val style = if (selected) onSelected else onDefault
                    val meridianFormatter = DateTimeFormatter.ofPattern("a", LocalContext.current.getCurrentLocale())
                    val term = when (value) {
                        // The label comes from formatting a fixed morning time (04:00) and a fixed
                        // afternoon time (14:00) with the pattern a in the current locale, so the
                        // AM/PM text follows that locale. The formatter is created inside the item
                        // builder each time an item composes.
                        TimesOfDay.AM -> meridianFormatter.format(
                            LocalTime.of(
                                4,
                                0
                            )
                        )

                        TimesOfDay.PM -> meridianFormatter.format(
                            LocalTime.of(
                                14,
                                0
                            )
                        )
                    }

                    Text(term, style = style)
                })
        }
    }
}
