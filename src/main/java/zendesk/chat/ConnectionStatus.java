package zendesk.chat;

/**
 * The state of the connection to the chat backend
 */
public enum ConnectionStatus {

    /**
     * Attempting to connect
     */
    CONNECTING,

    /**
     * Attempting reconnection
     *
     * @see Connection#considerReconnect()
     */
    RECONNECTING,

    /**
     * Connection is ready to be used
     */
    CONNECTED,

    /**
     * Connection is permanently closed
     */
    DISCONNECTED,

    /**
     * The connection has encountered an error
     */
    FAILED,

    /**
     * The ws client has no connectivity
     */
    UNREACHABLE
}
