/*
 * Holds the current ChatSession as observable data, and replaces it with a newly created session
 * each time the observed JWT authenticator changes.
 */
package zendesk.chat;

import android.annotation.SuppressLint;

@SuppressLint("RestrictedApi")
@ChatProvidersScope
class ChatSessionManager extends ObservableData<ChatSession> {

    private final ChatVisitorClient chatVisitorClient;
    private final ObservableData<JwtAuthenticator> observableAuthenticator;
    private final String accountKey;
    private final String appId;
    private final VisitorPath initialVisitorPath;

    ChatSessionManager(
            final ObservableData<JwtAuthenticator> observableAuthenticator,
            final ChatVisitorClient chatVisitorClient,
            final ChatConfig chatConfig) {
        this.chatVisitorClient = chatVisitorClient;
        this.observableAuthenticator = observableAuthenticator;
        this.accountKey = chatConfig.getAccountKey();
        this.appId = chatConfig.getAppId();
        this.initialVisitorPath = chatConfig.getVisitorPath();
        // This runs before the observer is attached, so the manager holds a session as soon as it
        // is constructed.
        reset();
        // a new authenticator starts a new session
        observableAuthenticator.addObserver(new Observer<JwtAuthenticator>() {
            @Override
            public void update(JwtAuthenticator data) {
                reset();
            }
        });
    }

    /**
     * Builds a session from the fixed account key, app id and initial visitor path plus the
     * authenticator currently held, then publishes it to this manager's observers through setData.
     */
    void reset(){
        setData(chatVisitorClient.createNewSession(accountKey, appId, null, initialVisitorPath, observableAuthenticator.getData()));
    }
}
