package com.obletix.run

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.location.LocationManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.mlkit.common.internal.MlKitInitProvider
import com.obletix.MainActivity
import com.obletix.api.ApiTokenState
import com.obletix.backend.Backend
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.location.Location
import device.camera.StandInCamera
import device.camera.writeMp4
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/**
 * The start command: launches MainActivity under Robolectric against the back-end stand-in and
 * runs the steps given in -Dsteps (or a file in -Dsteps.file), one per line or separated by ';':
 * `tap TEXT`, `tapid ID`, `type ID TEXT` (`{sms}` is the last code the stand-in sent), `back`,
 * `wait MS`, `shot FILE.png`, `sms` (Play services' SMS Retriever delivers the stand-in's last SMS),
 * `download` (the device's download service completes the app's last download), `rotate landscape` / `rotate portrait`
 * (the user turns the phone: its accelerometer reads it).
 * -Dlink starts it from a link, -Dsignin=PHONE signs a user of stubs/server/backend.json in through
 * the stand-in first. The visible screen is printed after every step. The device has a camera (the
 * stand-in in stubs/, its barcode set with -Dcamera.barcode), an accelerometer, and camera and gallery apps that
 * answer the app's intents with a picture (a video pick with a video); its user allows what the app asks, except what -Ddeny lists.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DeviceDownloads::class])
class Start {

    companion object {
        private lateinit var backend: Backend
        const val PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"
        const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
        const val ONBOARDING = "firebase.remoteconfig.location_onboarding_enabled"

        // Before the application is created, so that the app's API client is built on the stand-in's URL.
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = Backend.start()
        }
    }

    @Test
    fun run() {
        System.getProperty("signin")?.let { phone ->
            val preferences = (RuntimeEnvironment.getApplication() as ApplicationComponentHolder).component.apiTokenPreferences
            preferences.apiToken = backend.signIn(phone)
            preferences.apiTokenStatus = ApiTokenState.NORMAL_BEE
            // The device's answer to the feed's location request: allowed, last known position Berlin (with the
            // location onboarding on, the user answers on the app's location screen).
            if (Manifest.permission.ACCESS_FINE_LOCATION !in denied && System.getProperty(ONBOARDING) != "true") shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            (RuntimeEnvironment.getApplication() as ApplicationComponentHolder).component.locationPreferences.last = Location(52.52, 13.405, false)
        }
        device()
        val intent = System.getProperty("link")?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
            ?: Intent(Intent.ACTION_MAIN)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // The app's own screens that the steps open (the support SDK's), on top of MainActivity.
        val opened = ArrayList<ActivityController<out Activity>>()
        fun activity() = opened.lastOrNull()?.get() ?: main.get()
        settle(1500)
        println(screen(activity().window.decorView, "start"))
        val steps = System.getProperty("steps.file")?.let { File(it).readText() } ?: System.getProperty("steps", "")
        steps.split(';', '\n').map(String::trim).filter(String::isNotEmpty).forEach { line ->
            val step = line.replace("{sms}", backend.lastCode.orEmpty())
            val (verb, rest) = step.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            val root = top(activity())
            when (verb) {
                "tap" -> tapText(root, rest)
                "tapid" -> find(root) { it.id != View.NO_ID && name(it) == rest }!!.performClick()
                "type" -> rest.split(' ', limit = 2).let { (id, text) ->
                    when (val view = find(root) { it.id != View.NO_ID && name(it) == id }) {
                        // A Compose screen's text field: the first one in the view given.
                        is EditText -> view.setText(text)
                        else -> composeNodes(view ?: root).first { it.config.contains(SemanticsActions.SetText) }
                            .config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
                    }
                }
                "back" -> opened.removeLastOrNull()?.pause()?.stop()?.destroy() ?: main.get().onBackPressedDispatcher.onBackPressed()
                "wait" -> settle(rest.toLong())
                "shot" -> shot(root, File(rest))
                // Play services hands the app the SMS that carries the stand-in's last code.
                "sms" -> RuntimeEnvironment.getApplication().sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                    .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                    .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, backend.lastSms), SmsRetriever.SEND_PERMISSION)
                "download" -> DeviceDownloads.finish(main.get())
                "rotate" -> turn(rest)
                else -> error("unknown step: $step")
            }
            settle(700)
            answer(activity())
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.forEach { started ->
                val cls = started.component?.className?.let { runCatching { Class.forName(it) }.getOrNull() }
                if (cls != null && Activity::class.java.isAssignableFrom(cls)) {
                    @Suppress("UNCHECKED_CAST")
                    opened += Robolectric.buildActivity(cls as Class<Activity>, started).setup()
                    settle(700)
                } else println("=== intent: ${started.action} ${started.data ?: ""}")
            }
            println(screen(top(activity()), step))
        }
        println("facebook: user ${AppEventsLogger.getUserID()}, user data ${AppEventsLogger.getUserData()}")
        backend.stop()
    }

    /** The device's part: a camera that the user lets the app use, and camera and gallery apps. */
    /** The permissions that the device's user refuses (-Ddeny=android.permission.CAMERA,...). */
    private val denied = System.getProperty("deny", "").split(',')

    private fun device() {
        val application = RuntimeEnvironment.getApplication()
        System.getProperty("camera.barcode")?.let { StandInCamera.barcode = it }
        runCatching { ProcessCameraProvider.configureInstance(StandInCamera.config()) }
        shadowOf(application.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        // ML Kit's start, which the host runs from the manifest's content provider.
        runCatching { Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.obletix.mlkitinitprovider") }
        // The Facebook SDK's debug log of the app events that its logger takes (its developer setting).
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        shadowOf(application).grantPermissions(*listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE).filter { it !in denied }.toTypedArray())
        listOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE), Intent(MediaStore.ACTION_VIDEO_CAPTURE),
            Intent(Intent.ACTION_PICK).setType("image/*"), Intent(Intent.ACTION_PICK).setType("video/*")).forEach {
            shadowOf(application.packageManager).addResolveInfoForIntent(it, ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = "device.apps"; name = "device.apps.Media" }
            })
        }
    }

    /** The camera or gallery app's answer to the app's request: the picture the camera sees, as a file. */
    private fun answer(activity: Activity) {
        val shadow = shadowOf(activity)
        val request = shadow.peekNextStartedActivityForResult()?.intent ?: return
        val picture = StandInCamera.picture(640, 480)
        val data = when (request.action) {
            // The system's permission dialog, where the user allows what the app asks for.
            PERMISSIONS -> request.getStringArrayExtra(PERMISSION_NAMES).orEmpty().let { names ->
                shadowOf(activity.application).grantPermissions(*names.filter { it !in denied }.toTypedArray())
                Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS,
                    names.map { if (it in denied) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED }.toIntArray())
            }
            MediaStore.ACTION_IMAGE_CAPTURE -> {
                val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT) ?: return
                activity.contentResolver.openOutputStream(output)!!.use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                null
            }
            // A video is the camera's pictures in the stand-in camera's MP4 form, a second long.
            Intent.ACTION_PICK -> if (request.type?.startsWith("video/") == true) {
                val file = File(activity.cacheDir, "gallery/video.mp4").apply { parentFile?.mkdirs() }
                val jpeg = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
                writeMp4(file, List(5) { jpeg }, 1000)
                Intent().setData(Uri.fromFile(file))
            } else {
                val file = File(activity.cacheDir, "gallery/picture.jpg").apply { parentFile?.mkdirs() }
                file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                Intent().setData(Uri.fromFile(file))
            }
            else -> return
        }
        shadow.nextStartedActivityForResult
        println("device: answered ${request.action} ${data?.data ?: ""}")
        shadow.receiveResult(request, Activity.RESULT_OK, data)
        settle(1000)
    }

    /**
     * The user turns the phone upright (`portrait`) or onto its left side (`landscape`): the accelerometer reads gravity
     * along the side that is now down, which the app's orientation listener turns into 0 or 270 degrees.
     */
    private fun turn(to: String) {
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        val gravity = when (to) {
            "portrait" -> floatArrayOf(0f, SensorManager.GRAVITY_EARTH, 0f)
            "landscape" -> floatArrayOf(SensorManager.GRAVITY_EARTH, 0f, 0f)
            else -> error("unknown orientation: $to")
        }
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(gravity).setTimestamp(System.nanoTime()).build())
        println("device: turned $to")
    }

    /** The window on top: an open dialog, else the activity's. */
    private fun top(activity: Activity): View =
        (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView

    /** Runs the main looper and lets background work finish, for about [ms] of app time. */
    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            locate()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
    }

    /** The device's location providers: a fix (Berlin) for each location request that the app makes. */
    private fun locate() {
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER).forEach { provider ->
            manager.setProviderEnabled(provider, true)
            if (manager.getLocationRequests(provider).isEmpty()) return@forEach
            println("device: location fix ($provider)")
            manager.simulateLocation(android.location.Location(provider).apply {
                latitude = 52.52; longitude = 13.405; time = System.currentTimeMillis()
            })
        }
    }

    private fun name(view: View): String =
        runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (view.isShown && test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun tapText(root: View, text: String) {
        find(root) { it is TextView && it !is EditText && it.text.toString() == text }?.let { view ->
            var target: View? = view
            while (target != null && !target.isClickable) {
                (target.parent as? AdapterView<*>)?.let { list ->
                    list.performItemClick(target, list.getPositionForView(target), 0L)
                    return
                }
                target = target.parent as? View
            }
            (target ?: overlay(view) ?: view).performClick()
            return
        }
        // A button's label is a child of the node that takes the click.
        composeNodes(root).firstNotNullOfOrNull { node -> if (texts(node).contains(text))
            (generateSequence(node) { it.parent } + flatten(node)).firstOrNull { it.config.contains(SemanticsActions.OnClick) } else null }
            ?.let { it.config[SemanticsActions.OnClick].action?.invoke(); return }
        error("nothing to tap with the text '$text'")
    }

    /** A clickable view laid over [view] (a card's overlay), for a text with no clickable parent. */
    private fun overlay(view: View): View? {
        val rect = Rect().also { view.getGlobalVisibleRect(it) }
        return generateSequence(view.parent as? ViewGroup) { it.parent as? ViewGroup }.firstNotNullOfOrNull { group ->
            find(group) { it.isClickable && Rect().also { bounds -> it.getGlobalVisibleRect(bounds) }.contains(rect) }
        }
    }

    private fun composeNodes(view: View): List<SemanticsNode> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> flatten(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

    private fun screen(root: View, title: String): String = buildString {
        appendLine("=== $title")
        fun walk(view: View, depth: Int) {
            if (!view.isShown) return
            val id = if (view.id != View.NO_ID) name(view) else ""
            when {
                view is ComposeView || view is ViewRootForTest -> composeNodes(view).forEach { node ->
                    val t = texts(node)
                    if (t.isNotEmpty()) appendLine("  ".repeat(depth) + "[compose] " + t.joinToString(" | ") +
                        if (node.config.contains(SemanticsActions.OnClick)) " (tap)" else "")
                }
                view is TextView && (view.text.isNotEmpty() || view is EditText) -> appendLine(
                    "  ".repeat(depth) + "${view.javaClass.simpleName}${if (id.isNotEmpty()) "#$id" else ""}: " +
                        (view.text.ifEmpty { "(${view.hint ?: ""})" }) + if (view.isClickable) " (tap)" else ""
                )
                id.isNotEmpty() && view !is ViewGroup -> appendLine("  ".repeat(depth) + "${view.javaClass.simpleName}#$id")
            }
            if (view is ViewGroup && view !is ComposeView) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
        walk(root, 0)
    }

    private fun shot(root: View, file: File) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath} (${RuntimeEnvironment.getQualifiers()})")
    }
}
