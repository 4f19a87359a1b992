package com.obletix.translation.android

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AndroidReferralTranslationsTest {

    @Test
    fun inviteMessageCarriesTheCode() {
        val resources = RuntimeEnvironment.getApplication().resources
        val message = AndroidReferralTranslations(resources).getReferralInviteMessage("BEE-42")
        assertTrue(message, message.contains("BEE-42"))
    }
}
