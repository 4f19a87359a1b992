/*
 * Checks where MainActivity's start leads. With no stored sign-in it leads to the auth landing,
 * and with a stored token of NORMAL_BEE status it leads to home. Both tests use launch, which
 * waits 6 s of looper time and about 1.8 s of real sleep. Then find looks for a shown view by its
 * class's simple name.
 */
package com.obletix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.obletix.api.ApiTokenState
import com.obletix.backend.Backend
import com.obletix.dependency.ApplicationComponentHolder
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    @After
    fun tearDown() = resetWorkManager()

    companion object {
        // Shared by both tests; set in start, shut down in stop.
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

    private fun launch(): MainActivity {
        // setup creates, starts and resumes the activity before the waiting begins.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 60 rounds of 100 ms of looper time and 30 ms of real sleep each.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
        return activity
    }

    private fun find(view: View, name: String): View? = when {
        // The match is by simple class name, so this works for screen classes that the test does
        // not import.
        view.javaClass.simpleName == name && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), name) }
        else -> null
    }

    @Test
    fun signedOutStartLeadsFromSplashToLanding() {
        // No token is written here, and Robolectric gives each test a new application with empty
        // preferences, so the start finds no sign-in.
        val activity = launch()
        assertNotNull(find(activity.window.decorView, "AuthLandingScreenView"))
    }

    @Test
    fun storedSignInLeadsToHome() {
        val preferences = (RuntimeEnvironment.getApplication() as ApplicationComponentHolder).component.apiTokenPreferences
        // signIn returns a token for a number the Backend knows, and that token is stored as if
        // the user had signed in earlier.
        preferences.apiToken = backend.signIn("+4915112345678")
        preferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        val activity = launch()
        assertNotNull(find(activity.window.decorView, "HomeScreenView"))
    }
}
