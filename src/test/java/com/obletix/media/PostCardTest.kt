package com.obletix.media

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
import com.obletix.location.Location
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

/** The feed's post card: its like goes to the back end and counts, and a tap on its image opens the post. */
@RunWith(RobolectricTestRunner::class)
class PostCardTest {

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

    @After
    fun tearDown() = resetWorkManager()

    private fun idle(steps: Int) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    /**
     * A depth-first search for the first shown view that passes test. A hidden view hides its
     * whole subtree.
     */
    private fun find(view: View, test: (View) -> Boolean): View? = when {
        !view.isShown -> null
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    @Test
    fun postCardLikeCountsAndItsImageOpensThePost() {
        val application = RuntimeEnvironment.getApplication()
        val component = (application as ApplicationComponentHolder).component
        component.apiTokenPreferences.apiToken = backend.signIn("+4915112345678")
        component.apiTokenPreferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        component.locationPreferences.last = Location(52.52, 13.405, false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(80)
        val root = activity.window.decorView

        val likes = requireNotNull(find(root) { it.id == R.id.view_image_post_feed_card_likes }) as TextView
        assertEquals("0", likes.text.toString())
        likes.performClick()
        idle(30)
        assertEquals(setOf(1L), backend.postLikes[401L])
        // The view is looked up again after idling, so the check reads whatever the card shows
        // now.
        assertEquals("1", (find(root) { it.id == R.id.view_image_post_feed_card_likes } as TextView).text.toString())

        requireNotNull(find(root) { it.id == R.id.view_post_image_overlay }).performClick()
        idle(20)
        // The post screen shows the same count as the card: 1.
        assertEquals("1", (find(root) { it.id == R.id.screen_post_image_likes } as TextView).text.toString())
    }
}
