/*
 * Parses ISO-8601 offset date-time strings; any parse failure is logged and yields
 * OffsetDateTime.MIN instead of an exception.
 */
package com.obletix.api.retrofit

import com.obletix.log.Logger
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

internal fun String.toOffsetDateTime(): OffsetDateTime = try {
    OffsetDateTime.parse(this, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
} catch (err: Throwable) {
    Logger.e(err)
    OffsetDateTime.MIN
}
