/*
 * Supplies ChatFormDriver instances to a dagger object graph from six javax.inject Provider
 * objects, one per constructor argument. get() reads each provider once, in constructor order, and
 * passes the values to newInstance, which calls the ChatFormDriver constructor. Nothing is cached
 * in this class, so any sharing of a driver depends on how the graph uses this factory.
 */
package zendesk.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.components.DateProvider;
import zendesk.messaging.components.IdProvider;
import zendesk.messaging.components.bot.BotMessageDispatcher;

/**
 * Its only state is the six final provider fields, which are set at construction and not changed.
 */
public final class ChatFormDriver_Factory implements Factory<ChatFormDriver> {
  private final Provider<BotMessageDispatcher<MessagingItem>> botMessageDispatcherProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<IdProvider> idProvider;

  private final Provider<ChatStringProvider> chatStringProvider;

  private final Provider<EmailInputValidator> emailInputValidatorProvider;

  private final Provider<ChatProvidersConfigurationStore> chatProvidersConfigurationStoreProvider;

  /**
   * Keeps the providers without invoking them, so dependencies are resolved only when get() runs.
   */
  public ChatFormDriver_Factory(
      Provider<BotMessageDispatcher<MessagingItem>> botMessageDispatcherProvider,
      Provider<DateProvider> dateProvider,
      Provider<IdProvider> idProvider,
      Provider<ChatStringProvider> chatStringProvider,
      Provider<EmailInputValidator> emailInputValidatorProvider,
      Provider<ChatProvidersConfigurationStore> chatProvidersConfigurationStoreProvider) {
    this.botMessageDispatcherProvider = botMessageDispatcherProvider;
    this.dateProvider = dateProvider;
    this.idProvider = idProvider;
    this.chatStringProvider = chatStringProvider;
    this.emailInputValidatorProvider = emailInputValidatorProvider;
    this.chatProvidersConfigurationStoreProvider = chatProvidersConfigurationStoreProvider;
  }

  /**
   * Each call draws from all six providers and returns a new driver that has not yet been started.
   */
  @Override
  public ChatFormDriver get() {
    return newInstance(
        botMessageDispatcherProvider.get(),
        dateProvider.get(),
        idProvider.get(),
        chatStringProvider.get(),
        emailInputValidatorProvider.get(),
        chatProvidersConfigurationStoreProvider.get());
  }

  public static ChatFormDriver_Factory create(
      Provider<BotMessageDispatcher<MessagingItem>> botMessageDispatcherProvider,
      Provider<DateProvider> dateProvider,
      Provider<IdProvider> idProvider,
      Provider<ChatStringProvider> chatStringProvider,
      Provider<EmailInputValidator> emailInputValidatorProvider,
      Provider<ChatProvidersConfigurationStore> chatProvidersConfigurationStoreProvider) {
    return new ChatFormDriver_Factory(
        botMessageDispatcherProvider,
        dateProvider,
        idProvider,
        chatStringProvider,
        emailInputValidatorProvider,
        chatProvidersConfigurationStoreProvider);
  }

  /**
   * The validator and the configuration store arrive as Object and are cast before the constructor
   * call. A value of any other type throws ClassCastException, while null passes through.
   */
  public static ChatFormDriver newInstance(
      BotMessageDispatcher<MessagingItem> botMessageDispatcher,
      DateProvider dateProvider,
      IdProvider idProvider,
      ChatStringProvider chatStringProvider,
      Object emailInputValidator,
      Object chatProvidersConfigurationStore) {
    // The argument order here must match the ChatFormDriver constructor, which takes the
    // dispatcher first and the configuration store last.
    return new ChatFormDriver(
        botMessageDispatcher,
        dateProvider,
        idProvider,
        chatStringProvider,
        (EmailInputValidator) emailInputValidator,
        (ChatProvidersConfigurationStore) chatProvidersConfigurationStore);
  }
}
