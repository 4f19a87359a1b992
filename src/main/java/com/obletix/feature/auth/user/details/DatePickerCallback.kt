/*
 * Feeds picker dates into a producer scope: it sends the picker's current date first, then resets
 * the picker to today with a listener from the view.
 */
package com.obletix.feature.auth.user.details

import android.widget.DatePicker

import kotlinx.coroutines.channels.ProducerScope

import org.threeten.bp.LocalDate

internal class DatePickerCallback(
    private val picker: DatePicker,
    private val view: AuthUserDetailsScreenView
) {

    suspend operator fun invoke(scope: ProducerScope<LocalDate>) {
        val today = LocalDate.now()
        // DatePicker months are zero-based, LocalDate months are one-based
        scope.trySend(LocalDate.of(picker.year, picker.month + 1, picker.dayOfMonth))
        // The month is shifted back for the picker, so April (4) becomes 3. Later changes are
        // forwarded through trySend, which does not suspend.
        picker.init(
            today.year,
            today.monthValue - 1,
            today.dayOfMonth,
            view.listener(scope, scope::trySend)
        )
    }
}
