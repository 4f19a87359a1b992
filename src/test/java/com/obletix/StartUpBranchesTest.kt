/*
 * Starts MainActivity for Backend users who each send the splash down a different branch: a
 * failing user check, parental consent, an app update, usage access and location onboarding. One
 * more test covers sign-in by SMS code. Most tests call start with a number the Backend knows,
 * then tap views by id and look for screens by their view class. The system parts are played by
 * Robolectric: the DeviceDownloads shadow handles the download, results fed to started-for-result
 * intents answer the permission dialog, the shadow location manager supplies fixes, and a
 * broadcast delivers the SMS. settle gives 4 s of looper time and about 1.2 s of real sleep per
 * call.
 */
package com.obletix

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.telephony.TelephonyManager
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.caldetia.peko.Peko
import com.obletix.api.ApiTokenState
import com.obletix.backend.Backend
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.run.DeviceDownloads
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import org.threeten.bp.OffsetDateTime

/** The splash's branches for a user whom the back end asks for an action, or whose user check fails. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceDownloads::class])
class StartUpBranchesTest {

    // The permission stand-in keeps a request that an earlier test's activity left unanswered, where a new
    // process would have none.
    @Before
    fun setUp() = Peko::class.java.getDeclaredField("request").apply { isAccessible = true }.set(null, null)

    @After
    fun tearDown() = resetWorkManager()

    companion object {
        // One Backend for the whole class; set in start, shut down in stop.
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

    private fun settle() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    private fun find(view: View, name: String): View? = when {
        view.javaClass.simpleName == name && view.isShown -> view
        // Match by simple class name, checked only on shown candidates.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), name) }
        else -> null
    }

    /** Starts the app for a signed-in user of backend.json. */
    private fun start(phone: String): Activity {
        val preferences = (RuntimeEnvironment.getApplication() as ApplicationComponentHolder).component.apiTokenPreferences
        preferences.apiToken = backend.signIn(phone)
        preferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
    }

    private fun tap(activity: Activity, id: Int) {
        // findViewById also finds hidden views, and it throws if the id is not in the layout.
        activity.findViewById<View>(id).performClick()
        settle()
    }

    @Test
    fun failedUserCheckShowsTheErrorScreenWhoseRetryReachesHome() {
        val activity = start("+4915166667777")
        // The user check fails in the Backend for this number, so the splash stops on the error
        // screen.
        assertNotNull(find(activity.window.decorView, "ErrorScreenView"))

        // Retry runs the check again. Reaching home shows that the check succeeds on the second
        // call for the same number.
        tap(activity, R.id.screen_error_retry)
        assertNotNull(find(activity.window.decorView, "HomeScreenView"))
    }

    @Test
    fun parentalConsentAtStartIsSentAndLeadsHome() {
        val activity = start("+4915155556666")
        assertNotNull(find(activity.window.decorView, "ParentalConsentScreenView"))

        tap(activity, R.id.screen_parental_consent_action)
        assertNotNull(find(activity.window.decorView, "HomeScreenView"))
        // The tap sends parental_consent to the Backend as agreed.
        assertEquals("agreed", backend.consentsOf("+4915155556666")["parental_consent"])
    }

    @Test
    fun smsRetrieverBroadcastFillsTheCodeAndSignsIn() {
        val application = RuntimeEnvironment.getApplication()
        // The SIM country is set before launch, because the number below is typed without its
        // country code.
        shadowOf(application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimCountryIso("de")
        // No token is stored here, so the start leads to the auth landing.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }
        tap(activity, R.id.screen_auth_landing_action)
        activity.findViewById<EditText>(R.id.screen_auth_phone_number_phone_number).setText("15112345678")
        settle()
        // Submitting asks the Backend for a code, and the Backend keeps the message it would send
        // as lastSms.
        tap(activity, R.id.screen_auth_phone_number_submit)

        // Play services hands on the SMS as the SMS Retriever does.
        application.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, backend.lastSms), SmsRetriever.SEND_PERMISSION)
        // This settle gives the receiver time to fill in the code and finish the sign-in.
        settle()
        assertNotNull(find(activity.window.decorView, "HomeScreenView"))
    }

    @Test
    fun appUpdateDownloadEndsInTheInstallRequest() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES)
        val activity = start("+4915133334444")
        // The user of this number is asked to update, and the action starts the download.
        tap(activity, R.id.screen_app_update_action)

        // Completing the download through the DeviceDownloads shadow is what leads the app to send
        // the install request.
        DeviceDownloads.finish(activity)
        settle()
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.action)
        // The install intent points at the download's content URI.
        assertEquals("content://downloads/my_downloads/0", install.dataString)
    }

    @Test
    fun appUsageUserGetsTheUsageAccessScreen() {
        val activity = start("+4915144445555")
        assertNotNull(find(activity.window.decorView, "UsageStatsPermissionScreenView"))
    }

    @Test
    fun feedAsksForLocationOnItsScreenWhichStaysWhenRefusedAndLeadsBackWhenAllowed() {
        // A system property turns the location onboarding flag on. The finally block clears it, so
        // later tests run without it.
        System.setProperty("firebase.remoteconfig.location_onboarding_enabled", "true")
        try {
            // This user was asked for feedback lately: no feedback panel covers the screen and takes its close.
            (RuntimeEnvironment.getApplication() as ApplicationComponentHolder).component.feedbackPreferences
                .apply { isTriggered = true; triggeredAt = OffsetDateTime.now() }
            val activity = start("+4915112345678")
            // Location permission is not granted yet, so the feed first shows this screen.
            assertNotNull(find(activity.window.decorView, "LocationPermissionScreenView"))

            tap(activity, R.id.screen_location_permission_cta)
            answerLocationRequest(activity, PackageManager.PERMISSION_DENIED)
            // After a refusal the screen stays, and its button is shown and enabled for another
            // try.
            assertTrue(activity.findViewById<View>(R.id.screen_location_permission_cta).let { it.isShown && it.isEnabled })

            // Allowed: Play services' location is not on this device, so after its 20 s timeout the device's own
            // providers are asked, and their fix leads back to the feed.
            tap(activity, R.id.screen_location_permission_cta)
            // Granted in the shadow before the answer arrives, so the app's own permission check
            // agrees with the dialog's answer.
            shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            answerLocationRequest(activity, PackageManager.PERMISSION_GRANTED)
            val manager = shadowOf(activity.getSystemService(LocationManager::class.java))
            // A real-time cap of 60 s. Each round includes one settle of 4 s of looper time, so a
            // 20 s timeout passes after about five rounds.
            val end = System.currentTimeMillis() + 60_000
            while (find(activity.window.decorView, "LocationPermissionScreenView") != null && System.currentTimeMillis() < end) {
                // Only providers that have a pending location request get a fix; each fix uses the
                // same coordinates the other tests store as the last location.
                listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)
                    .filter { manager.getLocationRequests(it).isNotEmpty() }
                    .forEach { manager.simulateLocation(android.location.Location(it).apply { latitude = 52.52; longitude = 13.405 }) }
                settle()
            }
            assertNull(find(activity.window.decorView, "LocationPermissionScreenView"))
            // Back on the feed, which loads its cards for the location found.
            settle()
            // A missing view gives null here, which counts as not shown.
            assertTrue(activity.findViewById<View>(R.id.view_poll_feed_card_question)?.isShown == true)
        } finally {
            System.clearProperty("firebase.remoteconfig.location_onboarding_enabled")
        }
    }

    /** The system's permission dialog, where the user answers the app's location request. */
    private fun answerLocationRequest(activity: Activity, result: Int) {
        // The permission request the app started for a result; if there is none, the next line
        // throws.
        val request = shadowOf(activity).nextStartedActivityForResult
        // The result carries the permission names and grant results under the platform's
        // request-permissions extras, the shape the system dialog returns. Index 0 pairs fine
        // location with the given result.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
        settle()
    }
}
