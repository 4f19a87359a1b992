/*
 * Turns a CompositeActionListener of conversation states into the ActionListener type that the bot
 * message dispatcher factory takes. get() resolves the composite from its provider and hands it to
 * ChatEngineModule.provideStateListener, and a null result from the module raises
 * NullPointerException. The composite input has the type
 * ChatEngineModule_CompositeActionListenerFactory supplies.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.components.ActionListener;
import zendesk.messaging.components.CompositeActionListener;
import zendesk.messaging.components.bot.BotMessageDispatcher;

public final class ChatEngineModule_ProvideStateListenerFactory implements Factory<ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> {
  /**
   * Kept as a provider so the composite is resolved only when a listener is requested.
   */
  private final Provider<CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> observerProvider;

  public ChatEngineModule_ProvideStateListenerFactory(Provider<CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> observerProvider) {
    this.observerProvider = observerProvider;
  }

  @Override
  public ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> get() {
    // The composite is resolved at each get(), before the module is called.
    return provideStateListener(observerProvider.get());
  }

  public static ChatEngineModule_ProvideStateListenerFactory create(Provider<CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> observerProvider) {
    return new ChatEngineModule_ProvideStateListenerFactory(observerProvider);
  }

  /**
   * The composite arrives already typed, so no cast is needed; a null argument is not checked here
   * and reaches the module unchanged.
   */
  public static ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> provideStateListener(CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> observer) {
    return Preconditions.checkNotNull(ChatEngineModule.provideStateListener(observer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
