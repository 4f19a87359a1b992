/*
 * Supplies ChatObserverFactory by reading a ChatLogMapper, a ChatProvider and a
 * ChatConnectionSupervisor from providers and calling its package-private constructor. This class
 * stores only the providers and keeps no built instance, so a new ChatObserverFactory is
 * constructed on every get().
 */
package zendesk.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatObserverFactory_Factory implements Factory<ChatObserverFactory> {
  private final Provider<ChatLogMapper> chatLogMapperProvider;

  private final Provider<ChatProvider> chatProvider;

  private final Provider<ChatConnectionSupervisor> chatConnectionSupervisorProvider;

  public ChatObserverFactory_Factory(Provider<ChatLogMapper> chatLogMapperProvider,
      Provider<ChatProvider> chatProvider,
      Provider<ChatConnectionSupervisor> chatConnectionSupervisorProvider) {
    this.chatLogMapperProvider = chatLogMapperProvider;
    this.chatProvider = chatProvider;
    this.chatConnectionSupervisorProvider = chatConnectionSupervisorProvider;
  }

  @Override
  public ChatObserverFactory get() {
    // Providers are resolved in constructor-argument order on each call.
    return newInstance(chatLogMapperProvider.get(), chatProvider.get(), chatConnectionSupervisorProvider.get());
  }

  public static ChatObserverFactory_Factory create(
      Provider<ChatLogMapper> chatLogMapperProvider, Provider<ChatProvider> chatProvider,
      Provider<ChatConnectionSupervisor> chatConnectionSupervisorProvider) {
    return new ChatObserverFactory_Factory(chatLogMapperProvider, chatProvider, chatConnectionSupervisorProvider);
  }

  /**
   * The mapper and supervisor arrive as Object and are cast, so a value of another type fails with
   * ClassCastException when this runs.
   */
  public static ChatObserverFactory newInstance(Object chatLogMapper,
      ChatProvider chatProvider, Object chatConnectionSupervisor) {
    return new ChatObserverFactory((ChatLogMapper) chatLogMapper, chatProvider, (ChatConnectionSupervisor) chatConnectionSupervisor);
  }
}
