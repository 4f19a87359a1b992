/*
 * Observable connection state that reads CONNECTED until a provider sets it.
 */
package zendesk.chat;

public class NetworkConnectivity extends ObservableData<NetworkConnectivity.State> {

    public enum State {
        CONNECTED, DISCONNECTED
    }

    public NetworkConnectivity() {
        super();
        setData(State.CONNECTED);
    }
}
