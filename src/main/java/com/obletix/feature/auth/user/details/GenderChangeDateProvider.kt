/*
 * Reads the date shown by the view's picker at call time and returns it as a LocalDate with the
 * month shifted up by one, so picker month 0 gives January.
 */
package com.obletix.feature.auth.user.details

import kotlinx.coroutines.CoroutineScope

import org.threeten.bp.LocalDate

internal class GenderChangeDateProvider(private val view: AuthUserDetailsScreenView) {

    suspend operator fun invoke(scope: CoroutineScope): LocalDate {
        return LocalDate.of(
            view.viewPicker.year,
            view.viewPicker.month + 1,
            view.viewPicker.dayOfMonth
        )
    }
}
