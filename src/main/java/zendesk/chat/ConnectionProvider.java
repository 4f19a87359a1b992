package zendesk.chat;

/**
 * ConnectionProvider allows the SDK user to open the Chat connection and observe its state.
 */
public interface ConnectionProvider {

    /**
     * This method is responsible for "activating" the connection to the chat service. It is
     * effectively a noop if a connection is already active and will attempt to start it if
     * the connection has previously been stopped.
     */
    void connect();

    /**
     * This method is responsible for stopping connecting to the chat service and will release all
     * resources allocated to the connection. The connection should be started again in order to
     * resume communication (if necessary).
     */
    void disconnect();

    /**
     * @return the current status of the underlying connection
     */
    ConnectionStatus getConnectionStatus();

    /**
     * Observes the live connection status.
     * <p>
     * The observer will be called back on each state update.
     *
     * @param observationScope the scope within which to observe the connection status
     * @param observer         the observer of the connection status
     */
    void observeConnectionStatus(ObservationScope observationScope, Observer<ConnectionStatus> observer);
}
