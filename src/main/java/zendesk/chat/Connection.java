package zendesk.chat;

import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Represents a connection to a chat backend
 */
class Connection implements ChatSocketListener, Observer<NetworkConnectivity.State> {

    private static final String LOG_TAG = "Connection";

    /**
     * Number of scheduled reconnect attempts allowed before the status becomes FAILED. The counter
     * is reset on CONNECTED and by close().
     */
    static final int RECONNECTION_ATTEMPTS = 5;

    /**
     * Linear backoff step. Attempt n (counting from 0) waits n * 2000 ms, so the five attempts
     * wait 0, 2, 4, 6 and 8 seconds.
     */
    static long RECONNECTION_DELAY = TimeUnit.SECONDS.toMillis(2);

    private final DataNode dataNode;
    private final ChatSocketClient chatSocketClient;
    private final LoginDetailsProvider loginDetailsProvider;
    private final NetworkConnectivity connectivity;
    private final ScheduledExecutorService scheduledExecutorService;
    private final ConnectionStateMachine connectionStateMachine;
    private final Set<Observer<ChatSocketConnection.State>> wsStateObservers;

    /**
     * The currently active socket connection. This will be replaced when reconnecting.
     */
    private final AtomicReference<ChatSocketConnection> socketRef;

    /**
     * Scheduled reconnect attempts since the last CONNECTED or close(). It goes up when an attempt
     * is scheduled and down when a still-pending one is cancelled.
     */
    private final AtomicInteger retryCount;
    /**
     * Non-null only while a reconnect is scheduled and has not yet started. considerReconnect()
     * checks it so it never schedules a second one.
     */
    private final AtomicReference<ScheduledFuture<?>> scheduledReconnection;

    private final Runnable reconnection;

    /**
     * @param dataNode                  an instance of {@link DataNode} for the current user account
     * @param chatSocketClient        an instance of {@link ChatSocketClient} to establish a new connection
     * @param loginDetailsProvider      the provider of {@link LoginDetails} to use for authentication
     * @param connectivity              an instance of {@link NetworkConnectivity} to monitor network availability
     * @param scheduledExecutorService  an instance of {@link ScheduledExecutorService}
     * @param connectionStateMachine    the state machine of {@link ConnectionStatus}
     * @param wsStateObservers          the observers for socket connection state
     */
    Connection(DataNode dataNode,
               ChatSocketClient chatSocketClient,
               LoginDetailsProvider loginDetailsProvider,
               NetworkConnectivity connectivity,
               ScheduledExecutorService scheduledExecutorService,
               ConnectionStateMachine connectionStateMachine,
               Set<Observer<ChatSocketConnection.State>> wsStateObservers) {

        this.dataNode = dataNode;
        this.chatSocketClient = chatSocketClient;
        this.loginDetailsProvider = loginDetailsProvider;
        this.connectivity = connectivity;
        this.scheduledExecutorService = scheduledExecutorService;
        this.connectionStateMachine = connectionStateMachine;
        this.wsStateObservers = wsStateObservers;
        this.socketRef = new AtomicReference<>();
        this.retryCount = new AtomicInteger(0);
        this.scheduledReconnection = new AtomicReference<>(null);

        dataNode.observe(DnModels.PATH_CONNECTION_STATUS, DnModels.Connection.Status.class,
                new Observer<DnModels.Connection.Status>() {
                    @Override
                    public void update(DnModels.Connection.Status status) {
                        Logger.d(LOG_TAG, "update: dnStatus: %s", status);
                        // A null status is dropped instead of being passed to the state machine.
                        if(status == null) {
                            return;
                        }
                        connectionStateMachine.onDnStatusChange(status);
                    }
                }
        );

        connectionStateMachine.addObserver(new Observer<ConnectionStatus>(){
            @Override
            public void update(ConnectionStatus connectionStatus) {
                Logger.d(LOG_TAG, "update: connectionStatus=%s", connectionStatus);
                // Reaching CONNECTED restores the full budget of reconnect attempts.
                if (connectionStatus == ConnectionStatus.CONNECTED) {
                    retryCount.set(0);
                }
            }
        });

        this.reconnection = new Runnable() {
            @Override
            public void run() {
                // This is cleared before open() runs. Otherwise open()'s
                // cancelScheduledReconnect() would find this future and give back the retry this
                // attempt used, and a later failure could not schedule the next attempt.
                scheduledReconnection.set(null);
                Logger.d(LOG_TAG, "Reconnecting now...");
                open();
            }
        };
    }

    /**
     * Opens the connection socket for the current user account
     */
    void open() {

        // A socket that is already connected or connecting makes open() a no-op, so repeated calls
        // do not start a second socket.
        if(isConnectionOpen()) {
            return;
        }

        // CONNECTING is set before the asynchronous login lookup. The callback only proceeds if
        // the status is still CONNECTING, so a close() in between stops it.
        connectionStateMachine.setData(ConnectionStatus.CONNECTING);

        // A manual open replaces any pending reconnect and returns that reconnect's retry to the
        // budget.
        cancelScheduledReconnect();

        // Fetch the latest login details for this user
        loginDetailsProvider.getLoginDetails(new CompletionCallback<LoginDetails>() {
            @Override
            public void onCompleted(LoginDetails loginDetails) {
                if(connectionStateMachine.getData() != ConnectionStatus.CONNECTING) {
                    // We've been already closed which means the ChatService has
                    // probably been stopped - so we don't want to continue connecting
                    return;
                }

                // A socket opened meanwhile by an earlier open() call is kept.
                if(isConnectionOpen()) {
                    return;
                }

                // We've got latest login details, now open a new socket
                // NOTE: Replacing any current socket that is neither connected nor connecting.
                socketRef.set(chatSocketClient.newConnection(loginDetails, Connection.this));
                // Listen to network availability
                connectivity.addObserver(Connection.this);
            }
        });
    }

    /**
     * Determines whether we should consider the connection as 'open' or not. If there is an
     * underlying socket and it's connected or connecting, we return true.
     * @return whether we should consider the connection as specifically open
     */
    private boolean isConnectionOpen() {
        ChatSocketConnection socket = socketRef.get();

        if(socket != null) {

            switch(socket.getState()) {

                case CONNECTED:
                case CONNECTING:
                    return true;
            }
        }

        // No socket, or a socket in any other state, lets open() start a new one.
        return false;
    }

    /**
     * Permanently closes the connection, if any
     */
    void close() {
        Logger.d(LOG_TAG, "Closing ws connection now...");
        // Cancel any ongoing reconnection attempt
        cancelScheduledReconnect();
        // Stop listening for network availability
        connectivity.removeObserver(this);
        // Close socket
        nukeSocket();

        // Reset after the cancel so the next open() starts with the full attempt budget, whatever
        // the cancel decremented.
        retryCount.set(0);
        // Any login callback still pending sees DISCONNECTED instead of CONNECTING and does not
        // open a socket.
        connectionStateMachine.setData(ConnectionStatus.DISCONNECTED);
    }

    /**
     * Attempts to send a {@code msg} over the underlying socket (if available). The given {@code callback}
     * will be notified of success or failure.
     * @param msg       the {@link PathValue} to send
     * @param callback  the callback to notify of the result of the transmission
     * @return          true if the msg has been transmitted, false otherwise
     */
    boolean send(PathValue msg,
                 final ZendeskCallback<PathValue> callback) {

        ChatSocketConnection socket = socketRef.get();

        // Only a CONNECTED socket is used. Otherwise the callback is never invoked and the caller
        // has to act on the false return.
        if(socket != null && socket.getState() == ChatSocketConnection.State.CONNECTED) {
            socket.send(msg, callback);
            return true;
        } else {
            Logger.e(LOG_TAG, "Failed to send, connection is not ready yet.");
            return false;
        }
    }

    /**
     * @return  the socket ID provided by the server or null if socket id is not yet available
     */
    String getSocketId() {
        ChatSocketConnection socket = socketRef.get();

        if(socket == null) {
            Logger.e(LOG_TAG, "Socket id not available yet, open connection first");
            return null;
        }

        return socket.getSocketId();
    }

    /**
     * {@link ChatSocketListener} interface
     */

    @Override
    public void onPathUpdateReceived(List<PathUpdate> pathUpdates) {
        // This is where we actually update our DN
        dataNode.update(pathUpdates);
    }

    @Override
    public void onStateUpdate(ChatSocketConnection.State wsStatus) {

        Logger.d(LOG_TAG, "onStateUpdate: wsStatus=%s", wsStatus);

        // The state machine sees the new state first and the socket is dropped next. Only then are
        // the external observers told, so on CLOSED they run after the socket reference is
        // cleared.
        connectionStateMachine.onWsStateChange(wsStatus);

        if (wsStatus == ChatSocketConnection.State.CLOSED) {
            // WS connection has been closed for some reason. Close and nullify the socket now.
            nukeSocket();
        }

        for (Observer<ChatSocketConnection.State> wsStateObserver: wsStateObservers ) {
            wsStateObserver.update(wsStatus);
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        Logger.d(LOG_TAG, "onError: %s", error.getReason());
        // Close any ongoing open attempts if necessary
        nukeSocket();
        // Cancel any scheduled connection attempt and consider another one
        cancelScheduledReconnect();
        // A socket error counts as a failed attempt. Any pending reconnect is cancelled with its
        // retry given back, and one new attempt is considered.
        considerReconnect();
    }

    /**
     * {@link Observer} interface
     */

    @Override
    public void update(NetworkConnectivity.State networkStatus) {
        Logger.d(LOG_TAG, "update: network status=%s", networkStatus);
        // Every connectivity change re-runs the reconnect decision, including the network coming
        // back.
        considerReconnect();
    }

    /**
     * Takes a decision on the next step to take depending on the current network availability
     * and how many attempts have already been made
     */
    private void considerReconnect() {

        // Having no network does not use up an attempt. The socket is dropped and the next
        // connectivity update resumes reconnecting.
        if(connectivity.getData() == NetworkConnectivity.State.DISCONNECTED) {
            Logger.w(LOG_TAG, "considerReconnect: Waiting for active network connection...");
            // Cancel any ongoing socket open attempt - our socket is most likely timing out
            // because it has lost connectivity
            cancelScheduledReconnect();
            nukeSocket();
            // We're done for now, wait for network to come back up
            connectionStateMachine.setData(ConnectionStatus.UNREACHABLE);
            return;
        }

        // Check if we have a scheduled attempt yet to be executed
        if(scheduledReconnection.get() != null) {
            // We've already got a future reconnect attempt scheduled, so abort now
            Logger.d(LOG_TAG, "considerReconnect: Reconnection attempt already pending");
            return;
        }
        // If we have attempted too many times in the past, give up for now. The client may
        // manually attempt reconnect.
        if(retryCount.get() >= RECONNECTION_ATTEMPTS) {
            Logger.w(LOG_TAG, "considerReconnect: Tried to connect for %d times. Giving up now.",
                    RECONNECTION_ATTEMPTS);
            connectionStateMachine.setData(ConnectionStatus.FAILED);
            return;
        }

        // We have network connectivity and the previous attempts (if any) haven't been too many.
        // Attempt to open a new socket with some delay based on the expected linear backoff timeout.
        Logger.d(LOG_TAG, "considerReconnect: Reconnection scheduled in %d millis",
                (RECONNECTION_DELAY * retryCount.get()));
        // getAndIncrement() uses the count from before the increment. The first retry therefore
        // runs at once (0 ms), and the third runs after 2 * 2000 = 4000 ms.
        scheduledReconnection.set(scheduledExecutorService.schedule(reconnection,
                RECONNECTION_DELAY * retryCount.getAndIncrement(),
                TimeUnit.MILLISECONDS));
        connectionStateMachine.setData(ConnectionStatus.RECONNECTING);
    }

    /**
     * Cancels any scheduled reconnection and decrements the retry count
     */
    private void cancelScheduledReconnect() {
        // getAndSet clears the slot atomically, so a given future is cancelled and its retry
        // returned at most once.
        ScheduledFuture<?> scheduledReconnect = scheduledReconnection.getAndSet(null);

        if(scheduledReconnect == null) {
            // No previous reconnection was scheduled
            return;
        }

        Logger.d(LOG_TAG, "Cancelling scheduled reconnect");
        scheduledReconnect.cancel(true);
        // Perform manual decrement as the scheduled reconnection hasn't been executed yet
        retryCount.decrementAndGet();
    }

    /**
     * If the current connection ref isn't null, closes and nullifies it
     */
    private void nukeSocket() {

        // getAndSet(null) hands the socket to exactly one caller, so concurrent calls disconnect
        // it only once.
        ChatSocketConnection socket = socketRef.getAndSet(null);
        // Remove old status and channel subtrees when closing this socket
        dataNode.remove(DnModels.PATH_CONNECTION_STATUS);
        // The status and channel subtrees are removed even when there is no socket.
        dataNode.remove(DnModels.PATH_CHANNEL);

        if(socket != null) {
            socket.disconnect();
        }
    }
}
