/*
 * Routes incoming deeplink URLs to navigator destinations, reusing a destination already stored
 * for the same URL. Otherwise onAttach installs a closure that writes the Uri into the attached
 * activity's intent, has the parser resolve it, then stores the result and pushes it. A Uri
 * arriving with no activity attached is held and replayed on the next attach.
 */
package com.obletix.delegate.deeplink

import android.app.Activity
import android.net.Uri

import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.deeplink.DeeplinkNavigator
import com.obletix.navigation.deeplink.DeeplinkParser
import com.obletix.navigation.deeplink.DeeplinkStorage
import com.obletix.navigation.destination.Destination

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementation of [DeeplinkNavigator]
 *
 * This implementation will attempt to artificially inject an Uri into the [Activity] describe in
 * the [onAttach].
 */
class DelegateDeeplinkNavigator(
    private val navigator: Navigator,
    private val parser: DeeplinkParser,
    private val scope: CoroutineScope,
    private val storage: DeeplinkStorage
) : DeeplinkNavigator {

    /**
     * Null before onAttach and after onDetach, which is how onNewDeeplink decides to park a Uri in
     * pending.
     */
    private var delegate: ((Uri) -> Unit)? = null

    // Uri received while no activity was attached, handled on the next attach
    private var pending: Uri? = null

    override fun onAttach(activity: Activity) {
        delegate = { uri ->
            val intent = activity.intent
            intent.data = uri
            parser.parse(activity, intent) { result ->
                result.tap { destination ->
                    scope.launch {
                        // Stored under the Uri string, so a later onNewDeeplink with the same URL
                        // skips parsing.
                        storage.set(uri.toString(), destination)
                    }
                }.tap { destination -> navigator.push(Route(destination)) }
            }
        }

        // The local copy allows a smart cast; clearing afterwards replays the Uri once.
        val pending = pending
        if (pending != null) {
            delegate?.invoke(pending)
        }
        this.pending = null
    }

    override fun onDetach() {
        delegate = null
    }

    override suspend fun onNewDeeplink(url: String) {
        val cached: Destination? = storage.get(url)
        if (cached != null) withContext(Dispatchers.Main) {
            navigator.push(Route(cached))
        } else {
            // A parse exception becomes null and the URL is dropped.
            val uri = runCatching { Uri.parse(url) }.getOrNull()
            if (uri != null) withContext(Dispatchers.Main) {
                // Only the latest Uri is kept; another arriving before attach replaces it.
                if (delegate == null) pending = uri
                delegate?.invoke(uri)
            }
        }
    }
}
