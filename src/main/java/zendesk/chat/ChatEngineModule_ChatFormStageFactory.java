/*
 * Builds a ChatFormStage from eight collaborators by holding one Provider for each and handing
 * their current values to ChatEngineModule.chatFormStage. The path runs from get(), which resolves
 * every provider, to the static chatFormStage helper. That helper casts three loosely typed
 * arguments back to their real types, calls the module and rejects a null result. The constructor
 * and create() only store the providers, so nothing is resolved until get() is called.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.components.DateProvider;
import zendesk.messaging.components.IdProvider;
import zendesk.messaging.components.bot.BotMessageDispatcher;

public final class ChatEngineModule_ChatFormStageFactory implements Factory<ChatFormStage> {
  /**
   * Providers are kept rather than their values, so each get() reads them again; whether a
   * provider hands back a shared object or a new one is decided where that provider was built.
   */
  private final Provider<ConnectionProvider> connectionProvider;

  private final Provider<ChatModel> chatModelProvider;

  private final Provider<ChatFormDriver> chatFormDriverProvider;

  private final Provider<BotMessageDispatcher<MessagingItem>> botMessageDispatcherProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<IdProvider> idProvider;

  private final Provider<ChatStringProvider> chatStringProvider;

  private final Provider<IdentityManager> identityManagerProvider;

  /**
   * Stores the providers without calling them; a null provider is not rejected here and would only
   * fail with a NullPointerException once get() dereferences it.
   */
  public ChatEngineModule_ChatFormStageFactory(
      Provider<ConnectionProvider> connectionProvider,
      Provider<ChatModel> chatModelProvider,
      Provider<ChatFormDriver> chatFormDriverProvider,
      Provider<BotMessageDispatcher<MessagingItem>> botMessageDispatcherProvider,
      Provider<DateProvider> dateProvider,
      Provider<IdProvider> idProvider,
      Provider<ChatStringProvider> chatStringProvider,
      Provider<IdentityManager> identityManagerProvider) {
    this.connectionProvider = connectionProvider;
    this.chatModelProvider = chatModelProvider;
    this.chatFormDriverProvider = chatFormDriverProvider;
    this.botMessageDispatcherProvider = botMessageDispatcherProvider;
    this.dateProvider = dateProvider;
    this.idProvider = idProvider;
    this.chatStringProvider = chatStringProvider;
    this.identityManagerProvider = identityManagerProvider;
  }

  @Override
  public ChatFormStage get() {
    // Java evaluates arguments left to right, so the connection provider is resolved first and the
    // identity manager last; an exception from any provider stops the build before the module is
    // called.
    return chatFormStage(
        connectionProvider.get(),
        chatModelProvider.get(),
        chatFormDriverProvider.get(),
        botMessageDispatcherProvider.get(),
        dateProvider.get(),
        idProvider.get(),
        chatStringProvider.get(),
        identityManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; each call makes a new factory, and two factories over
   * the same providers share nothing of their own.
   */
  public static ChatEngineModule_ChatFormStageFactory create(
      Provider<ConnectionProvider> connectionProvider,
      Provider<ChatModel> chatModelProvider,
      Provider<ChatFormDriver> chatFormDriverProvider,
      Provider<BotMessageDispatcher<MessagingItem>> botMessageDispatcherProvider,
      Provider<DateProvider> dateProvider,
      Provider<IdProvider> idProvider,
      Provider<ChatStringProvider> chatStringProvider,
      Provider<IdentityManager> identityManagerProvider) {
    return new ChatEngineModule_ChatFormStageFactory(
        connectionProvider,
        chatModelProvider,
        chatFormDriverProvider,
        botMessageDispatcherProvider,
        dateProvider,
        idProvider,
        chatStringProvider,
        identityManagerProvider);
  }

  /**
   * The chat model, form driver and identity manager arrive as Object and are cast to ChatModel,
   * ChatFormDriver and IdentityManager; an argument of another type fails with ClassCastException
   * before the module runs, while a null argument passes the cast unchanged.
   */
  public static ChatFormStage chatFormStage(
      ConnectionProvider connectionProvider,
      Object chatModel,
      Object formDriver,
      BotMessageDispatcher<MessagingItem> botMessageDispatcher,
      DateProvider dateProvider,
      IdProvider idProvider,
      ChatStringProvider chatStringProvider,
      Object identityManager) {
    // checkNotNull throws a NullPointerException carrying the message below when the module
    // returns null, so get() never returns null.
    return Preconditions.checkNotNull(
        ChatEngineModule.chatFormStage(
            connectionProvider,
            (ChatModel) chatModel,
            (ChatFormDriver) formDriver,
            botMessageDispatcher,
            dateProvider,
            idProvider,
            chatStringProvider,
            (IdentityManager) identityManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
