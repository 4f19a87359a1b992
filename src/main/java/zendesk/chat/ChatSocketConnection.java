package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

interface ChatSocketConnection {

    void disconnect();

    String getSocketId();

    State getState();

    void send(PathValue pathValue, ZendeskCallback<PathValue> callback);


    /**
     * ChatSocketClient reports CONNECTING before opening. CLOSED describes the connection being
     * closed.
     */
    enum State {
        /**
         * The connection is being established.
         */
        CONNECTING,

        /**
         * The connection is established.
         */
        CONNECTED,

        /**
         * The connection is closed.
         */
        CLOSED
    }
}
