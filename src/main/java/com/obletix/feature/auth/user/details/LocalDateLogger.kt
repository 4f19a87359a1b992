/*
 * Builds the string form of a LocalDate and returns Unit.
 */
package com.obletix.feature.auth.user.details

import org.threeten.bp.LocalDate

internal class LocalDateLogger() {

    suspend operator fun invoke(date: LocalDate) {
        date.toString()
    }
}
