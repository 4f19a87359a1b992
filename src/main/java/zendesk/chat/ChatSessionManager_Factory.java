/*
 * Dagger Factory for ChatSessionManager that holds providers for the observable authenticator, the
 * visitor client and the chat config. Each get() call pulls one value from every provider and
 * constructs a new manager. That manager creates a session at once and subscribes to authenticator
 * changes, so every instance built here adds its own observer to the authenticator it receives.
 */
package zendesk.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatSessionManager_Factory implements
    Factory<ChatSessionManager> {
  private final Provider<ObservableData<JwtAuthenticator>> observableAuthenticatorProvider;

  private final Provider<ChatVisitorClient> chatVisitorClientProvider;

  private final Provider<ChatConfig> chatConfigProvider;

  public ChatSessionManager_Factory(
      Provider<ObservableData<JwtAuthenticator>> observableAuthenticatorProvider,
      Provider<ChatVisitorClient> chatVisitorClientProvider, Provider<ChatConfig> chatConfigProvider) {
    this.observableAuthenticatorProvider = observableAuthenticatorProvider;
    this.chatVisitorClientProvider = chatVisitorClientProvider;
    this.chatConfigProvider = chatConfigProvider;
  }

  @Override
  public ChatSessionManager get() {
    return new ChatSessionManager(observableAuthenticatorProvider.get(), chatVisitorClientProvider.get(), chatConfigProvider.get());
  }

  public static ChatSessionManager_Factory create(
      Provider<ObservableData<JwtAuthenticator>> observableAuthenticatorProvider,
      Provider<ChatVisitorClient> chatVisitorClientProvider, Provider<ChatConfig> chatConfigProvider) {
    return new ChatSessionManager_Factory(observableAuthenticatorProvider, chatVisitorClientProvider, chatConfigProvider);
  }


  /**
   * Only the config parameter is typed as Object and cast to ChatConfig; a value of any other type
   * throws ClassCastException.
   */
  public static ChatSessionManager newInstance(ObservableData<JwtAuthenticator> observableAuthenticator,
                                                                    ChatVisitorClient chatVisitorClient, Object chatConfig) {
    return new ChatSessionManager(observableAuthenticator, chatVisitorClient, (ChatConfig) chatConfig);
  }
}
