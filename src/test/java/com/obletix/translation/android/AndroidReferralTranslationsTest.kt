/*
 * Checks under Robolectric, with the app's own resources, that the referral invite message
 * includes the code it is given.
 */
package com.obletix.translation.android

import com.obletix.resetWorkManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AndroidReferralTranslationsTest {

    @After
    fun tearDown() = resetWorkManager()

    @Test
    fun inviteMessageCarriesTheCode() {
        val resources = RuntimeEnvironment.getApplication().resources
        val message = AndroidReferralTranslations(resources).getReferralInviteMessage("BEE-42")
        assertTrue(message, message.contains("BEE-42"))
    }
}
