// Stand-in for the Zendesk messaging SDK (not served here): only what zendesk/chat calls.
package zendesk.messaging.components

import android.os.Handler

/** Runs an action once, after a delay, on a Handler's thread. */
class Timer internal constructor(
    private val handler: Handler,
    private val action: Runnable,
    private val delayMillis: Long,
) {
    fun start() {
        handler.postDelayed(action, delayMillis)
    }

    class Factory(private val handler: Handler) {
        fun create(action: Runnable, delayMillis: Long): Timer = Timer(handler, action, delayMillis)
    }
}
