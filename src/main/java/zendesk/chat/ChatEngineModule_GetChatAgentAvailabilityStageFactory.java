/*
 * Builds the ChatAgentAvailabilityStage from an account provider, the chat model and a
 * ChatFormStage. get() resolves the three providers and passes their values to
 * getChatAgentAvailabilityStage, which casts the chat model and form stage to their real types,
 * calls ChatEngineModule.getChatAgentAvailabilityStage and rejects null. Its ChatFormStage input
 * has the type that ChatEngineModule_ChatFormStageFactory builds.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatEngineModule_GetChatAgentAvailabilityStageFactory implements Factory<ChatAgentAvailabilityStage> {
  /**
   * Held as providers so the account, model and form stage are resolved only when get() runs.
   */
  private final Provider<AccountProvider> accountProvider;

  private final Provider<ChatModel> chatModelProvider;

  private final Provider<ChatFormStage> chatFormStageProvider;

  public ChatEngineModule_GetChatAgentAvailabilityStageFactory(
      Provider<AccountProvider> accountProvider,
      Provider<ChatModel> chatModelProvider,
      Provider<ChatFormStage> chatFormStageProvider) {
    this.accountProvider = accountProvider;
    this.chatModelProvider = chatModelProvider;
    this.chatFormStageProvider = chatFormStageProvider;
  }

  @Override
  public ChatAgentAvailabilityStage get() {
    // Resolves in order account, chat model, form stage; resolving the form stage runs its own
    // construction each time unless its provider caches the result.
    return getChatAgentAvailabilityStage(
        accountProvider.get(), chatModelProvider.get(), chatFormStageProvider.get());
  }

  public static ChatEngineModule_GetChatAgentAvailabilityStageFactory create(
      Provider<AccountProvider> accountProvider,
      Provider<ChatModel> chatModelProvider,
      Provider<ChatFormStage> chatFormStageProvider) {
    return new ChatEngineModule_GetChatAgentAvailabilityStageFactory(
        accountProvider, chatModelProvider, chatFormStageProvider);
  }

  /**
   * Object arguments are cast to ChatModel and ChatFormStage, so a mismatched type throws
   * ClassCastException; a null module result throws NullPointerException.
   */
  public static ChatAgentAvailabilityStage getChatAgentAvailabilityStage(
      AccountProvider accountProvider,
      Object chatModel,
      Object chatFormStage) {
    return Preconditions.checkNotNull(
        ChatEngineModule.getChatAgentAvailabilityStage(
            accountProvider, (ChatModel) chatModel, (ChatFormStage) chatFormStage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
