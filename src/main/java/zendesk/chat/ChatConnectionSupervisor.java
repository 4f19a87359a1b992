package zendesk.chat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.zendesk.logger.Logger;

/**
 * Supervises the connection to a chat.
 */
@ChatSdkScope
class ChatConnectionSupervisor implements LifecycleObserver {

    /**
     * Connects while the owner is started and disconnects while it is stopped, but only between
     * activate() and deactivate().
     */
    private static final String LOG_TAG = "ChatConnectionSupervisor";

    private final LifecycleOwner lifecycleOwner;
    private final ConnectionProvider connectionProvider;

    ChatConnectionSupervisor(LifecycleOwner lifecycleOwner, ConnectionProvider connectionProvider) {
        this.lifecycleOwner = lifecycleOwner;
        this.connectionProvider = connectionProvider;
    }

    /**
     * Activate to start supervising the connection.
     */
    void activate() {
        // If the owner is already started, the lifecycle replays ON_START to the new observer, so
        // connect() runs at once.
        lifecycleOwner.getLifecycle().addObserver(this);
        Logger.d(LOG_TAG, "activated");
    }

    /**
     * Deactivate to stop supervising the connection
     */
    void deactivate() {
        // Removing the observer does not call disconnect(), so an open connection stays open.
        lifecycleOwner.getLifecycle().removeObserver(this);
        Logger.d(LOG_TAG, "deactivated");
    }

    /**
     * Hooks into the lifecycle to connect when the owner starts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @SuppressWarnings("unused")
    void onAppForegrounded() {
        Logger.d(LOG_TAG, "App foregrounded, connecting...");
        connectionProvider.connect();
    }

    /**
     * Hooks into the lifecycle to disconnect when the owner stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @SuppressWarnings("unused")
    void onAppBackgrounded() {
        Logger.d(LOG_TAG, "App backgrounded, disconnecting...");
        connectionProvider.disconnect();
    }
}
