/*
 * Mirrors the connection status of whichever chat session the session manager currently holds into
 * its own observable, so callers can read or observe it without tracking session changes. On each
 * new session, update() cancels the scope tied to the old session's status stream and subscribes
 * to the new one. It delivers values through the main-thread poster. connect() and disconnect()
 * act on the current session directly.
 */
package zendesk.chat;

import android.annotation.SuppressLint;

import java.util.concurrent.atomic.AtomicReference;

@SuppressLint("RestrictedApi")
@ChatProvidersScope
final class ZendeskConnectionProvider implements
    ConnectionProvider,
    Observer<ChatSession> {
    private final ChatSessionManager chatSessionManager;
    private final MainThreadPoster mainThreadPoster;
    private final ObservableData<ConnectionStatus> observableConnectionState;
    /**
     * Starts with a placeholder scope so the first update() has a non-null scope to cancel.
     */
    private final AtomicReference<ObservationScope> observationScopeReference;

    ZendeskConnectionProvider(
        ChatSessionManager chatSessionManager,
        MainThreadPoster mainThreadPoster) {
        this.chatSessionManager = chatSessionManager;
        this.mainThreadPoster = mainThreadPoster;
        this.observableConnectionState = new ObservableData<>();
        this.observationScopeReference = new AtomicReference<>(new ObservationScope());
        // Seeds the status from the current session so getConnectionStatus() has a value before
        // any update() arrives.
        observableConnectionState.setData(chatSessionManager.getData().getConnectionStatus());
        chatSessionManager.observe(
            new ObservationScope(),
            this);
    }

    @Override
    public void connect() {
        chatSessionManager.getData().connect();
    }

    @Override
    public void disconnect() {
        chatSessionManager.getData().disconnect();
    }

    @Override
    public ConnectionStatus getConnectionStatus() {
        return observableConnectionState.getData();
    }

    @Override
    public void observeConnectionStatus(ObservationScope scope, Observer<ConnectionStatus> observer) {
        observableConnectionState.observe(scope, observer);
    }

    @Override
    public void update(ChatSession chatSession) {
        ObservationScope newScope = new ObservationScope();
        // Swapping and cancelling in one atomic step stops the previous session's status from
        // still being written after the switch.
        observationScopeReference.getAndSet(newScope).cancel();
        chatSession.observeConnectionStatus(
            newScope,
            mainThreadPoster.wrapObserver(new Observer<ConnectionStatus>() {
                @Override
                public void update(ConnectionStatus connectionStatus) {
                    observableConnectionState.setData(connectionStatus);
                }
            }));
    }
}
