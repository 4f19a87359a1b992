/*
 * Takes a date-changed event, builds its string form and returns Unit.
 */
package com.obletix.feature.auth.user.details

import ru.ldralighieri.corbind.widget.DateChangedEvent

internal class DateChangedEventLogger() {

    suspend operator fun invoke(value: DateChangedEvent) {
        value.toString()
    }
}
