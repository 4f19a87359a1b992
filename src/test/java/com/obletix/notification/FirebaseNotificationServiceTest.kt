package com.obletix.notification

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.obletix.MainActivity
import com.obletix.R
import com.obletix.api.ApiTokenState
import com.obletix.backend.Backend
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.location.Location
import com.obletix.notification.firebase.FirebaseNotificationService
import com.obletix.resetWorkManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FirebaseNotificationServiceTest {

    @After
    fun tearDown() = resetWorkManager()

    companion object {
        private lateinit var backend: Backend

        // Before the application is created, so that the app's API client is built on the stand-in's URL.
        @BeforeClass
        @JvmStatic
        fun start() {
            backend = Backend.start()
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    /**
     * Collects the text of every shown TextView in depth-first order. A subtree that is not shown
     * adds nothing.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun pushWithLinkShowsNotificationThatOpensMainActivityWithTheLink() {
        val application = RuntimeEnvironment.getApplication()
        val component = (application as ApplicationComponentHolder).component
        component.apiTokenPreferences.apiToken = backend.signIn("+4915112345678")
        component.apiTokenPreferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        // The survey is fetched at the last known location.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        component.locationPreferences.last = Location(52.52, 13.405, false)

        // create() runs the service's onCreate, and the test then calls onMessageReceived itself,
        // as Firebase would.
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage("m1", mapOf("deep_link" to "https://obletix.example/survey/101"),
                RemoteMessage.Notification("Your morning coffee", "A new survey for you"))
        )

        val manager = shadowOf(application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // single() fails if there is no notification or more than one.
        val notification = manager.allNotifications.single()
        assertEquals(Channel.GENERAL.value, notification.channelId)
        assertEquals("Your morning coffee", shadowOf(notification).contentTitle)
        assertEquals("A new survey for you", shadowOf(notification).contentText)

        // The tap: the content intent starts MainActivity with the link, which opens the survey's details.
        notification.contentIntent.send()
        // Sending the content intent records the started activity, and nextStartedActivity reads
        // it back.
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://obletix.example/survey/101"), intent.data)
        // The intent must resolve through the package manager to MainActivity itself, not only
        // name an action and a link.
        assertEquals(MainActivity::class.java.name, application.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // 8 s of looper time, with real pauses, for the survey to load.
        repeat(80) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
        // The check passes only if the survey screen shows this text, so the link has to have
        // opened survey 101's screen.
        assertTrue("Your morning coffee" in texts(activity.findViewById(R.id.screen_survey)))
    }

    @Test
    fun newTokenIsPostedToTheBackEnd() {
        val preferences = (RuntimeEnvironment.getApplication() as ApplicationComponentHolder).component.apiTokenPreferences
        preferences.apiToken = backend.signIn("+4915112345678")
        preferences.apiTokenStatus = ApiTokenState.NORMAL_BEE

        Robolectric.buildService(FirebaseNotificationService::class.java).create().get().onNewToken("fcm-token-1")
        // Polls at most 100 times, 50 ms apart, which is about 5 s. Once a token has arrived, each
        // remaining pass skips the sleep.
        repeat(100) { if (backend.notificationTokens.isEmpty()) Thread.sleep(50) }
        // single() also checks that exactly one token was stored.
        assertEquals("fcm-token-1", backend.notificationTokens.values.single())
    }
}
