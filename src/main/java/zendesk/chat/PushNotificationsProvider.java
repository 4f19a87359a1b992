package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

import java.util.Map;

/**
 * Provides the ability to register an FCM delivery ID to Zopim webhost which in turn sends push
 * messages given an event happens in a chat conversation.
 */
public interface PushNotificationsProvider {

    /**
     * Registers a given FCM delivery ID to the Zopim web host to be used for FCM delivery.
     * Zendesk uses the delivery ID to send push notifications to this device instance.
     *
     * @param pushToken the ID to identify this device instance.
     */
    void registerPushToken(String pushToken);

    /**
     * Registers a given FCM delivery ID to the Zopim web host to be used for FCM delivery.
     * Zendesk uses the delivery ID to send push notifications to this device instance.
     *
     * @param pushToken the ID to identify this device instance.
     * @param callback optional callback that will be invoked once the request
     *                 to register push token finishes its execution.
     */
    void registerPushToken(String pushToken, ZendeskCallback<Void> callback);

    /**
     * Unregisters the token supplied by a prior call to {@link #registerPushToken(String)}.
     * Call this if you no longer want to receive push notifications.
     */
    void unregisterPushToken();

    /**
     * Unregisters the token supplied by a prior call to {@link #registerPushToken(String)}.
     * Call this if you no longer want to receive push notifications.
     *
     * @param callback optional callback that will be invoked once the request
     *                 to unregister push token finishes its execution.
     */
    void unregisterPushToken(ZendeskCallback<Void> callback);

    /**
     * @param data the data map of the received push message, e.g. {@code RemoteMessage.getData()}.
     * @return a PushData instance or {@code null} if the push notification was not for chat.
     */
    PushData processPushNotification(Map<String, String> data);
}
