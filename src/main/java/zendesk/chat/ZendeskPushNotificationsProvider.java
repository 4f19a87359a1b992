/*
 * Sends push tokens to the current chat session, remembers the last one sent, and parses incoming
 * push payloads with Gson. Whenever the session manager reports a new session, update() re-sends
 * the remembered token, so a token registered earlier also reaches later sessions.
 */
package zendesk.chat;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zendesk.service.ZendeskCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@SuppressLint("RestrictedApi")
@ChatProvidersScope
final class ZendeskPushNotificationsProvider implements
        PushNotificationsProvider,
        Observer<ChatSession> {

    private static final String PUSH_KEY_DATA = "data";
    private final Gson gson;
    private final ChatSessionManager chatSessionManager;
    /**
     * Stays null until the first register or unregister call. After unregistering it holds the
     * empty string, which update() also re-sends.
     */
    private final AtomicReference<String> pushTokenRef;

    ZendeskPushNotificationsProvider(Gson gson, ChatSessionManager chatSessionManager) {
        this.gson = gson;
        this.chatSessionManager = chatSessionManager;
        this.pushTokenRef = new AtomicReference<>();
        chatSessionManager.observe(
            new ObservationScope(),
            this);
    }

    @Override
    public void registerPushToken(String pushToken) {
        registerPushToken(pushToken, null);
    }

    @Override
    public void registerPushToken(String pushToken, ZendeskCallback<Void> callback) {
        chatSessionManager.getData().sendPushToken(pushToken, callback);
        pushTokenRef.set(pushToken);
    }

    @Override
    public void unregisterPushToken() {
        registerPushToken("", null);
    }

    @Override
    public void unregisterPushToken(ZendeskCallback<Void> callback) {
        registerPushToken("", callback);
    }

    @Override
    public PushData processPushNotification(Map<String, String> data){
        try {
            // Only the value under the data key is read and parsed into PushData. A
            // JsonParseException yields null instead of an exception, but a null map throws
            // NullPointerException from this copy, which is not caught.
            Map<String, String> hashData = new HashMap<>(data);
            String pushData = hashData.get(PUSH_KEY_DATA);
            return gson.fromJson(pushData, PushData.class);
        }catch (JsonParseException jpe) {
            return null;
        }
    }

    @Override
    public void update(ChatSession chatSession) {
        String pushToken = pushTokenRef.get();
        if(pushToken != null) {
            registerPushToken(pushToken);
        }
    }
}
