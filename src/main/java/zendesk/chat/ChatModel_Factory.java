/*
 * Builds ChatModel instances by holding one Provider per constructor dependency. Each get() asks
 * every provider for a value and passes the values, in constructor order, to newInstance. create
 * is a static shorthand for the constructor. newInstance accepts five dependencies typed as Object
 * and casts them back, so an object of the wrong type fails with ClassCastException when the model
 * is built.
 */
package zendesk.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatModel_Factory implements Factory<ChatModel> {
  private final Provider<ConnectionProvider> connectionProvider;

  private final Provider<ProfileProvider> profileProvider;

  private final Provider<SettingsProvider> settingsProvider;

  private final Provider<ChatProvider> chatProvider;

  /**
   * Supplies the ChatObserverFactory that ChatModel stores under the name chatProcessorFactory.
   */
  private final Provider<ChatObserverFactory> chatProcessorFactoryProvider;

  /**
   * ChatBotMessagingItems is what ChatModel assigns to its Provider<List<MessagingItem>> field, so
   * this type must stay assignable to it.
   */
  private final Provider<ChatBotMessagingItems> chatBotMessagingItemsProvider;

  /**
   * The engine-status stream ChatModel watches for ENGINE_STOPPED to tear down a session.
   */
  private final Provider<ObservableData<ChatEngine.Status>> observableEngineStatusProvider;

  private final Provider<ChatConnectionSupervisor> chatConnectionSupervisorProvider;

  private final Provider<ChatLogBlacklister> chatLogBlacklisterProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public ChatModel_Factory(
      Provider<ConnectionProvider> connectionProvider,
      Provider<ProfileProvider> profileProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<ChatProvider> chatProvider,
      Provider<ChatObserverFactory> chatProcessorFactoryProvider,
      Provider<ChatBotMessagingItems> chatBotMessagingItemsProvider,
      Provider<ObservableData<ChatEngine.Status>> observableEngineStatusProvider,
      Provider<ChatConnectionSupervisor> chatConnectionSupervisorProvider,
      Provider<ChatLogBlacklister> chatLogBlacklisterProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.connectionProvider = connectionProvider;
    this.profileProvider = profileProvider;
    this.settingsProvider = settingsProvider;
    this.chatProvider = chatProvider;
    this.chatProcessorFactoryProvider = chatProcessorFactoryProvider;
    this.chatBotMessagingItemsProvider = chatBotMessagingItemsProvider;
    this.observableEngineStatusProvider = observableEngineStatusProvider;
    this.chatConnectionSupervisorProvider = chatConnectionSupervisorProvider;
    this.chatLogBlacklisterProvider = chatLogBlacklisterProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public ChatModel get() {
    // Argument order must match newInstance's parameter list. If ChatModel's constructor changes,
    // the fields, the constructor, create, get and newInstance have to be changed together.
    return newInstance(
        connectionProvider.get(),
        profileProvider.get(),
        settingsProvider.get(),
        chatProvider.get(),
        chatProcessorFactoryProvider.get(),
        chatBotMessagingItemsProvider.get(),
        observableEngineStatusProvider.get(),
        chatConnectionSupervisorProvider.get(),
        chatLogBlacklisterProvider.get(),
        cacheManagerProvider.get());
  }

  public static ChatModel_Factory create(
      Provider<ConnectionProvider> connectionProvider,
      Provider<ProfileProvider> profileProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<ChatProvider> chatProvider,
      Provider<ChatObserverFactory> chatProcessorFactoryProvider,
      Provider<ChatBotMessagingItems> chatBotMessagingItemsProvider,
      Provider<ObservableData<ChatEngine.Status>> observableEngineStatusProvider,
      Provider<ChatConnectionSupervisor> chatConnectionSupervisorProvider,
      Provider<ChatLogBlacklister> chatLogBlacklisterProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new ChatModel_Factory(
        connectionProvider,
        profileProvider,
        settingsProvider,
        chatProvider,
        chatProcessorFactoryProvider,
        chatBotMessagingItemsProvider,
        observableEngineStatusProvider,
        chatConnectionSupervisorProvider,
        chatLogBlacklisterProvider,
        cacheManagerProvider);
  }

  public static ChatModel newInstance(
      ConnectionProvider connectionProvider,
      ProfileProvider profileProvider,
      SettingsProvider settingsProvider,
      ChatProvider chatProvider,
      Object chatObserverFactory,
      Object botMessagingItemProvider,
      ObservableData<ChatEngine.Status> observableEngineStatus,
      Object chatConnectionSupervisor,
      Object chatLogBlacklister,
      Object cacheManager) {
    // The casts restore the declared constructor types for the arguments passed in as Object; the
    // other arguments pass through unchanged.
    return new ChatModel(
        connectionProvider,
        profileProvider,
        settingsProvider,
        chatProvider,
        (ChatObserverFactory) chatObserverFactory,
        (ChatBotMessagingItems) botMessagingItemProvider,
        observableEngineStatus,
        (ChatConnectionSupervisor) chatConnectionSupervisor,
        (ChatLogBlacklister) chatLogBlacklister,
        (CacheManager) cacheManager);
  }
}
