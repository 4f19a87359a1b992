// Stand-in for the Zendesk messaging SDK (not served here): only what zendesk/chat calls.
package zendesk.messaging

import java.util.concurrent.CopyOnWriteArrayList

/** An Engine that hands every Update to the observers registered with it. */
abstract class ObservableEngine : Engine {

    private val observers = CopyOnWriteArrayList<Engine.UpdateObserver>()

    fun registerObserver(observer: Engine.UpdateObserver) {
        observers.addIfAbsent(observer)
    }

    fun unregisterObserver(observer: Engine.UpdateObserver) {
        observers.remove(observer)
    }

    /** Passes the update to every registered observer; null is ignored. */
    protected fun notifyObservers(update: Update?) {
        if (update == null) return
        for (observer in observers) {
            observer.update(update)
        }
    }
}
