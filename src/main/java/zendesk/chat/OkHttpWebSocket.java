/*
 * Adapts an OkHttp WebSocket to the package's WebSocket interface. connectTo opens a socket
 * through the given client, while send and disconnect act only once that socket exists. The
 * anonymous okhttp3 listener passes OkHttp's open, closing and closed callbacks to the
 * WebSocketListener as state changes, forwards text frames, and turns failures into a
 * WebSocketErrorResponse built from the throwable and the optional HTTP response. The socket field
 * is the only mutable state and is never cleared in this class, so each instance connects at most
 * once.
 */
package zendesk.chat;

import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.Header;
import com.zendesk.util.StringUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;

/**
 * Implementation of the WebSocket interface that uses an OkHttp WebSocket to handle the connection.
 */
final class OkHttpWebSocket implements WebSocket {

    private static final String LOG_TAG = "OkHttpWebSocket";
    /**
     * When true, every sent and received text frame is logged in full, with line separators shown
     * as '|'. It is static, so it affects all instances at once.
     */
    static boolean DEBUG = false;

    private final WebSocketListener listener;
    private final OkHttpClient client;
    /**
     * Null until connectTo assigns it, and never set back to null. A non-null value is what lets
     * send and disconnect act, and what makes connectTo refuse to connect again.
     */
    private okhttp3.WebSocket socket;

    OkHttpWebSocket(OkHttpClient client, WebSocketListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Connect to the URL.
     *
     * @param url The WebSocket URL.
     */
    public void connectTo(String url) {
        // Once a socket has been created, even one that has since closed or failed, later calls
        // only log a warning and return.
        if (socket != null) {
            Logger.w(LOG_TAG, "Already connected to socket.");
            return;
        }

        Logger.d(LOG_TAG, "Creating new socket.");
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .build();

        // newWebSocket returns at once while the handshake runs in the background, so CONNECTING
        // is reported here and CONNECTED arrives later through onOpen.
        socket = client.newWebSocket(request, okHttpListener);
        listener.stateUpdated(WebSocketListener.WebSocketState.CONNECTING);
    }

    /**
     * Disconnect the web socket.
     */
    public void disconnect() {
        if (socket != null) {
            Logger.d(LOG_TAG, "Disconnect");
            // 1000 is the WebSocket normal-closure code. close only starts the closing handshake;
            // CLOSING and CLOSED reach the listener later through onClosing and onClosed.
            socket.close(1000, null);
        } else {
            Logger.w(LOG_TAG, "Socket not connected.");
        }
    }

    /**
     * Send a JSON frame or message to the WebSocket.
     *
     * @param frame A frame or message string to be sent over the WebSocket connection.
     */
    public void send(String frame) {
        if (socket != null) {
            if (DEBUG) {
                // Only the logged copy has its separators replaced; the frame itself is sent
                // unchanged.
                Logger.d(LOG_TAG, "Sending: '%s'", frame.replace(Frames.LINE_SEPARATOR, "|"));
            }
            socket.send(frame);
        } else {
            Logger.w(LOG_TAG, "Socket not connected.");
        }
    }

    /**
     * Field initialisers run before the constructor body, so this listener exists by the time
     * connectTo hands it to newWebSocket.
     */
    private final okhttp3.WebSocketListener okHttpListener = new okhttp3.WebSocketListener() {
        @Override
        public void onOpen(okhttp3.WebSocket webSocket, Response response) {
            Logger.d(LOG_TAG, "WebSocket Opened");
            listener.stateUpdated(WebSocketListener.WebSocketState.CONNECTED);
        }

        @Override
        public void onMessage(okhttp3.WebSocket webSocket, String text) {
            if (DEBUG) {
                Logger.d(LOG_TAG, "Message received: '%s'", text.replace(Frames.LINE_SEPARATOR, "|"));
            }
            listener.frameReceived(text);
        }

        @Override
        public void onMessage(okhttp3.WebSocket webSocket, ByteString bytes) {
            // Binary frames are only logged, and only under DEBUG; they are never forwarded to the
            // listener.
            if (DEBUG) {
                Logger.w(LOG_TAG, "Binary message received: '%s'", bytes.string(Charset.forName("UTF-8")));
            }
        }

        @Override
        public void onClosing(okhttp3.WebSocket webSocket, int code, String reason) {
            Logger.w(LOG_TAG, "WebSocket Closing. Reason: '%s'", reason);
            listener.stateUpdated(WebSocketListener.WebSocketState.CLOSING);
        }

        @Override
        public void onClosed(okhttp3.WebSocket webSocket, int code, String reason) {
            Logger.w(LOG_TAG, "WebSocket Closing. Reason: '%s'", reason);
            listener.stateUpdated(WebSocketListener.WebSocketState.CLOSED);
        }

        @Override
        public void onFailure(okhttp3.WebSocket webSocket, Throwable t, Response response) {
            Logger.e(LOG_TAG, "WebSocket Error.", t);
            // A failure is reported as an error rather than a state change. OkHttp passes a null
            // response when no HTTP answer was received, and the error response methods below
            // allow for that.
            listener.webSocketException(new WebSocketErrorResponse(t, response));
        }
    };

    static class WebSocketErrorResponse implements ErrorResponse {

        private final Throwable throwable;
        private final Response response;

        WebSocketErrorResponse(Throwable throwable, Response response) {
            this.throwable = throwable;
            this.response = response;
        }

        @Override
        public boolean isNetworkError() {
            // Any IOException, such as a dropped connection or a timeout, counts as a network
            // error.
            return throwable instanceof IOException;
        }

        /**
         * Always false, since text frames are passed on without any conversion.
         */
        public boolean isConversionError() {
            return false;
        }

        @Override
        public boolean isHTTPError() {
            // An HTTP error is reported when there is a non-2xx response.
            return response != null && !response.isSuccessful();
        }

        @Override
        public String getReason() {
            final StringBuilder reason = new StringBuilder();
            // Starts with the throwable's message. When there is a response, a line separator
            // follows, then the HTTP status message, or the numeric code if that message is empty;
            // a 403 with an empty message appends "403".
            reason.append(this.throwable.getMessage());
            if (this.response != null) {
                reason.append(StringUtils.LINE_SEPARATOR);
                if (StringUtils.hasLength(this.response.message())) {
                    reason.append(this.response.message());
                } else {
                    reason.append(this.response.code());
                }
            }
            return reason.toString();
        }

        @Override
        public int getStatus() {
            // -1 marks a failure for which no HTTP response exists.
            return this.response != null ? this.response.code() : -1;
        }

        @Override
        public String getUrl() {
            return (this.response != null && this.response.request() != null &&
                    this.response.request().url() != null) ? this.response.request().url().toString() : "";
        }

        @Override
        public String getResponseBody() {
            try {
                // Reading the body consumes its stream. An IOException while reading yields an
                // empty string instead of propagating.
                return (response != null && response.body() != null) ?
                        response.body().string() : "";
            } catch (IOException ioe) {
                return "";
            }
        }

        @Override
        public String getResponseBodyType() {
            return (response != null && response.body() != null &&
                    response.body().contentType() != null) ?
                    response.body().contentType().toString() : "";
        }

        public List<Header> getResponseHeaders() {
            final List<Header> responseHeaders = new ArrayList<>();
            // Each distinct header name gives one Header. headers.get returns the last value for
            // that name, so a repeated header keeps only that value.
            if (this.response != null && this.response.headers() != null &&
                    this.response.headers().size() > 0) {
                final Headers headers = this.response.headers();
                final Set<String> names = headers.names();
                for (String name : names) {
                    responseHeaders.add(new Header(name, headers.get(name)));
                }
            }
            return responseHeaders;
        }
    }
}
