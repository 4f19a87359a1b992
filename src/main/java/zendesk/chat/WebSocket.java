package zendesk.chat;

import com.zendesk.service.ErrorResponse;

interface WebSocket {

    //1000 indicates a normal closure, meaning that the purpose for
    // which the connection was established has been fulfilled.
    int CLOSE_CODE_NORMAL = 1000;

    void connectTo(String url);

    void send(String data);

    void disconnect();

    /**
     * Receives each incoming text frame, every state change, and failures as an ErrorResponse.
     */
    interface WebSocketListener {
        enum WebSocketState {
            CONNECTING, CONNECTED, CLOSING, CLOSED
        }
        void frameReceived(String message);
        void stateUpdated(WebSocketState state);
        void webSocketException(ErrorResponse error);
    }
}
