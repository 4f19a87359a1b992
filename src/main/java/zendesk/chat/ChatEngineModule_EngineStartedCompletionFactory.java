/*
 * Builds the ChatEngine.EngineStartedCompletion from seven collaborators: a chat provider, the
 * agent availability stage, the chat model, the bot message dispatcher, date and id providers and
 * a string provider. get() resolves all seven providers and forwards their values to the static
 * engineStartedCompletion helper. That helper casts the two Object-typed arguments, calls
 * ChatEngineModule.engineStartedCompletion and refuses a null result. The constructor and create()
 * only store providers, so resolution waits until get().
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.components.DateProvider;
import zendesk.messaging.components.IdProvider;
import zendesk.messaging.components.bot.BotMessageDispatcher;

public final class ChatEngineModule_EngineStartedCompletionFactory implements Factory<ChatEngine.EngineStartedCompletion> {
  /**
   * Each field holds a Provider rather than a value, so get() resolves dependencies at the time of
   * each call.
   */
  private final Provider<ChatProvider> chatProvider;

  private final Provider<ChatAgentAvailabilityStage> chatAgentAvailabilityStageProvider;

  private final Provider<ChatModel> chatModelProvider;

  private final Provider<BotMessageDispatcher<MessagingItem>> botMessageDispatcherProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<IdProvider> idProvider;

  private final Provider<ChatStringProvider> chatStringProvider;

  /**
   * Only stores the providers; none is called or checked for null here.
   */
  public ChatEngineModule_EngineStartedCompletionFactory(
      Provider<ChatProvider> chatProvider,
      Provider<ChatAgentAvailabilityStage> chatAgentAvailabilityStageProvider,
      Provider<ChatModel> chatModelProvider,
      Provider<BotMessageDispatcher<MessagingItem>> botMessageDispatcherProvider,
      Provider<DateProvider> dateProvider,
      Provider<IdProvider> idProvider,
      Provider<ChatStringProvider> chatStringProvider) {
    this.chatProvider = chatProvider;
    this.chatAgentAvailabilityStageProvider = chatAgentAvailabilityStageProvider;
    this.chatModelProvider = chatModelProvider;
    this.botMessageDispatcherProvider = botMessageDispatcherProvider;
    this.dateProvider = dateProvider;
    this.idProvider = idProvider;
    this.chatStringProvider = chatStringProvider;
  }

  @Override
  public ChatEngine.EngineStartedCompletion get() {
    // Providers are resolved in argument order, chat provider first; an exception from any of them
    // propagates and the module is never reached.
    return engineStartedCompletion(
        chatProvider.get(),
        chatAgentAvailabilityStageProvider.get(),
        chatModelProvider.get(),
        botMessageDispatcherProvider.get(),
        dateProvider.get(),
        idProvider.get(),
        chatStringProvider.get());
  }

  /**
   * Static equivalent of the constructor; every call returns a new factory over the given
   * providers.
   */
  public static ChatEngineModule_EngineStartedCompletionFactory create(
      Provider<ChatProvider> chatProvider,
      Provider<ChatAgentAvailabilityStage> chatAgentAvailabilityStageProvider,
      Provider<ChatModel> chatModelProvider,
      Provider<BotMessageDispatcher<MessagingItem>> botMessageDispatcherProvider,
      Provider<DateProvider> dateProvider,
      Provider<IdProvider> idProvider,
      Provider<ChatStringProvider> chatStringProvider) {
    return new ChatEngineModule_EngineStartedCompletionFactory(
        chatProvider,
        chatAgentAvailabilityStageProvider,
        chatModelProvider,
        botMessageDispatcherProvider,
        dateProvider,
        idProvider,
        chatStringProvider);
  }

  /**
   * The agent availability stage and chat model arrive as Object and are cast to
   * ChatAgentAvailabilityStage and ChatModel; a value of another type throws ClassCastException,
   * while null passes through the cast.
   */
  public static ChatEngine.EngineStartedCompletion engineStartedCompletion(
      ChatProvider chatProvider,
      Object chatAgentAvailabilityStage,
      Object chatModel,
      BotMessageDispatcher<MessagingItem> botMessageDispatcher,
      DateProvider dateProvider,
      IdProvider idProvider,
      ChatStringProvider chatStringProvider) {
    // A null from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        ChatEngineModule.engineStartedCompletion(
            chatProvider,
            (ChatAgentAvailabilityStage) chatAgentAvailabilityStage,
            (ChatModel) chatModel,
            botMessageDispatcher,
            dateProvider,
            idProvider,
            chatStringProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
