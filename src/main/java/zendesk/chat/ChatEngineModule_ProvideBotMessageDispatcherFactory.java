/*
 * Assembles the BotMessageDispatcher for MessagingItem from four parts: a message identifier, a
 * listener for conversation-state values, a listener for Update values and a Timer.Factory. get()
 * resolves the four providers and passes the values to provideBotMessageDispatcher, which calls
 * ChatEngineModule.provideBotMessageDispatcher and refuses null. The two listener inputs have the
 * same types that ChatEngineModule_ProvideStateListenerFactory and
 * ChatEngineModule_ProvideUpdateActionListenerFactory return.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;
import zendesk.messaging.components.ActionListener;
import zendesk.messaging.components.Timer;
import zendesk.messaging.components.bot.BotMessageDispatcher;

public final class ChatEngineModule_ProvideBotMessageDispatcherFactory implements Factory<BotMessageDispatcher<MessagingItem>> {
  /**
   * Source of the MessageIdentifier, passed to the module as its first argument.
   */
  private final Provider<BotMessageDispatcher.MessageIdentifier<MessagingItem>> messageIdentifierProvider;

  /**
   * Source of the listener for BotMessageDispatcher.ConversationState values, passed second.
   */
  private final Provider<ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> stateActionListenerProvider;

  /**
   * Source of the listener for Update values, passed third.
   */
  private final Provider<ActionListener<Update>> updateActionListenerProvider;

  /**
   * Source of the Timer.Factory, passed to the module as its last argument.
   */
  private final Provider<Timer.Factory> factoryProvider;

  public ChatEngineModule_ProvideBotMessageDispatcherFactory(
      Provider<BotMessageDispatcher.MessageIdentifier<MessagingItem>> messageIdentifierProvider,
      Provider<ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> stateActionListenerProvider,
      Provider<ActionListener<Update>> updateActionListenerProvider,
      Provider<Timer.Factory> factoryProvider) {
    this.messageIdentifierProvider = messageIdentifierProvider;
    this.stateActionListenerProvider = stateActionListenerProvider;
    this.updateActionListenerProvider = updateActionListenerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public BotMessageDispatcher<MessagingItem> get() {
    // Providers are resolved in the order identifier, state listener, update listener, timer
    // factory; an exception from any of them stops the build.
    return provideBotMessageDispatcher(
        messageIdentifierProvider.get(),
        stateActionListenerProvider.get(),
        updateActionListenerProvider.get(),
        factoryProvider.get());
  }

  public static ChatEngineModule_ProvideBotMessageDispatcherFactory create(
      Provider<BotMessageDispatcher.MessageIdentifier<MessagingItem>> messageIdentifierProvider,
      Provider<ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> stateActionListenerProvider,
      Provider<ActionListener<Update>> updateActionListenerProvider,
      Provider<Timer.Factory> factoryProvider) {
    return new ChatEngineModule_ProvideBotMessageDispatcherFactory(
        messageIdentifierProvider,
        stateActionListenerProvider,
        updateActionListenerProvider,
        factoryProvider);
  }

  /**
   * All four arguments arrive fully typed, so unlike the helpers that take Object no cast happens;
   * only a null module result is checked, raising NullPointerException.
   */
  public static BotMessageDispatcher<MessagingItem> provideBotMessageDispatcher(
      BotMessageDispatcher.MessageIdentifier<MessagingItem> messageIdentifier,
      ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> stateActionListener,
      ActionListener<Update> updateActionListener,
      Timer.Factory factory) {
    return Preconditions.checkNotNull(
        ChatEngineModule.provideBotMessageDispatcher(
            messageIdentifier, stateActionListener, updateActionListener, factory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
