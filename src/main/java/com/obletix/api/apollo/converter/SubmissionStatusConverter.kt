/*
 * Maps the GraphQL submission status onto the app's submission status, constant by constant under
 * the same names.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.retrofit.Converter
import com.obletix.apollo.type.SubmissionStatusEnum
import com.obletix.submission.SubmissionStatus

class SubmissionStatusConverter : Converter<SubmissionStatusEnum, SubmissionStatus> {

    /**
     * This is an exhaustive when with no else, so adding a constant to SubmissionStatusEnum breaks
     * the build here until it gets a branch, and no status falls through silently.
     */
    override fun convert(value: SubmissionStatusEnum): SubmissionStatus = when (value) {
        SubmissionStatusEnum.DRAFT -> SubmissionStatus.DRAFT
        SubmissionStatusEnum.RESERVED -> SubmissionStatus.RESERVED
        SubmissionStatusEnum.PROGRESS -> SubmissionStatus.PROGRESS
        SubmissionStatusEnum.INELIGIBLE -> SubmissionStatus.INELIGIBLE
        SubmissionStatusEnum.INCOMPLETE -> SubmissionStatus.INCOMPLETE
        SubmissionStatusEnum.COMPLETED -> SubmissionStatus.COMPLETED
        SubmissionStatusEnum.RESUBMIT -> SubmissionStatus.RESUBMIT
        SubmissionStatusEnum.NOT_APPROVED -> SubmissionStatus.NOT_APPROVED
        SubmissionStatusEnum.UNPAID -> SubmissionStatus.UNPAID
        SubmissionStatusEnum.FINAL -> SubmissionStatus.FINAL
        SubmissionStatusEnum.RESIGN -> SubmissionStatus.RESIGN
        // The generated UNKNOWN__ constant is the only one whose name differs, and it maps to
        // UNKNOWN.
        SubmissionStatusEnum.UNKNOWN__ -> SubmissionStatus.UNKNOWN
    }
}
