/*
 * Keeps one chat web-socket connection to a mediator endpoint and turns its traffic into chat
 * events. openConnection creates an OkHttpWebSocket with this object as its listener and connects
 * to a URL built from a random socket id. Outgoing PathValues and plain objects become MESSAGE
 * frames through FrameFactory. Callbacks for PathValue sends wait in SendCallbackManager until
 * acks arrive in incoming MESSAGE frames. Incoming text is parsed by FrameMapper, updates the
 * clocks and remote sequence number in FrameFactory, and is dispatched by command; a
 * NEW_CONNECTION frame starts the KeepAliveSignal timer. State changes reach the
 * ChatSocketListener only when they differ from the last state, and the login details are sent on
 * each move into CONNECTED.
 */
package zendesk.chat;

import com.google.gson.Gson;
import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.concurrent.ScheduledExecutorService;

import okhttp3.OkHttpClient;

final class DefaultChatSocketConnection implements ChatSocketConnection, WebSocket.WebSocketListener {

    private static final String LOG_TAG = "Connection";

    private final KeepAliveSignal keepAlive;

    private final ChatSocketListener listener;

    private final SendCallbackManager sendCallbackManager;

    private final FrameFactory frameFactory;

    private final FrameMapper frameMapper;

    private final LoginDetails loginDetails;

    private final String socketId;

    private WebSocket webSocket = null;

    /**
     * Starts as CONNECTING, so a first CONNECTING update from the socket counts as no change and
     * is not passed to the listener.
     */
    private State state = State.CONNECTING;

    DefaultChatSocketConnection(Gson gson,
                                ChatSocketListener listener,
                                LoginDetails loginDetails,
                                ScheduledExecutorService executorService
    ) {
        this.listener = listener;
        this.loginDetails = loginDetails;

        keepAlive = new KeepAliveSignal(executorService);
        frameFactory = new FrameFactory(gson);
        frameMapper = new FrameMapper(gson);
        sendCallbackManager = SendCallbackManager.create(executorService);
        // One random id per instance; openConnection puts it in the URL and getSocketId returns
        // it.
        socketId = Utils.randomId();
    }

    /**
     * Takes its collaborators ready-made instead of building them from Gson and an executor; the
     * socket id is still generated here.
     */
    DefaultChatSocketConnection(ChatSocketListener listener,
                                LoginDetails loginDetails,
                                KeepAliveSignal keepAliveSignal,
                                FrameFactory frameFactory,
                                FrameMapper frameMapper,
                                SendCallbackManager sendCallbackManager
    ) {
        this.listener = listener;
        this.loginDetails = loginDetails;

        this.keepAlive = keepAliveSignal;
        this.frameFactory = frameFactory;
        this.frameMapper = frameMapper;
        this.sendCallbackManager = sendCallbackManager;
        socketId = Utils.randomId();
    }

    /**
     * Only the first call opens a socket. disconnect leaves the field set, so a later call does
     * nothing unless setWebSocket(null) has cleared it.
     */
    void openConnection(OkHttpClient httpClient, MediatorEndpoint mediatorEndpoint) {
        if (webSocket == null) {
            webSocket = new OkHttpWebSocket(httpClient, this);
            webSocket.connectTo(mediatorEndpoint.generateUrl(socketId));
        }
    }

    @Override
    public void send(PathValue pathValue, ZendeskCallback<PathValue> zendeskCallback) {
        // Before openConnection the message is dropped without notice, and the callback is neither
        // registered nor invoked.
        if (webSocket != null) {
            Logger.d(LOG_TAG, "Send message: %s %s", pathValue.getId(), pathValue.getPath());
            String frameMessage = frameFactory.generateRawMessage(Frames.Command.MESSAGE, pathValue);
            webSocket.send(frameMessage);
            // The callback is registered after the frame is handed to the socket. It is resolved
            // only when messageFrameReceived passes acks to the same manager.
            if (zendeskCallback != null) {
                sendCallbackManager.onMessageSent(pathValue, zendeskCallback);
            }
        }
    }

    void sendObject(Object object) {
        // Carries the login details and the keep-alive payload; no callback is tracked for these
        // sends.
        if (webSocket != null) {
            Logger.d(LOG_TAG, "Send message: %s", object);
            String frameMessage = frameFactory.generateRawMessage(Frames.Command.MESSAGE, object);
            webSocket.send(frameMessage);
        }
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public String getSocketId() {
        return socketId;
    }

    @Override
    public void disconnect() {
        // Stops the keep-alive only when a socket exists. The state field is not changed here; it
        // changes only through stateUpdated.
        if (webSocket != null) {
            Logger.d(LOG_TAG, "Disconnect");
            webSocket.disconnect();
            keepAlive.stopKeepAlive();
        }
    }

    @Override
    public void stateUpdated(WebSocket.WebSocketListener.WebSocketState webSocketState) {
        // CLOSING and CLOSED both map to CLOSED, so a CLOSING update followed by a CLOSED one
        // notifies the listener once.
        State decryptedNewState = mapState(webSocketState);
        if (decryptedNewState != null) {
            // if the current state is equal to the new state, do not notify
            boolean notifyListener = (decryptedNewState != this.state);
            // check if we just came back to life
            if (notifyListener && webSocketState == WebSocket.WebSocketListener.WebSocketState.CONNECTED) {
                // Login is handed to the socket before the state changes, so by the time the
                // listener sees CONNECTED the login frame has been sent.
                Logger.d(LOG_TAG, "Submitting LoginDetails");
                sendObject(loginDetails);
            }

            if (notifyListener) {
                state = decryptedNewState;
                listener.onStateUpdate(decryptedNewState);
            }
        } else {
            // Reached only when mapState has no case for the socket state, and then the stored
            // state stays as it was.
            Logger.w(LOG_TAG, "Unknown state update received. '%s'", webSocketState);
        }
    }

    @Override
    public void frameReceived(String message) {
        // A null result or a frame without a command is only logged below, and no handler runs.
        Frames.Base frameBase = frameMapper.transform(message);
        if (frameBase != null && frameBase.getCommand() != null) {
            Logger.d(LOG_TAG, "Frame of type %s received", frameBase.getCommand());

            // update vector clock
            frameFactory.updateClocks(frameBase.getRemoteSentTime());

            // Clocks are updated for every parsed frame before dispatch, including ABORT and
            // UNKNOWN frames.
            switch (frameBase.getCommand()) {
                case MESSAGE:
                    messageFrameReceived(frameBase);
                    break;
                case NEW_CONNECTION:
                    newConnectFrameReceived(frameBase);
                    break;
                case PING:
                    pingReceived(frameBase);
                    break;
                case ABORT:
                    abortReceived();
                    break;
                case INQUIRY:
                    inquiryReceived(frameBase);
                    break;
                case UNKNOWN:
                    Logger.w(LOG_TAG, "Unknown frame command. '%s'", message);
                    break;
                default:
                    //if we get an unknown command, we can still continue working
            }
        } else {
            Logger.w(LOG_TAG, "Invalid frame received: '%s'", message);
        }
    }

    @Override
    public void webSocketException(ErrorResponse error) {
        disconnect();
        listener.onError(error);
    }

    ChatSocketListener getListener() {
        return listener;
    }

    KeepAliveSignal getKeepAlive() {
        return keepAlive;
    }

    FrameFactory getFrameFactory() {
        return frameFactory;
    }

    FrameMapper getFrameMapper() {
        return frameMapper;
    }

    LoginDetails getLoginDetails() {
        return loginDetails;
    }

    WebSocket getWebSocket() {
        return webSocket;
    }

    void setWebSocket(WebSocket webSocket) {
        this.webSocket = webSocket;
    }

    private void messageFrameReceived(Frames.Base frame) {
        // MESSAGE, PING and INQUIRY frames go through the checked update, while NEW_CONNECTION
        // sets the number outright.
        frameFactory.checkAndUpdateRemoteSequenceNumber(frame.getSequenceNumber());
        if (frame instanceof Frames.Message) {
            Frames.Message messageFrame = (Frames.Message) frame;
            listener.onPathUpdateReceived(messageFrame.getPathUpdates());
            // Acks from the server resolve the callbacks registered in send.
            sendCallbackManager.onMessageAcksReceived(messageFrame.getMessageAck());
        }
    }

    private void newConnectFrameReceived(Frames.Base frameBase) {
        // A new connection resets the remote sequence number to the frame's value without checking
        // it against the previous one.
        frameFactory.setRemoteSequenceNumber(frameBase.getSequenceNumber());
        if (frameBase instanceof Frames.NewConnection) {
            Frames.NewConnection newConnectionFrame = (Frames.NewConnection) frameBase;
            // The timer gets this connection and the interval from the frame, which the log line
            // below reports in milliseconds.
            keepAlive.startKeepAliveTimer(DefaultChatSocketConnection.this, newConnectionFrame.getKeepAliveInterval());
            Logger.d(LOG_TAG, "New connection frame received, start sending keep alive every %sms",
                    newConnectionFrame.getKeepAliveInterval());
        } else {
            Logger.w(LOG_TAG, "Unknown new connection frame");
        }
    }

    private void pingReceived(Frames.Base frameBase) {
        frameFactory.checkAndUpdateRemoteSequenceNumber(frameBase.getSequenceNumber());
    }

    private void abortReceived() {
        // A server abort is handled like a local disconnect; the listener hears of it only through
        // later state updates.
        disconnect();
    }

    private void inquiryReceived(Frames.Base frameBase) {
        frameFactory.checkAndUpdateRemoteSequenceNumber(frameBase.getSequenceNumber());
        // An inquiry is answered with the keep-alive payload through sendObject.
        sendObject(Frames.KEEP_ALIVE_PAYLOAD);
    }

    private State mapState(WebSocketState state) {
        switch (state) {
            case CONNECTING:
                return State.CONNECTING;

            case CONNECTED:
                return State.CONNECTED;

            case CLOSING:
                return State.CLOSED;

            case CLOSED:
                return State.CLOSED;
        }
        return null;
    }


}
