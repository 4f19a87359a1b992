/*
 * Maps the GraphQL invite status onto the app's referral status one to one.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.type.InviteStatusEnum
import com.obletix.referral.ReferralStatus

class ReferralStatusConverter : Converter<InviteStatusEnum, ReferralStatus> {

    /**
     * The when has no else branch, so a new InviteStatusEnum constant stops this compiling until
     * it is mapped here; UNKNOWN__ becomes UNKNOWN.
     */
    override fun convert(value: InviteStatusEnum): ReferralStatus = when (value) {
        InviteStatusEnum.STARTED -> ReferralStatus.STARTED
        InviteStatusEnum.PENDING -> ReferralStatus.PENDING
        InviteStatusEnum.COMPLETED -> ReferralStatus.COMPLETED
        InviteStatusEnum.PAID -> ReferralStatus.PAID
        InviteStatusEnum.UNKNOWN__ -> ReferralStatus.UNKNOWN
    }
}
