package com.obletix.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.BitmapFactory
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import coil.drawable.CrossfadeDrawable
import com.google.mlkit.common.internal.MlKitInitProvider
import com.obletix.MainActivity
import com.obletix.R
import com.obletix.api.ApiTokenState
import com.obletix.barcode.Barcode
import com.obletix.barcode.BarcodeType
import com.obletix.backend.Backend
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.location.Location
import com.obletix.media.MediaOrientation
import com.obletix.navigation.MediaScreenConfig
import com.obletix.resetWorkManager
import device.camera.StandInCamera
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSensor
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** The profile's avatar source: the camera screen on the stand-in camera, or the gallery app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraMediaTest {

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

    private val application get() = RuntimeEnvironment.getApplication()
    private val media get() = File(application.filesDir, "media")

    @Before
    fun device() {
        // The device's camera; CameraX takes its configuration once per process.
        runCatching { ProcessCameraProvider.configureInstance(StandInCamera.config()) }
        shadowOf(application.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        // ML Kit's start, which the host runs from the manifest's content provider (once per process too).
        runCatching { Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.obletix.mlkitinitprovider") }
        // The user has allowed the camera, storage and (for the feed) location; the device knows a last position.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION)
        (application as ApplicationComponentHolder).component.locationPreferences.last = Location(52.52, 13.405, false)
    }

    @After
    fun tearDown() = resetWorkManager()

    private fun idle(steps: Int = 20) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }

    /** Lets the device run until [done] holds, as long as a slow machine needs (at most a minute). */
    private fun idleUntil(done: () -> Boolean) = repeat(450) { if (!done()) idle(1) }

    private fun find(view: View, id: Int): View? = when {
        !view.isShown -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), id) }
        else -> null
    }

    private fun signedIn(): MainActivity {
        val component = (application as ApplicationComponentHolder).component
        component.apiTokenPreferences.apiToken = backend.signIn("+4915112345678")
        component.apiTokenPreferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle(60) }
    }

    /** Signs in and, on the profile tab, picks the avatar source [item] (0 camera, 1 gallery). */
    private fun avatarSource(item: Int): MainActivity {
        val activity = signedIn()
        requireNotNull(find(activity.window.decorView, R.id.view_user_profile_header_avatar)).performClick()
        idle()
        ShadowAlertDialog.getLatestAlertDialog().listView.let { it.performItemClick(it.getChildAt(item), item, 0L) }
        idle(30)
        return activity
    }

    @Test
    fun avatarPhotoTakenWithTheCameraIsUploadedAndShown() {
        backend.uploads.clear()
        val activity = avatarSource(0)
        requireNotNull(find(activity.window.decorView, R.id.view_camera_photo_controls_shutter)).performClick()
        idle(30)
        requireNotNull(find(activity.window.decorView, R.id.view_camera_photo_result_submit)).performClick()
        idleUntil { backend.uploads.isNotEmpty() }
        idle(30)

        // The camera screen closed with its result, a JPEG of what the stand-in camera sees, which is stored
        // under the user's identity in the profile bucket.
        assertNull(find(activity.window.decorView, R.id.screen_camera_photo))
        val photo = media.listFiles().orEmpty().single { it.extension == "jpg" }
        assertEquals(640, photo.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }.width)
        val (key, bytes) = backend.uploads.entries.single()
        assertTrue(key, key.startsWith("obletix-profile/local:1/"))
        assertTrue(photo.readBytes().contentEquals(bytes))
        // The profile loads it from there.
        val avatar = find(activity.window.decorView, R.id.view_user_profile_header_avatar) as ImageView
        idleUntil { avatar.drawable is CrossfadeDrawable }
        assertTrue(avatar.drawable is CrossfadeDrawable)
    }

    @Test
    fun landscapeVideoIsRecordedOnceThePhoneIsTurnedAndSavedAsMp4() {
        val activity = avatarSource(0)
        activity.component.navigator.getCameraVideo(7L, MediaScreenConfig(MediaOrientation.LANDSCAPE, "", false))
        idle(30)
        // Held upright, the camera asks to turn the phone; the accelerometer then reads it on its left side.
        assertNull(find(activity.window.decorView, R.id.view_camera_video_controls_shutter))
        val sensors = application.getSystemService(SensorManager::class.java)
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
            .setValues(floatArrayOf(SensorManager.GRAVITY_EARTH, 0f, 0f)).setTimestamp(1L).build())
        idleUntil { find(activity.window.decorView, R.id.view_camera_video_controls_shutter) != null }
        val shutter = requireNotNull(find(activity.window.decorView, R.id.view_camera_video_controls_shutter))
        idleUntil { shutter.isEnabled }
        shutter.performClick()
        // The recording has started once its file exists and the shutter takes a tap again.
        idleUntil { media.listFiles().orEmpty().any { it.extension == "mp4" } && shutter.isEnabled }
        shutter.performClick()
        idleUntil { find(activity.window.decorView, R.id.view_camera_video_result_submit) != null }
        requireNotNull(find(activity.window.decorView, R.id.view_camera_video_result_submit)).performClick()
        idle(30)

        assertNull(find(activity.window.decorView, R.id.screen_camera_video))
        val video = media.listFiles().orEmpty().single { it.extension == "mp4" }
        assertEquals("ftyp", String(video.readBytes().copyOfRange(4, 8)))
    }

    /** Opens the product of [barcode], as a scan does, and waits until the product screen shows [view]. */
    private fun product(barcode: String, view: Int): TextView {
        val activity = signedIn()
        activity.component.navigator.product(Barcode(BarcodeType.EAN_13, barcode))
        idleUntil { (find(activity.window.decorView, view) as? TextView)?.text?.isNotEmpty() == true }
        return find(activity.window.decorView, view) as TextView
    }

    @Test
    fun productOfABarcodeIsShownAndKept() {
        assertEquals("Sweet paprika", product("4006381333931", R.id.screen_product_name_value).text.toString())
        // The product is kept in the program's database.
        val kept = runBlocking { (application as ApplicationComponentHolder).component.productDatabase.changes(Barcode(BarcodeType.EAN_13, "4006381333931")).first() }
        assertEquals("Gewürzhaus", kept?.brand)
    }

    @Test
    fun barcodeInTheCameraPictureOpensItsProduct() {
        val activity = signedIn()
        activity.component.navigator.getBarcode(7L)
        idleUntil { (find(activity.window.decorView, R.id.screen_product_name_value) as? TextView)?.text?.isNotEmpty() == true }
        assertEquals("Sweet paprika", (find(activity.window.decorView, R.id.screen_product_name_value) as TextView).text.toString())
    }

    @Test
    fun unknownBarcodeOpensTheProductSuggestion() {
        assertEquals(application.getString(R.string.product_info_not_found), product("5901234123457", R.id.screen_product_info_message).text.toString())
    }

    @Test
    fun galleryPickIsCopiedAndReturned() {
        shadowOf(application.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK).setType("image/*"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "device.apps"; name = "Gallery" } })
        val activity = avatarSource(1)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        val picked = File(activity.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle(30)

        assertNotNull(media.listFiles().orEmpty().singleOrNull { it.readBytes().contentEquals(byteArrayOf(1, 2, 3)) })
    }
}
