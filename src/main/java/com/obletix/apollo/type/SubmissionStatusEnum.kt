/*
 * Maps the server's submission status strings to constants, and each rawValue is the exact wire
 * string.
 */
package com.obletix.apollo.type

import com.apollographql.apollo.api.EnumValue

enum class SubmissionStatusEnum(override val rawValue: String) : EnumValue {
  DRAFT("draft"),

  RESERVED("reserved"),

  PROGRESS("progress"),

  INELIGIBLE("ineligible"),

  INCOMPLETE("incomplete"),

  COMPLETED("completed"),

  RESUBMIT("resubmit"),

  NOT_APPROVED("not_approved"),

  UNPAID("unpaid"),

  FINAL("final"),

  RESIGN("resign"),

  /**
   * Fallback for raw values not known to this client
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Scans values() for an exact, case-sensitive rawValue match. So "not_approved" gives
     * NOT_APPROVED, while "NOT_APPROVED" or any unlisted string falls back to UNKNOWN__ rather
     * than throwing.
     */
    fun safeValueOf(rawValue: String): SubmissionStatusEnum {
      return values().find { it.rawValue == rawValue }
          ?: UNKNOWN__
    }
  }
}
