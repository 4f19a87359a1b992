package com.obletix.airship

import android.os.Looper
import com.obletix.MainActivity
import com.obletix.airship.notification.messagecenter.AirshipMessageRepository
import com.obletix.airship.notification.preferences.AirshipNotificationPreferences
import com.obletix.api.ApiTokenState
import com.obletix.backend.Backend
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.preferences.feature.notifications.NotificationPreferencesData.Channel
import com.obletix.preferences.feature.notifications.NotificationPreferencesData.ChannelType
import com.obletix.resetWorkManager
import com.urbanairship.UAirship
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AirshipTest {

    @After
    fun tearDown() = resetWorkManager()

    companion object {
        private lateinit var backend: Backend

        @BeforeClass
        @JvmStatic
        fun start() {
            backend = Backend.start()
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
    }

    @Test
    fun signedInStartIdentifiesTheUserToAirship() {
        val preferences = (RuntimeEnvironment.getApplication() as ApplicationComponentHolder).component.apiTokenPreferences
        preferences.apiToken = backend.signIn("+4915112345678")
        preferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        Robolectric.buildActivity(MainActivity::class.java).setup()

        waitFor { backend.airshipAttributes["1"] != null }
        assertEquals("Erika", backend.airshipAttributes["1"]?.getString("first_name"))
        assertEquals("Muster", backend.airshipAttributes["1"]?.getString("last_name"))
    }

    @Test
    fun messageMarkedReadStaysReadAndItsPageNeedsTheUsersAuth() {
        val messages = AirshipMessageRepository().getMessages()
        assertEquals(listOf("Welcome to Obletix", "Your payout is on its way"), messages.map { it.title })
        assertTrue(AirshipMessageRepository().hasUnreadMessages())

        AirshipMessageRepository().markAsRead("message-welcome")
        assertTrue(AirshipMessageRepository().getMessage("message-welcome")!!.isRead)
        assertFalse(AirshipMessageRepository().getMessage("message-payout")!!.isRead)

        val page = URL(messages.first().bodyUrl).openConnection() as HttpURLConnection
        assertEquals(401, page.responseCode)
        val signed = URL(messages.first().bodyUrl).openConnection() as HttpURLConnection
        AirshipMessageRepository().getAuth().forEach { (name, value) -> signed.setRequestProperty(name, value) }
        assertTrue(signed.inputStream.use { it.readBytes().decodeToString() }.contains("Answer surveys in the feed"))
    }

    @Test
    fun subscriptionSwitchedOnIsKeptForTheContact() {
        UAirship.shared().contact.identify("1")
        val preferences = AirshipNotificationPreferences()
        val before = runBlocking { preferences.getPreferences().first() }
        // The alert item of the seed is no subscription group, so it is left out.
        assertEquals(listOf("surveys", "news"), before.sections.single().items.map { it.subscriptionId })
        assertEquals(listOf(true, true, false), before.sections.single().items[0].channels.map { it.enabled })
        assertEquals(listOf(false, false), before.sections.single().items[1].channels.map { it.enabled })

        preferences.setPreference("news", Channel(ChannelType.Email, true))

        waitFor { backend.airshipSubscriptions["1"]?.get("news") == mutableSetOf("email") }
        val after = runBlocking { preferences.getPreferences().first() }
        assertEquals(listOf(ChannelType.App to false, ChannelType.Email to true),
            after.sections.single().items[1].channels.map { it.type to it.enabled })
    }
}
