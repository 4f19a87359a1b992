/*
 * Turns two inputs, socket state changes and data-node status changes, into the public
 * ConnectionStatus and publishes each change through the inherited observable data. It starts at
 * DISCONNECTED, and only a REATTACHED data-node status can move it to CONNECTED.
 */
package zendesk.chat;

class ConnectionStateMachine extends ObservableData<ConnectionStatus> {

    ConnectionStateMachine() {
        this.setData(ConnectionStatus.DISCONNECTED);
    }

    /**
     * If the current status or socket state is not matched below, the status stays as it is;
     * RECONNECTING and UNREACHABLE ignore socket changes.
     */
    void onWsStateChange(ChatSocketConnection.State state) {
        switch (getData()) {
            case DISCONNECTED:
            case FAILED:
                switch (state){
                    case CONNECTING:
                        setData(ConnectionStatus.CONNECTING);
                        break;
                }
                break;
            case CONNECTING:
                if (state == ChatSocketConnection.State.CLOSED) {
                    setData(ConnectionStatus.DISCONNECTED);
                }
                break;
            case CONNECTED:
                switch (state){
                    case CLOSED:
                        setData(ConnectionStatus.DISCONNECTED);
                        break;
                }
                break;
        }
    }

    /**
     * CONNECTED is reached only from CONNECTING or RECONNECTING.
     */
    void onDnStatusChange(DnModels.Connection.Status status) {
        switch (getData()) {
            case CONNECTING:
            case RECONNECTING:
                switch (status) {
                    case REATTACHED:
                        setData(ConnectionStatus.CONNECTED);
                        break;
                }
                break;
        }
    }

}
