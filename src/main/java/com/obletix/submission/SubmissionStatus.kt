package com.obletix.submission

import kotlinx.serialization.Serializable

/**
 * Where a submission stands, from a draft on the device to its final review. Room stores the
 * constant's name, so names are not to change.
 */
@Serializable
enum class SubmissionStatus {
    DRAFT,
    RESERVED,
    PROGRESS,
    INELIGIBLE,
    INCOMPLETE,
    COMPLETED,
    RESUBMIT,
    RESIGN,
    NOT_APPROVED,
    UNPAID,
    FINAL,
    UNKNOWN
}
