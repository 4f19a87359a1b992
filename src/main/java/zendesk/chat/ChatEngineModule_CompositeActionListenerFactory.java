/*
 * Supplies the CompositeActionListener for bot conversation-state values by delegating to
 * ChatEngineModule.compositeActionListener and rejecting a null result. The factory holds no
 * fields, so create() returns one static instance that is reused.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.components.CompositeActionListener;
import zendesk.messaging.components.bot.BotMessageDispatcher;

public final class ChatEngineModule_CompositeActionListenerFactory implements Factory<CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> {
  private static final ChatEngineModule_CompositeActionListenerFactory INSTANCE = new ChatEngineModule_CompositeActionListenerFactory();

  @Override
  public CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> get() {
    return compositeActionListener();
  }

  public static ChatEngineModule_CompositeActionListenerFactory create() {
    return INSTANCE;
  }

  /**
   * Each call asks the module again; whether it returns the same listener every time is decided by
   * the module, not here.
   */
  public static CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> compositeActionListener() {
    return Preconditions.checkNotNull(ChatEngineModule.compositeActionListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
