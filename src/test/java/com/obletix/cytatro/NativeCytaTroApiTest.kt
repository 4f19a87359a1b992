package com.obletix.cytatro

import android.app.Activity
import android.os.Looper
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
        val result: Deferred<T> = GlobalScope.async(Dispatchers.IO) { block() }
        repeat(200) {
            if (result.isCompleted) return runBlocking { result.await() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        error("no answer")
    }

    private fun api(country: PhoneCountry): NativeCytaTroApi {
        val component = (RuntimeEnvironment.getApplication() as ApplicationComponentHolder).component
        runBlocking { component.featureConfig.init() }
        component.userPreferences.profile = UserProfile(7L, PhoneNumber(country, "7700900123"))
        val shown = Robolectric.buildActivity(Activity::class.java).setup().get()
        return NativeCytaTroApi(object : ActivityReference {
            override val activity: Activity = shown
        }, component.featureConfig, Logger, component.userPreferences)
    }

    @Test
    fun partnerSurveysAreListedAndAStartedOneIsNoLongerOffered() {
        val api = api(PhoneCountry.UK)
        val surveys = (await { api.fetch() } as Either.Right).b
        assertEquals(listOf("partner-1", "partner-2"), surveys.map { it.id })
        assertEquals(BigDecimal("1.5"), surveys[0].payout.amount)
        assertEquals(Currency.GBP, surveys[0].payout.currency)
        assertEquals(listOf(CytaTroCategory("Travel"), CytaTroCategory("Food")), surveys[1].categories)

        assertEquals(Either.Right(surveys[0]), await { api.render(surveys[0]) })
        assertEquals(listOf("partner-1"), backend.cytatroStarted["7"])
        assertEquals(listOf("partner-2"), (await { api.fetch() } as Either.Right).b.map { it.id })
    }

    @Test
    fun partnerSurveysAreUnavailableOutsideTheirCountries() {
        val api = api(PhoneCountry(49, "DE", "Germany"))
        assertEquals(Either.Left(CytaTroError.Unavailable), await { api.fetch() })
    }
}
