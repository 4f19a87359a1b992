/*
 * Hosts the app's activity: it gets an activity component that injects its fields, then passes the
 * launch intent and any later intent through the link parser to the navigator. onCreate registers
 * a download-complete receiver, a process lifecycle observer and an orientation listener, and
 * onDestroy removes each of them and cancels the coroutine scope. A process stop sets a flag, so
 * the next process start refreshes the navigator. A back press pops the navigator and finishes the
 * activity when nothing was popped.
 */
package com.obletix

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.OrientationEventListener
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import arrow.core.Either
import com.obletix.analytics.Analytics
import com.obletix.core.download.FileDownloadReceiver
import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.dependency.dagger.MainActivityInjector
import com.obletix.dependency.getActivityComponent
import com.obletix.log.LogService
import com.obletix.navigation.Destination
import com.obletix.navigation.DynamicLinkParser
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.ui.ActivityConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The delegated scope runs on Dispatchers.Default, so UI work is launched on Dispatchers.Main
 * explicitly.
 */
class MainActivity : AppCompatActivity(), ActivityComponentHolder, LifecycleObserver, CoroutineScope by CoroutineScope(Dispatchers.Default) {

    override lateinit var component: ActivityComponent

    lateinit var analytics: Analytics
    lateinit var configuration: ActivityConfiguration
    lateinit var links: DynamicLinkParser
    lateinit var log: LogService
    lateinit var navigator: Navigator

    /**
     * Set by onLifecycleStop; once true, each later process start calls navigator.refresh.
     */
    private var isInBackground = false
    // Registered on the activity, which holds the component that the receiver asks for permissions.
    private val downloads = FileDownloadReceiver()
    /**
     * Lazy delays building the listener until onCreate first uses it. The callback passes on the
     * raw orientation in degrees, 0 to 359, or ORIENTATION_UNKNOWN.
     */
    private val orientation by lazy {
        OrientationListener(this) {
            configuration.onOrientationChanged(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A component set earlier through onNewComponent is kept. Otherwise one is fetched here.
        // Injection must finish before navigator.init, because the lateinit fields are only filled
        // by inject.
        if (!::component.isInitialized) {
            onNewComponent(getActivityComponent(this, savedInstanceState ?: Bundle.EMPTY))
        }

        navigator.init()
        registerReceiver(downloads, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        if (orientation.canDetectOrientation()) {
            orientation.enable()
        }

        // On success the parsed destination is wrapped in Splash. On failure the error is logged
        // and Splash wraps Home.Feed, so the navigator always gets a start destination.
        launch(Dispatchers.Main) {
            when (val result = links.onStart(this@MainActivity, intent)) {
                is Either.Right -> {
                    val destination = Destination.Splash(result.b)
                    navigator.start(destination)
                }
                is Either.Left -> {
                    log.debug("Error while getting destination ${result.a}")
                    val destination = Destination.Splash(Destination.Home.Feed)
                    navigator.start(destination)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent != null) {
            launch(Dispatchers.Main) {
                // Unlike launch, a parsed destination is pushed as a route onto the existing
                // stack, and a failure is only logged.
                when (val result = links.onNewIntent(this@MainActivity, intent)) {
                    is Either.Right -> {
                        val destination = Destination.Splash(result.b)
                        val route = Route(destination)
                        navigator.push(route)
                    }
                    is Either.Left -> log.debug("Error while getting destination ${result.a}")
                }
            }
        }
    }

    override fun onDestroy() {
        analytics.flush()
        unregisterReceiver(downloads)
        orientation.disable()
        // Cancelling the scope stops link parsing that is still running, so it cannot call the
        // navigator after the activity is destroyed.
        cancel()

        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroy()
    }

    /**
     * Fields are injected only when the component is a MainActivityInjector. Each call adds one
     * more back callback.
     */
    override fun onNewComponent(new: ActivityComponent) {
        this.component = new
        (new as? MainActivityInjector)?.inject(this)

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // If pop returns false, the back press finishes the activity.
                if (!navigator.pop()) {
                    finish()
                }
            }
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifecycleStart() {
        if (isInBackground) {
            navigator.refresh()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        isInBackground = true
    }

    private class OrientationListener(context: Context, private val onChange: (Int) -> Unit): OrientationEventListener(context) {
        override fun onOrientationChanged(orientation: Int) = onChange(orientation)
    }
}
