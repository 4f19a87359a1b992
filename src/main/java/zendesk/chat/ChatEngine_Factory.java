/*
 * Builds ChatEngine instances for a dagger object graph from twelve javax.inject Provider objects,
 * one per ChatEngine constructor argument. The constructor or the static create method stores the
 * providers. Each get() call then asks every provider for a value, in constructor-argument order,
 * and passes the twelve values to newInstance, which calls the ChatEngine constructor. No instance
 * is cached in this class, so whether get() yields a shared engine depends on the providers the
 * graph supplies. newInstance can also be called directly with ready-made values, bypassing the
 * providers.
 */
package zendesk.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;
import zendesk.messaging.components.CompositeActionListener;
import zendesk.messaging.components.bot.BotMessageDispatcher;

/**
 * Implements dagger's Factory, so the object graph can use it as a Provider of ChatEngine. It
 * holds no state besides the final provider fields, which are set once and not changed.
 */
public final class ChatEngine_Factory implements Factory<ChatEngine> {
  /**
   * Each field holds the source for one ChatEngine dependency, and the fields are read only in
   * get(), in declaration order.
   */
  private final Provider<ConnectionProvider> connectionProvider;

  private final Provider<ChatProvider> chatProvider;

  private final Provider<ProfileProvider> profileProvider;

  private final Provider<ChatStringProvider> chatStringProvider;

  /**
   * Supplies the listener for conversation-state changes over MessagingItem values, while the next
   * field supplies the listener for Update values. Both are handed to ChatEngine as they come.
   */
  private final Provider<CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> stateActionListenerProvider;

  private final Provider<CompositeActionListener<Update>> updateActionListenerProvider;

  /**
   * Typed as ChatEngine.EngineStartedCompletion here, but its value reaches newInstance as Object
   * and is cast back there. The same holds for the ongoing-checker, form-driver and bot-items
   * providers.
   */
  private final Provider<ChatEngine.EngineStartedCompletion> engineStartedCompletionProvider;

  private final Provider<ChatConversationOngoingChecker> chatConversationOngoingCheckerProvider;

  /**
   * Two separate ObservableData providers feed the engine: this one for the engine's Status and
   * observableSettingsProvider for ChatSettings. Their type arguments differ, so swapping them
   * does not compile.
   */
  private final Provider<ObservableData<ChatEngine.Status>> engineStatusObservableProvider;

  private final Provider<ChatFormDriver> chatFormDriverProvider;

  private final Provider<ChatBotMessagingItems> chatBotMessagingItemsProvider;

  private final Provider<ObservableData<ChatSettings>> observableSettingsProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs. The
   * argument order must match the order get() uses when it forwards values.
   */
  public ChatEngine_Factory(
      Provider<ConnectionProvider> connectionProvider,
      Provider<ChatProvider> chatProvider,
      Provider<ProfileProvider> profileProvider,
      Provider<ChatStringProvider> chatStringProvider,
      Provider<CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> stateActionListenerProvider,
      Provider<CompositeActionListener<Update>> updateActionListenerProvider,
      Provider<ChatEngine.EngineStartedCompletion> engineStartedCompletionProvider,
      Provider<ChatConversationOngoingChecker> chatConversationOngoingCheckerProvider,
      Provider<ObservableData<ChatEngine.Status>> engineStatusObservableProvider,
      Provider<ChatFormDriver> chatFormDriverProvider,
      Provider<ChatBotMessagingItems> chatBotMessagingItemsProvider,
      Provider<ObservableData<ChatSettings>> observableSettingsProvider) {
    this.connectionProvider = connectionProvider;
    this.chatProvider = chatProvider;
    this.profileProvider = profileProvider;
    this.chatStringProvider = chatStringProvider;
    this.stateActionListenerProvider = stateActionListenerProvider;
    this.updateActionListenerProvider = updateActionListenerProvider;
    this.engineStartedCompletionProvider = engineStartedCompletionProvider;
    this.chatConversationOngoingCheckerProvider = chatConversationOngoingCheckerProvider;
    this.engineStatusObservableProvider = engineStatusObservableProvider;
    this.chatFormDriverProvider = chatFormDriverProvider;
    this.chatBotMessagingItemsProvider = chatBotMessagingItemsProvider;
    this.observableSettingsProvider = observableSettingsProvider;
  }

  /**
   * Every call draws fresh values from all twelve providers and builds a new ChatEngine. If any
   * provider throws, the exception propagates and no engine is returned.
   */
  @Override
  public ChatEngine get() {
    return newInstance(
        connectionProvider.get(),
        chatProvider.get(),
        profileProvider.get(),
        chatStringProvider.get(),
        stateActionListenerProvider.get(),
        updateActionListenerProvider.get(),
        engineStartedCompletionProvider.get(),
        chatConversationOngoingCheckerProvider.get(),
        engineStatusObservableProvider.get(),
        chatFormDriverProvider.get(),
        chatBotMessagingItemsProvider.get(),
        observableSettingsProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static ChatEngine_Factory create(
      Provider<ConnectionProvider> connectionProvider,
      Provider<ChatProvider> chatProvider,
      Provider<ProfileProvider> profileProvider,
      Provider<ChatStringProvider> chatStringProvider,
      Provider<CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> stateActionListenerProvider,
      Provider<CompositeActionListener<Update>> updateActionListenerProvider,
      Provider<ChatEngine.EngineStartedCompletion> engineStartedCompletionProvider,
      Provider<ChatConversationOngoingChecker> chatConversationOngoingCheckerProvider,
      Provider<ObservableData<ChatEngine.Status>> engineStatusObservableProvider,
      Provider<ChatFormDriver> chatFormDriverProvider,
      Provider<ChatBotMessagingItems> chatBotMessagingItemsProvider,
      Provider<ObservableData<ChatSettings>> observableSettingsProvider) {
    return new ChatEngine_Factory(
        connectionProvider,
        chatProvider,
        profileProvider,
        chatStringProvider,
        stateActionListenerProvider,
        updateActionListenerProvider,
        engineStartedCompletionProvider,
        chatConversationOngoingCheckerProvider,
        engineStatusObservableProvider,
        chatFormDriverProvider,
        chatBotMessagingItemsProvider,
        observableSettingsProvider);
  }

  /**
   * Four parameters are declared as Object rather than their real types. Each is cast to
   * EngineStartedCompletion, ChatConversationOngoingChecker, ChatFormDriver or
   * ChatBotMessagingItems before the constructor call, so a value of any other type fails with
   * ClassCastException at that cast, while null passes the casts unchanged.
   */
  public static ChatEngine newInstance(
      ConnectionProvider connectionProvider,
      ChatProvider chatProvider,
      ProfileProvider profileProvider,
      ChatStringProvider chatStringProvider,
      CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> stateActionListener,
      CompositeActionListener<Update> updateActionListener,
      Object engineStartedCompletion,
      Object chatConversationOngoingChecker,
      ObservableData<ChatEngine.Status> engineStatusObservable,
      Object chatFormDriver,
      Object chatBotMessagingItems,
      ObservableData<ChatSettings> observableSettings) {
    // The argument order here fixes which value fills which ChatEngine constructor slot, and all
    // casts run before the constructor does.
    return new ChatEngine(
        connectionProvider,
        chatProvider,
        profileProvider,
        chatStringProvider,
        stateActionListener,
        updateActionListener,
        (ChatEngine.EngineStartedCompletion) engineStartedCompletion,
        (ChatConversationOngoingChecker) chatConversationOngoingChecker,
        engineStatusObservable,
        (ChatFormDriver) chatFormDriver,
        (ChatBotMessagingItems) chatBotMessagingItems,
        observableSettings);
  }
}
