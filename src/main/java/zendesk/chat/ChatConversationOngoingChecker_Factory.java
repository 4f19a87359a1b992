/*
 * Dagger factory that builds a checker from an injected provider of ChatProvider. The provider is
 * resolved inside get, so each get call constructs a fresh checker.
 */
package zendesk.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatConversationOngoingChecker_Factory implements Factory<ChatConversationOngoingChecker> {
  private final Provider<ChatProvider> chatProvider;

  public ChatConversationOngoingChecker_Factory(Provider<ChatProvider> chatProvider) {
    this.chatProvider = chatProvider;
  }

  @Override
  public ChatConversationOngoingChecker get() {
    // The chat provider is fetched only when a checker is built, not when the factory is created.
    return newInstance(chatProvider.get());
  }

  public static ChatConversationOngoingChecker_Factory create(Provider<ChatProvider> chatProvider) {
    return new ChatConversationOngoingChecker_Factory(chatProvider);
  }

  public static ChatConversationOngoingChecker newInstance(ChatProvider chatProvider) {
    return new ChatConversationOngoingChecker(chatProvider);
  }
}
