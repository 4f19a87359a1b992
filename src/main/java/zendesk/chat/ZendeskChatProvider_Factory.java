/*
 * Builds ZendeskChatProvider instances for Dagger from eight injected providers, one per
 * constructor argument. The constructor and create() only store the providers, and nothing is
 * resolved until get() runs. get() pulls one value from each provider in constructor order and
 * passes them on. newInstance() builds the same object from ready values instead of providers,
 * casting its Object-typed arguments to their real types.
 */
package zendesk.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZendeskChatProvider_Factory
    implements Factory<ZendeskChatProvider> {

  /**
   * Each field holds a provider, not a value, so every get() call asks it again for a dependency.
   * Whether that yields the same object each time is up to the provider.
   */
  private final Provider<ChatSessionManager> chatSessionManagerProvider;
  private final Provider<MainThreadPoster> mainThreadPosterProvider;
  private final Provider<ObservableData<ChatState>> observableChatStateProvider;
  private final Provider<ObservableData<JwtAuthenticator>> observableAuthenticatorProvider;
  private final Provider<ChatService> chatServiceProvider;
  private final Provider<ChatProvidersStorage> chatProvidersStorageProvider;
  private final Provider<ChatConfig> chatConfigProvider;
  private final Provider<ChatProvidersConfigurationStore> chatProvidersConfigurationStoreProvider;

  /**
   * Only stores the providers and calls none of them here, so a provider that fails does so later,
   * inside get().
   */
  public ZendeskChatProvider_Factory(
      Provider<ChatSessionManager> chatSessionManagerProvider,
      Provider<MainThreadPoster> mainThreadPosterProvider,
      Provider<ObservableData<ChatState>> observableChatStateProvider,
      Provider<ObservableData<JwtAuthenticator>> observableAuthenticatorProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<ChatProvidersStorage> chatProvidersStorageProvider,
      Provider<ChatConfig> chatConfigProvider,
      Provider<ChatProvidersConfigurationStore> chatProvidersConfigurationStoreProvider) {
    this.chatSessionManagerProvider = chatSessionManagerProvider;
    this.mainThreadPosterProvider = mainThreadPosterProvider;
    this.observableChatStateProvider = observableChatStateProvider;
    this.observableAuthenticatorProvider = observableAuthenticatorProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.chatProvidersStorageProvider = chatProvidersStorageProvider;
    this.chatConfigProvider = chatConfigProvider;
    this.chatProvidersConfigurationStoreProvider = chatProvidersConfigurationStoreProvider;
  }

  @Override
  public ZendeskChatProvider get() {
    // Every call creates a new ZendeskChatProvider and calls each of the eight providers once, in
    // argument order. An exception thrown by any provider propagates out of get(), and no instance
    // is returned.
    return new ZendeskChatProvider(
        chatSessionManagerProvider.get(),
        mainThreadPosterProvider.get(),
        observableChatStateProvider.get(),
        observableAuthenticatorProvider.get(),
        chatServiceProvider.get(),
        chatProvidersStorageProvider.get(),
        chatConfigProvider.get(),
        chatProvidersConfigurationStoreProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order and adding
   * no checks or caching.
   */
  public static ZendeskChatProvider_Factory create(
      Provider<ChatSessionManager> chatSessionManagerProvider,
      Provider<MainThreadPoster> mainThreadPosterProvider,
      Provider<ObservableData<ChatState>> observableChatStateProvider,
      Provider<ObservableData<JwtAuthenticator>> observableAuthenticatorProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<ChatProvidersStorage> chatProvidersStorageProvider,
      Provider<ChatConfig> chatConfigProvider,
      Provider<ChatProvidersConfigurationStore> chatProvidersConfigurationStoreProvider) {
    return new ZendeskChatProvider_Factory(
        chatSessionManagerProvider,
        mainThreadPosterProvider,
        observableChatStateProvider,
        observableAuthenticatorProvider,
        chatServiceProvider,
        chatProvidersStorageProvider,
        chatConfigProvider,
        chatProvidersConfigurationStoreProvider);
  }

  public static ZendeskChatProvider newInstance(
      Object chatSessionManager,
      Object mainThreadPoster,
      ObservableData<ChatState> observableChatState,
      ObservableData<JwtAuthenticator> observableAuthenticator,
      Object chatService,
      Object chatProvidersStorage,
      Object chatConfig,
      Object chatProvidersConfigurationStore) {
    // The six Object arguments are cast here, so passing an object of the wrong type fails with a
    // ClassCastException at this point rather than at compile time. The two ObservableData
    // arguments are already typed and pass through unchanged.
    return new ZendeskChatProvider(
        (ChatSessionManager) chatSessionManager,
        (MainThreadPoster) mainThreadPoster,
        observableChatState,
        observableAuthenticator,
        (ChatService) chatService,
        (ChatProvidersStorage) chatProvidersStorage,
        (ChatConfig) chatConfig,
        (ChatProvidersConfigurationStore) chatProvidersConfigurationStore);
  }
}
