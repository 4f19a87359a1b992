/*
 * Builds the referral invite text by passing the given code as the format argument of the invite
 * message string resource.
 */
package com.obletix.translation.android

import android.content.res.Resources
import com.obletix.strings.R
import com.obletix.translation.ReferralTranslations

class AndroidReferralTranslations(private val resources: Resources) : ReferralTranslations {
    override fun getReferralInviteMessage(code: String): String =
        resources.getString(R.string.referral_invite_message, code)
}
