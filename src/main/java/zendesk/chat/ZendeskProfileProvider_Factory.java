/*
 * Dagger factory for ZendeskProfileProvider that keeps four providers and resolves them only when
 * get() is called.
 */
package zendesk.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZendeskProfileProvider_Factory
    implements Factory<ZendeskProfileProvider> {

  private final Provider<ChatSessionManager> chatSessionManagerProvider;
  private final Provider<MainThreadPoster> mainThreadPosterProvider;
  /**
   * The observable visitor info is injected rather than created. The instance this provider yields
   * is the one the built ZendeskProfileProvider writes into and serves.
   */
  private final Provider<ObservableData<VisitorInfo>> observableVisitorInfoProvider;
  private final Provider<ChatProvidersConfigurationStore> chatProvidersConfigurationStoreProvider;

  public ZendeskProfileProvider_Factory(
      Provider<ChatSessionManager> chatSessionManagerProvider,
      Provider<MainThreadPoster> mainThreadPosterProvider,
      Provider<ObservableData<VisitorInfo>> observableVisitorInfoProvider,
      Provider<ChatProvidersConfigurationStore> chatProvidersConfigurationStoreProvider) {
    this.chatSessionManagerProvider = chatSessionManagerProvider;
    this.mainThreadPosterProvider = mainThreadPosterProvider;
    this.observableVisitorInfoProvider = observableVisitorInfoProvider;
    this.chatProvidersConfigurationStoreProvider = chatProvidersConfigurationStoreProvider;
  }

  @Override
  public ZendeskProfileProvider get() {
    // Each call creates a new ZendeskProfileProvider and calls each provider once, in constructor
    // order. The new object registers itself with the session manager during construction.
    return new ZendeskProfileProvider(
        chatSessionManagerProvider.get(),
        mainThreadPosterProvider.get(),
        observableVisitorInfoProvider.get(),
        chatProvidersConfigurationStoreProvider.get());
  }

  public static ZendeskProfileProvider_Factory create(
      Provider<ChatSessionManager> chatSessionManagerProvider,
      Provider<MainThreadPoster> mainThreadPosterProvider,
      Provider<ObservableData<VisitorInfo>> observableVisitorInfoProvider,
      Provider<ChatProvidersConfigurationStore> chatProvidersConfigurationStoreProvider) {
    // Static wrapper over the constructor, taking the same four providers in the same order.
    return new ZendeskProfileProvider_Factory(chatSessionManagerProvider, mainThreadPosterProvider, observableVisitorInfoProvider, chatProvidersConfigurationStoreProvider);
  }

  public static ZendeskProfileProvider newInstance(
      Object chatSessionManager,
      Object mainThreadPoster,
      ObservableData<VisitorInfo> observableVisitorInfo,
      Object chatProvidersConfigurationStore) {
    // Three arguments are cast from Object, so a wrong type throws ClassCastException here. The
    // observable is passed through as typed.
    return new ZendeskProfileProvider((ChatSessionManager) chatSessionManager, (MainThreadPoster) mainThreadPoster, observableVisitorInfo, (ChatProvidersConfigurationStore) chatProvidersConfigurationStore);
  }
}
