/*
 * Supplies the BotMessageDispatcher.MessageIdentifier for MessagingItem from
 * ChatEngineModule.provideBotMessageIdentifier, refusing null. The factory has no state, so
 * create() returns the same static instance on every call.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.components.bot.BotMessageDispatcher;

public final class ChatEngineModule_ProvideBotMessageIdentifierFactory implements Factory<BotMessageDispatcher.MessageIdentifier<MessagingItem>> {
  private static final ChatEngineModule_ProvideBotMessageIdentifierFactory INSTANCE = new ChatEngineModule_ProvideBotMessageIdentifierFactory();

  @Override
  public BotMessageDispatcher.MessageIdentifier<MessagingItem> get() {
    return provideBotMessageIdentifier();
  }

  public static ChatEngineModule_ProvideBotMessageIdentifierFactory create() {
    return INSTANCE;
  }

  /**
   * No caching here: each call reaches the module, which decides whether the identifier is shared.
   */
  public static BotMessageDispatcher.MessageIdentifier<MessagingItem> provideBotMessageIdentifier() {
    return Preconditions.checkNotNull(ChatEngineModule.provideBotMessageIdentifier(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
