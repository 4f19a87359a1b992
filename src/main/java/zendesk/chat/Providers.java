package zendesk.chat;

/**
 * Provides access to the individual core provider classes of the chat SDK.
 * <p>
 * Each provider can perform a set of actions or operations:
 * <ul>
 *     <li>
 *         {@link AccountProvider}: Used for agent queries, department queries, and other account related queries.
 *     </li>
 *     <li>
 *        {@link ChatProvider}: Used for chat operations like sending messages, adding tags and notes to a chat, rating a chat, and other chat related API calls.
 *     </li>
 *     <li>
 *         {@link ProfileProvider}: Provides access to performing visitor profile updates and changes, adding and removing tags, notes, pre-chat data, etc.
 *     </li>
 *     <li>
 *         {@link ConnectionProvider}: Specifically used to monitor or report connection level details like observing the {@link ConnectionStatus}.
 *     </li>
 *     <li>
 *         {@link PushNotificationsProvider}: Used when dealing with processing, receiving, and registering push tokens for push notifications.
 *     </li>
 * </ul>
 */
public interface Providers {

    /**
     * Returns an {@link AccountProvider}.
     *
     * @return {@link AccountProvider}
     */
    AccountProvider accountProvider();

    /**
     * Returns a {@link ChatProvider}.
     *
     * @return {@link ChatProvider}
     */
     ChatProvider chatProvider();

    /**
     * Returns a {@link ConnectionProvider}.
     *
     * @return {@link ConnectionProvider}
     */
     ConnectionProvider connectionProvider();

    /**
     * Returns a {@link ProfileProvider}.
     *
     * @return {@link ProfileProvider}
     */
     ProfileProvider profileProvider();

    /**
     * Returns a {@link PushNotificationsProvider}.
     *
     * @return {@link PushNotificationsProvider}
     */
     PushNotificationsProvider pushNotificationsProvider();

    /**
     * Returns a {@link SettingsProvider}.
     *
     * @return {@link SettingsProvider}
     */
    SettingsProvider settingsProvider();
}
