/*
 * Tests NativeCytaTroApi and the feed card built on it, against a Backend shared by the class. api
 * prepares featureConfig and a user profile whose phone country decides availability, then wraps a
 * freshly built Activity in an ActivityReference. await runs the suspend calls on IO while this
 * thread keeps the main looper turning, because the SDK delivers its answers there. The last test
 * goes all the way from the effect's Init, through the update and the Compose card, to the click's
 * Navigate task, which must record a start for the user.
 */
package com.obletix.cytatro

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.obletix.architecture.FlowEventHandler
import com.obletix.feature.feed.cytatro.FeedCytaTroEffect
import com.obletix.feature.feed.cytatro.FeedCytaTroUpdate
import com.obletix.feature.feed.cytatro.domain.CytaTroSurveyQuality
import com.obletix.feature.feed.domain.Model
import com.obletix.feature.feed.domain.Task
import com.obletix.feature.feed.domain.event.Event
import com.obletix.feature.feed.ui.result.cytatro.FeedCytaTroCard
import com.obletix.navigation.Navigator
import kotlinx.coroutines.flow.toList
import org.junit.Assert.assertTrue
import java.lang.reflect.Proxy
import arrow.core.Either
import com.obletix.android.ActivityReference
import com.obletix.backend.Backend
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.log.Logger
import com.obletix.payment.Currency
import com.obletix.resetWorkManager
import com.obletix.telephony.PhoneCountry
import com.obletix.telephony.PhoneNumber
import com.obletix.user.UserProfile
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NativeCytaTroApiTest {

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

    /** Runs off the main thread while the main looper, where the SDK answers, keeps turning. */
    @Suppress("OPT_IN_USAGE")
    private fun <T> await(block: suspend () -> T): T {
        // Runs block on Dispatchers.IO, then polls up to 200 times. Each round advances the main
        // looper 50 ms and sleeps 20 ms. If the block has not finished after about 4 s of real
        // time, the call fails with "no answer".
        val result: Deferred<T> = GlobalScope.async(Dispatchers.IO) { block() }
        repeat(200) {
            // Once isCompleted is true, await returns straight away, with the result or by
            // rethrowing the block's exception.
            if (result.isCompleted) return runBlocking { result.await() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        error("no answer")
    }

    private fun api(country: PhoneCountry, user: Long = 7L): NativeCytaTroApi {
        val component = (RuntimeEnvironment.getApplication() as ApplicationComponentHolder).component
        // featureConfig is initialised before the api is built, which receives it.
        runBlocking { component.featureConfig.init() }
        // The profile's phone country decides which surveys are available: UK gets a list, and
        // Germany gets Unavailable in the second test.
        component.userPreferences.profile = UserProfile(user, PhoneNumber(country, "7700900123"))
        val shown = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The plain Activity built above is the one handed to the api through ActivityReference.
        return NativeCytaTroApi(object : ActivityReference {
            override val activity: Activity = shown
        }, component.featureConfig, Logger, component.userPreferences)
    }

    @Test
    fun partnerSurveysAreListedAndAStartedOneIsNoLongerOffered() {
        val api = api(PhoneCountry.UK)
        // The cast to Either.Right makes any Left result fail this test.
        val surveys = (await { api.fetch() } as Either.Right).b
        assertEquals(listOf("partner-1", "partner-2"), surveys.map { it.id })
        // The payout of 1.5 in GBP is what the card later shows as "£1.50".
        assertEquals(BigDecimal("1.5"), surveys[0].payout.amount)
        assertEquals(Currency.GBP, surveys[0].payout.currency)
        assertEquals(listOf(CytaTroCategory("Travel"), CytaTroCategory("Food")), surveys[1].categories)

        // render returns the same survey it was given, and the backend records the start under
        // user "7", so the next fetch no longer includes partner-1.
        assertEquals(Either.Right(surveys[0]), await { api.render(surveys[0]) })
        assertEquals(listOf("partner-1"), backend.cytatroStarted["7"])
        assertEquals(listOf("partner-2"), (await { api.fetch() } as Either.Right).b.map { it.id })
    }

    @Test
    fun partnerSurveysAreUnavailableOutsideTheirCountries() {
        // The country is built by hand as code 49, "DE", with a name.
        val api = api(PhoneCountry(49, "DE", "Germany"))
        assertEquals(Either.Left(CytaTroError.Unavailable), await { api.fetch() })
    }

    @Test
    fun partnerSurveysShowOnTheFeedCardAndAClickStartsOne() {
        // Any call on this Navigator throws an error carrying the method's name, so the test
        // proves that neither Init nor Navigate goes through the navigator.
        val navigator = Proxy.newProxyInstance(Navigator::class.java.classLoader, arrayOf(Navigator::class.java)) { _, method, _ -> error(method.name) } as Navigator
        // User 8 keeps this test's recorded starts apart from user 7's in the shared backend.
        val effect = FeedCytaTroEffect(navigator, CytaTroRepository(api(PhoneCountry.UK, 8L)))
        val update = await { effect.take(Task.CytaTro.Init).toList() }.single() as Event.CytaTro.Update
        // Folding the Init event into an empty Model must yield Next, whose model holds both
        // surveys.
        val model = ((FeedCytaTroUpdate().take(Model(), update)) as FlowEventHandler.Result.Next<Model, Task>).model
        assertEquals(listOf("partner-1", "partner-2"), model.cytatro.map { it.id })

        val events = mutableListOf<Event>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Renders the card for the first survey; every event it raises is appended to events.
        activity.setContentView(ComposeView(activity).apply {
            setContent { FeedCytaTroCard(Modifier, model.cytatro[0], CytaTroSurveyQuality.Best) { events += it } }
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Walks the semantics tree level by level: each step collects the children of the whole
        // previous level, and ifEmpty turns an empty level into null, which ends the sequence.
        val nodes = generateSequence(listOf((find(activity.window.decorView) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
        assertTrue(nodes.any { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "£1.50" } == true })
        // Clicks the first node that has an OnClick action.
        nodes.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action?.invoke()
        assertEquals(listOf<Event>(Event.CytaTro.Click("partner-1")), events)

        // The click must give a Dispatch; only its Navigate task is run here.
        val start = (FeedCytaTroUpdate().take(model, events.single() as Event.CytaTro) as FlowEventHandler.Result.Dispatch<Task>).tasks
        await { effect.take(start.filterIsInstance<Task.CytaTro.Navigate>().single()).toList() }
        assertEquals(listOf("partner-1"), backend.cytatroStarted["8"])
    }

    /**
     * Returns the first ViewRootForTest found depth first, which here is the Compose root set as
     * content.
     */
    private fun find(view: View): View? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
