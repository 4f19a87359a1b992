package com.obletix.media

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import com.obletix.MainActivity
import com.obletix.R
import com.obletix.api.ApiTokenState
import com.obletix.backend.Backend
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.location.Location
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.Navigator
import com.obletix.resetWorkManager
import device.camera.StandInCamera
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

/** The editors show what the camera took; retaking opens the camera again for the same request. */
@RunWith(RobolectricTestRunner::class)
class MediaEditTest {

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

    /**
     * Each step runs 100 ms of main-looper time and then 30 ms of real time for background work.
     */
    private fun idle(steps: Int) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    /**
     * A depth-first search by view id that skips every subtree that is not shown.
     */
    private fun find(view: View, id: Int): View? = when {
        !view.isShown -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), id) }
        else -> null
    }

    /** Signs in, lets the app's navigator open an editor and taps its retake button [retake]. */
    private fun retake(retake: Int, edit: (Navigator) -> Unit): View {
        // CameraX takes its configuration only once per process, and runCatching lets a later test
        // go on with the configuration already set.
        runCatching { ProcessCameraProvider.configureInstance(StandInCamera.config()) }
        val application = RuntimeEnvironment.getApplication()
        val component = (application as ApplicationComponentHolder).component
        component.apiTokenPreferences.apiToken = backend.signIn("+4915112345678")
        component.apiTokenPreferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO)
        // A known position is set before the activity starts, so screens that ask for one already
        // have it.
        component.locationPreferences.last = Location(52.52, 13.405, false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(60)
        // The editor is opened through the activity's own navigator, in the same way that the
        // app's screens open it.
        edit(activity.component.navigator)
        idle(20)
        // If the retake button is not shown, requireNotNull fails the test here.
        requireNotNull(find(activity.window.decorView, retake)).performClick()
        idle(30)
        return activity.window.decorView
    }

    @Test
    fun photoEditorRetakesWithTheCamera() {
        // The photo editor's retake control is screen_photo_edit_retry. The request id 7 and the
        // file URI are passed to the navigator unchanged.
        val root = retake(R.id.screen_photo_edit_retry) { it.editCameraImage(7L, "file:///photo.jpg", MediaScreenConfig.EMPTY) }
        assertNotNull(find(root, R.id.screen_camera_photo))
    }

    @Test
    fun videoEditorRetakesWithTheCamera() {
        // The video editor's retake control is screen_replace_video_replace.
        val root = retake(R.id.screen_replace_video_replace) { it.editCameraVideo(7L, "file:///video.mp4", MediaScreenConfig.EMPTY) }
        assertNotNull(find(root, R.id.screen_camera_video))
    }
}
