/*
 * Parses a REST submission status by its lowercase constant name.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.submission.SubmissionStatus

internal class SubmissionStatusConverter : Converter<String, SubmissionStatus> {

    /**
     * The comparison is case-sensitive: "not_approved" matches NOT_APPROVED, but "Draft" gives
     * UNKNOWN.
     */
    override fun convert(value: String): SubmissionStatus =
        SubmissionStatus.values().firstOrNull { it.name.lowercase() == value } ?: SubmissionStatus.UNKNOWN
}
