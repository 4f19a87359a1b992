/*
 * Exercises the Airship integration end to end under Robolectric, against one Backend that is
 * started for the whole class and shared by every test. Each test first starts MainActivity signed
 * in and waits for the home screen. It then drives one feature directly: the message center and
 * notification preferences through their update and effect handlers, and HTML in-app messages
 * through ModalInAppMessageAdapter. Results from an update are passed back into the effect as
 * tasks, in the same order the app would run them. waitFor and find poll the view tree while the
 * main looper is advanced, because the work runs on other threads.
 */
package com.obletix.airship

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.obletix.airship.notification.iam.ModalInAppMessageAdapter
import com.obletix.architecture.FlowEventHandler
import com.obletix.feature.message.center.MessageCenterEffect
import com.obletix.feature.message.center.MessageCenterUpdate
import com.obletix.feature.message.center.domain.Effect
import com.obletix.feature.message.center.domain.Event
import com.obletix.feature.message.center.domain.Model
import com.urbanairship.iam.DisplayHandler
import com.urbanairship.iam.InAppMessage
import com.urbanairship.iam.html.HtmlDisplayContent
import com.urbanairship.json.JsonValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import com.obletix.MainActivity
import com.obletix.airship.notification.messagecenter.AirshipMessageRepository
import com.obletix.airship.notification.preferences.AirshipNotificationPreferences
import com.obletix.api.ApiTokenState
import com.obletix.backend.Backend
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.feature.notification.preferences.NotificationPreferencesEffect
import com.obletix.feature.notification.preferences.NotificationPreferencesUpdate
import com.obletix.feature.notification.preferences.domain.Effect as PreferencesEffect
import com.obletix.feature.notification.preferences.domain.Event as PreferencesEvent
import com.obletix.feature.notification.preferences.domain.Model as PreferencesModel
import com.obletix.preferences.feature.notifications.NotificationPreferencesData.ChannelType
import com.obletix.resetWorkManager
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Suppress("OPT_IN_USAGE")
class AirshipTest {

    /**
     * Runs after every test, so each test starts from whatever state resetWorkManager leaves.
     */
    @After
    fun tearDown() = resetWorkManager()

    companion object {
        // Shared by all tests in the class. It is lateinit because start assigns it before the
        // first test, and stop reads it after the last one.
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

    /**
     * Polls condition up to 100 times. Each round moves the main looper's clock forward 100 ms and
     * sleeps 30 ms of real time, so background threads can make progress. It returns as soon as
     * condition holds. If it never holds, it returns quietly after about 3 s of real time and 10 s
     * of looper time, and the assertions that follow are what fail.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
    }

    @Test
    fun signedInStartIdentifiesTheUserToAirship() {
        launchSignedIn()
        // Attributes are looked up under "1", the key under which the backend records this
        // signed-in account.
        assertEquals("Erika", backend.airshipAttributes["1"]?.getString("first_name"))
        assertEquals("Muster", backend.airshipAttributes["1"]?.getString("last_name"))
    }

    private fun launchSignedIn(): MainActivity {
        // The token and its status are written before the activity is built, so MainActivity
        // starts with them already in place.
        val preferences = (RuntimeEnvironment.getApplication() as ApplicationComponentHolder).component.apiTokenPreferences
        preferences.apiToken = backend.signIn("+4915112345678")
        preferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home screen is matched by the simple name of its class, so renaming that class would
        // make every test here time out in waitFor.
        waitFor { find(activity.window.decorView) { it.javaClass.simpleName == "HomeScreenView" } != null }
        return activity
    }

    /**
     * Depth-first search that returns the first view that is shown and passes test. Children are
     * searched only when the view itself does not match. Anything under a hidden parent has
     * isShown false, so a hidden subtree never matches.
     */
    private fun find(view: View, test: (View) -> Boolean): View? = when {
        view.isShown && test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    /**
     * Blocks the calling thread until the flow completes on Dispatchers.IO, so it only works for
     * flows that terminate.
     */
    private fun <E> Flow<E>.collected(): List<E> = runBlocking(Dispatchers.IO) { toList() }

    @Test
    fun messageClickedInTheCenterOpensItsPageSignedAndMarksItRead() {
        val activity = launchSignedIn()
        val effect = MessageCenterEffect(AirshipMessageRepository(), (activity as ActivityComponentHolder).component.navigator)
        // Init must emit exactly one event, a Loaded one; single throws if there are none or
        // several.
        val loaded = effect.take(Effect.Init).collected().single() as Event.Loaded
        assertEquals(listOf("Welcome to Obletix", "Your payout is on its way"), loaded.messages.map { it.title })
        assertTrue(loaded.messages.none { it.isRead })

        // Clicking the first message must produce a Dispatch with exactly one task, which is then
        // handed to the same effect that loaded the list.
        val click = MessageCenterUpdate().take(Model(loaded.messages), Event.ClickMessage(loaded.messages[0]))
        val open = (click as FlowEventHandler.Result.Dispatch).tasks.single()
        // Collected on IO rather than with runBlocking, because opening the page needs the main
        // looper, and waitFor advances that looper on this thread.
        val job = GlobalScope.launch(Dispatchers.IO) { effect.take(open).collect() }
        waitFor { job.isCompleted && find(activity.window.decorView) { it is WebView } != null }

        val page = shadowOf(find(activity.window.decorView) { it is WebView } as WebView)
        assertEquals(loaded.messages[0].bodyUrl, page.lastLoadedUrl)
        // The page must be loaded with the same headers that the repository's getAuth returns.
        assertEquals(AirshipMessageRepository().getAuth(), page.lastAdditionalHttpHeaders)
        // Only the clicked message is marked read; the second message must stay unread.
        assertTrue(AirshipMessageRepository().getMessage(loaded.messages[0].id)!!.isRead)
        assertFalse(AirshipMessageRepository().getMessage(loaded.messages[1].id)!!.isRead)
    }

    @Test
    fun htmlInAppMessageShowsItsPageOverTheScreen() {
        val activity = launchSignedIn()
        val navigator = (activity as ActivityComponentHolder).component.navigator
        val url = backend.url + "airship/messages/message-payout/body"
        // A message of type "custom" with no extras is given a second of looper time and must not
        // show any WebView.
        ModalInAppMessageAdapter(InAppMessage("custom", HtmlDisplayContent(url)), navigator).onDisplay(activity, DisplayHandler { _, _ -> })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(null, find(activity.window.decorView) { it is WebView })

        // The same URL, but of type "html" and with type and style extras, is expected to be
        // displayed.
        val message = InAppMessage("html", HtmlDisplayContent(url), mapOf("type" to JsonValue("Bonus"), "style" to JsonValue("banner")))
        ModalInAppMessageAdapter(message, navigator).onDisplay(activity, DisplayHandler { _, _ -> })
        waitFor { find(activity.window.decorView) { it is WebView } != null }

        val page = shadowOf(find(activity.window.decorView) { it is WebView } as WebView)
        assertEquals(url, page.lastLoadedUrl)
        assertEquals(AirshipMessageRepository().getAuth(), page.lastAdditionalHttpHeaders)
        // The screen below stays, as under a dialog.
        assertTrue(find(activity.window.decorView) { it.javaClass.simpleName == "HomeScreenView" } != null)
    }

    @Test
    fun subscriptionSwitchedOnIsShownAndKeptForTheContact() {
        val activity = launchSignedIn()
        val effect = NotificationPreferencesEffect((activity as ActivityComponentHolder).component.navigator, AirshipNotificationPreferences())
        // OpenCenter must yield exactly one Loaded event; its preferences are the starting point
        // for the toggle.
        val before = (effect.take(PreferencesEffect.OpenCenter).collected().single() as PreferencesEvent.Loaded).preferences
        // The alert item of the seed is no subscription group, so it is left out.
        assertEquals(listOf("surveys", "news"), before.sections.single().items.map { it.subscriptionId })
        // The three flags are the channel states of "surveys", in the order the model lists its
        // channels.
        assertEquals(listOf(true, true, false), before.sections.single().items[0].channels.map { it.enabled })
        assertEquals(listOf(false, false), before.sections.single().items[1].channels.map { it.enabled })

        // Turning email on for "news" must give a Next result, which carries both the changed
        // model and the task that stores the change.
        val toggle = NotificationPreferencesUpdate().take(PreferencesModel(preferences = before),
            PreferencesEvent.TogglePreference("news", ChannelType.Email, true)) as FlowEventHandler.Result.Next
        assertEquals(listOf(false, true), toggle.model.preferences.sections.single().items[1].channels.map { it.enabled })
        // The toggle must leave the other item, "surveys", exactly as it was.
        assertEquals(before.sections.single().items[0], toggle.model.preferences.sections.single().items[0])
        // Running the task sends the change. The backend is then polled, because the write can
        // land after this flow has finished.
        effect.take(toggle.tasks.single()).collected()

        // The only subscription expected for "news" under account "1" is email.
        waitFor { backend.airshipSubscriptions["1"]?.get("news") == mutableSetOf("email") }
        // Reloading from the back end must give exactly the model the update produced, so the
        // change has been stored and not just held locally.
        val after = (effect.take(PreferencesEffect.OpenCenter).collected().single() as PreferencesEvent.Loaded).preferences
        assertEquals(toggle.model.preferences, after)
    }
}
