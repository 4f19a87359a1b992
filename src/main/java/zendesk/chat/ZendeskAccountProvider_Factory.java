/*
 * Dagger factory that builds a ZendeskAccountProvider from five providers and resolves every
 * dependency again on each get call. create only wraps the providers. newInstance takes its first
 * four dependencies as Object and casts them back to their real types.
 */
package zendesk.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZendeskAccountProvider_Factory implements Factory<ZendeskAccountProvider> {

    /**
     * Each provider is read only inside get, never in the constructor.
     */
    private final Provider<ChatSessionManager> chatSessionManagerProvider;
    private final Provider<MainThreadPoster> mainThreadPosterProvider;
    private final Provider<ChatService> chatServiceProvider;
    private final Provider<ChatConfig> chatConfigProvider;
    private final Provider<ObservableData<Account>> observableAccountProvider;

    /**
     * Stores the providers only. No dependency is resolved until get runs.
     */
    public ZendeskAccountProvider_Factory(
            Provider<ChatSessionManager> chatSessionManagerProvider,
            Provider<MainThreadPoster> mainThreadPosterProvider,
            Provider<ChatService> chatServiceProvider,
            Provider<ChatConfig> chatConfigProvider,
            Provider<ObservableData<Account>> observableAccountProvider) {
        this.chatSessionManagerProvider = chatSessionManagerProvider;
        this.mainThreadPosterProvider = mainThreadPosterProvider;
        this.chatServiceProvider = chatServiceProvider;
        this.chatConfigProvider = chatConfigProvider;
        this.observableAccountProvider = observableAccountProvider;
    }

    @Override
    public ZendeskAccountProvider get() {
        // Each call builds a new provider object, and that object registers its own session
        // observer in its constructor.
        return new ZendeskAccountProvider(
                chatSessionManagerProvider.get(),
                mainThreadPosterProvider.get(),
                chatServiceProvider.get(),
                chatConfigProvider.get(),
                observableAccountProvider.get());
    }

    /**
     * Static equivalent of the constructor with identical behaviour.
     */
    public static ZendeskAccountProvider_Factory create(
            Provider<ChatSessionManager> chatSessionManagerProvider,
            Provider<MainThreadPoster> mainThreadPosterProvider,
            Provider<ChatService> chatServiceProvider,
            Provider<ChatConfig> chatConfigProvider,
            Provider<ObservableData<Account>> observableAccountProvider) {
        return new ZendeskAccountProvider_Factory(
                chatSessionManagerProvider,
                mainThreadPosterProvider,
                chatServiceProvider,
                chatConfigProvider,
                observableAccountProvider);
    }

    /**
     * The first four arguments arrive as Object and are cast here. Passing a value of the wrong
     * type throws ClassCastException when this method is called.
     */
    public static ZendeskAccountProvider newInstance(
            Object chatSessionManager,
            Object mainThreadPoster,
            Object chatService,
            Object chatConfig,
            ObservableData<Account> account) {
        return new ZendeskAccountProvider(
                (ChatSessionManager) chatSessionManager, (MainThreadPoster) mainThreadPoster,
                (ChatService) chatService, (ChatConfig) chatConfig, account);
    }
}
