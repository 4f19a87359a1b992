/*
 * Checks the signed-in home screen's activity lists and achievements against the back end's seeded
 * data. After the token is stored, MainActivity is launched without a link. The payments and
 * history tabs are read by collecting visible TextViews with a given id, polling until they
 * appear, and the achievements list is checked through its adapter.
 */
package com.obletix.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.obletix.MainActivity
import com.obletix.R
import com.obletix.api.ApiTokenState
import com.obletix.backend.Backend
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.feature.achievements.list.AchievementsListScreenView
import com.obletix.resetWorkManager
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ActivityListTabTest {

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
     * Thirty rounds of 100 ms looper time and 30 ms real sleep, about 3 s of looper time per call.
     */
    private fun idle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    private fun texts(view: View, id: Int): List<String> = when {
        // isShown on the matching view also covers hidden ancestors, so descending into hidden
        // groups adds nothing wrong.
        view.id == id && view is TextView && view.isShown -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) }
        else -> emptyList()
    }

    // The lists follow the back end's answers, which take longer on a busy machine.
    private fun awaitTexts(view: View, id: Int): List<String> {
        // Up to ten polls with an idle between them, returning the first non-empty list; after
        // that it returns whatever is shown, possibly empty, for the assertion to report.
        repeat(10) { texts(view, id).takeIf { it.isNotEmpty() }?.let { return it }; idle() }
        return texts(view, id)
    }

    @Test
    fun signedInHomeShowsSeededActivityAndAchievements() {
        val preferences = (RuntimeEnvironment.getApplication() as ApplicationComponentHolder).component.apiTokenPreferences
        preferences.apiToken = backend.signIn("+4915112345678")
        preferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        idle()
        val root = activity.window.decorView

        // Payments tab: the submitted (completed) and approved (unpaid) submissions of user 1
        assertEquals(listOf("Breakfast habits", "Your daily commute"), awaitTexts(root, R.id.view_activity_card_title))
        // Payouts are read without waiting, as they belong to the same cards as the titles already
        // found.
        assertEquals(listOf("+ €1.50", "+ €2.00"), texts(root, R.id.view_activity_card_payout))

        // getTabAt returns null when the tab is missing, and the !! fails the test.
        root.findViewById<TabLayout>(R.id.screen_activity_list_tabs).getTabAt(1)!!.select()
        idle()
        // take(2) checks only the first two history entries; more may follow.
        assertEquals(listOf("Breakfast habits", "Your daily commute"), awaitTexts(root, R.id.view_activity_history_entry_title).take(2))
        assertEquals(listOf("Submitted", "Approved"), texts(root, R.id.view_activity_history_entry_status).take(2))

        // Achievements are local only (nothing syncs them), so the list is there and empty
        assertEquals(0, root.findViewById<AchievementsListScreenView>(R.id.screen_achievements_list).adapter!!.itemCount)
    }
}
