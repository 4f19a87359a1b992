/*
 * Dagger factory for ZendeskSettingsProvider that stores three providers and resolves them only
 * inside get().
 */
package zendesk.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZendeskSettingsProvider_Factory
    implements Factory<ZendeskSettingsProvider> {

  private final Provider<ChatSessionManager> chatSessionManagerProvider;
  private final Provider<MainThreadPoster> mainThreadPosterProvider;
  /**
   * Supplies the observable that the built provider both writes session settings into and hands to
   * its own observers.
   */
  private final Provider<ObservableData<ChatSettings>> observableChatSettingsProvider;

  public ZendeskSettingsProvider_Factory(
      Provider<ChatSessionManager> chatSessionManagerProvider,
      Provider<MainThreadPoster> mainThreadPosterProvider,
      Provider<ObservableData<ChatSettings>> observableChatSettingsProvider) {
    this.chatSessionManagerProvider = chatSessionManagerProvider;
    this.mainThreadPosterProvider = mainThreadPosterProvider;
    this.observableChatSettingsProvider = observableChatSettingsProvider;
  }

  @Override
  public ZendeskSettingsProvider get() {
    // Each call creates a new ZendeskSettingsProvider and calls every provider once. The new
    // object subscribes to the session manager in its constructor.
    return new ZendeskSettingsProvider(
        chatSessionManagerProvider.get(),
        mainThreadPosterProvider.get(),
        observableChatSettingsProvider.get());
  }

  public static ZendeskSettingsProvider_Factory create(
      Provider<ChatSessionManager> chatSessionManagerProvider,
      Provider<MainThreadPoster> mainThreadPosterProvider,
      Provider<ObservableData<ChatSettings>> observableChatSettingsProvider) {
    // Static wrapper over the constructor with identical arguments and order.
    return new ZendeskSettingsProvider_Factory(chatSessionManagerProvider, mainThreadPosterProvider, observableChatSettingsProvider);
  }

  public static ZendeskSettingsProvider newInstance(
      Object chatSessionManager,
      Object mainThreadPoster,
      ObservableData<ChatSettings> observableChatSettings) {
    // The session manager and poster are cast from Object, so a wrong type throws
    // ClassCastException here. The observable passes through as typed.
    return new ZendeskSettingsProvider((ChatSessionManager) chatSessionManager, (MainThreadPoster) mainThreadPoster, observableChatSettings);
  }
}
