package com.obletix.license

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obletix.MainActivity
import com.obletix.R
import com.obletix.api.ApiTokenState
import com.obletix.backend.Backend
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.resetWorkManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
class LicenseDetailsTest {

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

    /**
     * Each step runs 100 ms of main-looper time, then sleeps 30 ms of real time so that background
     * work can post its results. The default of 20 steps gives 2 s of looper time and about 0.6 s
     * of real time.
     */
    private fun idle(steps: Int = 20) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    /**
     * A depth-first search that checks a parent before its children and returns the first match. A
     * view that is not shown cuts off its whole subtree, so views behind a covering screen are
     * skipped.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        !view.isShown -> null
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /**
     * Matches only on the whole text, so a label that merely contains the given text is not found.
     */
    private fun MainActivity.text(text: String) = find(window.decorView) { it is TextView && it.text.toString() == text }

    @Test
    fun tappedLicenceOpensItsDetails() {
        val component = (RuntimeEnvironment.getApplication() as ApplicationComponentHolder).component
        // The token and its status are set before the activity is built, so the app starts signed
        // in.
        component.apiTokenPreferences.apiToken = backend.signIn("+4915112345678")
        component.apiTokenPreferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle(80) }

        requireNotNull(find(activity.window.decorView) { it.id == R.id.screen_settings_open_source }).performClick()
        idle()
        // The list item is the label's grandparent, and its overlay inside it takes the tap.
        val item = requireNotNull(activity.text("Kotlin")).parent.parent as View
        item.findViewById<View>(R.id.view_license_overlay).performClick()
        idle()

        val content = find(activity.window.decorView) { it.id == R.id.screen_license_details_content } as TextView
        assertTrue(content.text.startsWith("Apache License Version 2.0"))
        // On the details screen the list's other entries are no longer shown, but the tapped
        // licence's name still is.
        assertEquals(null, activity.text("OkHttp"))
        assertNotNull(activity.text("Kotlin"))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // After the back press the details content is gone and the list's entries are shown again.
        assertEquals(null, find(activity.window.decorView) { it.id == R.id.screen_license_details_content })
        assertNotNull(activity.text("OkHttp"))
    }
}
