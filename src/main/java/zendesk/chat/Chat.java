package zendesk.chat;

import android.annotation.SuppressLint;
import android.content.Context;

import com.zendesk.logger.Logger;
import com.zendesk.util.StringUtils;

/**
 * Chat SDK for the Android library
 * <p>
 * The central module that manages visitor (in chat), agents (in chat) and account.
 */
public enum Chat {
    /**
     * Enum singleton. All state lives in chatProvidersComponent, which is null until an init
     * succeeds and again after reset().
     */
    INSTANCE;
    /**
     * Passed into every ChatConfig built by init, alongside the fixed base URL below.
     */
    static final VisitorPath VISITOR_PATH = VisitorPath.create("Mobile Chat - Android", "Zendesk Chat SDK v3.2.0");
    static final String LOG_TAG = "Chat";
    static final String NOT_INITIALIZED_LOG = "Chat SDK needs to be initialized first. Call Chat.INSTANCE.init(...)";
    static final String SDK_VARIANT = "Chat";
    private static final String BASE_URL = "https://widget-mediator.zopim.com";
    private ChatProvidersComponent chatProvidersComponent;

    /**
     * Initializes the Chat SDK with the specified context and Zendesk account key
     *
     * @param context    for obtaining resources
     * @param accountKey your Zendesk chat account key
     */
    @SuppressLint("RestrictedApi")
    public void init(Context context, String accountKey) {
        // Passes an empty app id, not null.
        init(context, accountKey, "");
    }

    /**
     * Initializes the Chat SDK with the specified context, Zendesk account key and app id.
     *
     * @param context    for obtaining resources
     * @param accountKey your Zendesk chat account key
     * @param appId      application id
     */
    @SuppressLint("RestrictedApi")
    public void init(Context context, String accountKey, String appId) {
        // Both checks log and return before any change, so a bad call leaves an earlier init in
        // place.
        if (context == null) {
            Logger.e(LOG_TAG, "Chat cannot be initialized without providing a context");
            return;
        }

        if (StringUtils.isEmpty(accountKey)) {
            Logger.e(LOG_TAG, "Chat cannot be initialized without providing an account key");
            return;
        }

        // Uses the application context so the component never keeps an Activity alive. Each
        // successful init replaces the previous component and everything it cached.
        ChatProvidersComponent providersComponent = DaggerChatProvidersComponent.builder()
                .chatConfig(new ChatConfig(accountKey, appId, VISITOR_PATH, BASE_URL))
                .context(context.getApplicationContext())
                .build();
        init(providersComponent);
    }

    /**
     * Installs a ready-made component directly, skipping the context and account key checks.
     */
    void init(ChatProvidersComponent chatProvidersComponent) {
        this.chatProvidersComponent = chatProvidersComponent;
    }

    void reset() {
        chatProvidersComponent = null;
    }

    /**
     * Providers that provides access to different chat modules
     *
     * @return The {@link Providers} instance
     */
    public Providers providers() {
        // Returns null before init, so callers must check the result before use.
        return component();
    }

    /**
     * Provide {@link ChatProvidersConfiguration} to configure requests to the server.
     *
     * @param chatProvidersConfiguration the {@link ChatProvidersConfiguration} instance that holds config values that affect requests to the server.
     */
    public void setChatProvidersConfiguration(ChatProvidersConfiguration chatProvidersConfiguration) {
        // Until init succeeds, every public method here logs and does nothing. Getters return null
        // or false.
        if (chatProvidersComponent == null) {
            Logger.e(LOG_TAG, NOT_INITIALIZED_LOG);
            return;
        }

        chatProvidersComponent.chatProvidersConfigurationStore().setChatProvidersConfiguration(chatProvidersConfiguration);
    }

    /**
     * Get the current providers configuration
     *
     * @return {@link ChatProvidersConfiguration}
     */
    public ChatProvidersConfiguration getChatProvidersConfiguration() {
        if (chatProvidersComponent == null) {
            Logger.e(LOG_TAG, NOT_INITIALIZED_LOG);
            return null;
        }

        return chatProvidersComponent.chatProvidersConfigurationStore().getChatProvidersConfiguration();
    }

    /**
     * Provide {@link JwtAuthenticator}
     *
     * @param jwtAuthenticator a valid {@link JwtAuthenticator}
     * @param completionCallback a {@link CompletionCallback} to be called once the identity has been set or the operation has failed.
     */
    public void setIdentity(JwtAuthenticator jwtAuthenticator, CompletionCallback<Void> completionCallback) {
        if (chatProvidersComponent == null) {
            Logger.e(LOG_TAG, NOT_INITIALIZED_LOG);
            return;
        }

        // The visitor info reset below runs as soon as setIdentity returns, whether or not the
        // callback has fired.
        IdentityManager identityManager = chatProvidersComponent.identityManager();
        identityManager.setIdentity(jwtAuthenticator, completionCallback);
        // After setIdentity, the visitor info is cleared.
        ChatProvidersConfiguration chatProvidersConfiguration = getChatProvidersConfiguration();
        VisitorInfo visitorInfo = VisitorInfo.builder().build();
        setChatProvidersConfiguration(ChatProvidersConfiguration.builder(chatProvidersConfiguration).withVisitorInfo(visitorInfo).build());
    }

    /**
     * Provide {@link JwtAuthenticator}
     *
     * @param jwtAuthenticator a valid {@link JwtAuthenticator}
     */
    public void setIdentity(JwtAuthenticator jwtAuthenticator) {
        setIdentity(jwtAuthenticator, null);
    }

    /**
     * Remove {@link JwtAuthenticator} provided previously.
     *
     * @param completionCallback a {@link CompletionCallback} to be called once the identity has been reset or the operation has failed.
     */
    public void resetIdentity(CompletionCallback<Void> completionCallback) {
        // A null authenticator removes the identity; as with any setIdentity call, it also clears
        // visitor info.
        setIdentity(null, completionCallback);
    }

    /**
     * Remove {@link JwtAuthenticator} provided previously.
     */
    @SuppressLint("RestrictedApi")
    public void resetIdentity() {
        setIdentity(null, null);
    }

    /**
     * Checks if the {@link IdentityManager} is currently storing any identity
     *
     * @return {@code true} if there is an identity, {@code false} otherwise
     */
    public boolean hasIdentity() {
        if (chatProvidersComponent == null) {
            Logger.e(LOG_TAG, NOT_INITIALIZED_LOG);
            return false;
        }
        IdentityManager identityManager = chatProvidersComponent.identityManager();
        return identityManager.hasIdentity();
    }

    /**
     * Clear all chat data cached from server
     */
    @SuppressLint("RestrictedApi")
    public void clearCache() {
        if (chatProvidersComponent == null) {
            Logger.e(LOG_TAG, NOT_INITIALIZED_LOG);
            return;
        }
        CacheManager cacheManager = chatProvidersComponent.cacheManager();
        cacheManager.clearCache();
    }

    // Internal

    ChatProvidersComponent component() {
        // Logs and returns null instead of throwing when uninitialised.
        if (chatProvidersComponent != null) {
            return chatProvidersComponent;
        } else {
            Logger.e(LOG_TAG, NOT_INITIALIZED_LOG);
            return null;
        }
    }
}
