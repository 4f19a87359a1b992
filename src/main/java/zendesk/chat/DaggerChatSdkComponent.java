/*
 * Builds the chat object graph from one ChatProvidersComponent and hands out the ChatEngine at its
 * top. initialize wires each dependency as a Provider. Values owned by the outer component are
 * reached through small adapter classes that call it again on every get(). Most chat-side objects
 * are wrapped in DoubleCheck, so each is created once per component and then shared by everything
 * that depends on it. Nothing is built while wiring; the first call to chat() pulls the ChatEngine
 * and, through its factory, every provider it transitively needs.
 */
package zendesk.chat;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;
import zendesk.messaging.components.ActionListener;
import zendesk.messaging.components.CompositeActionListener;
import zendesk.messaging.components.DateProvider;
import zendesk.messaging.components.IdProvider;
import zendesk.messaging.components.Timer;
import zendesk.messaging.components.bot.BotMessageDispatcher;

final class DaggerChatSdkComponent implements ChatSdkComponent {

  /**
   * Cached, so one ChatLogBlacklister built from the outer component's BaseStorage is shared by
   * ChatLogMapper and ChatModel.
   */
  private Provider<ChatLogBlacklister> chatLogBlacklisterProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<BaseStorage> baseStorageProvider;

  private Provider<ChatLogMapper> chatLogMapperProvider;

  private Provider<AccountProvider> accountProvider;

  /**
   * One cached status observable is handed to both ChatModel and ChatEngine, so both see the same
   * engine status.
   */
  private Provider<ObservableData<ChatEngine.Status>> engineStatusObservableProvider;

  private Provider<ChatFormDriver> chatFormDriverProvider;

  /**
   * The same cached listener goes directly to ChatEngine and is also wrapped by
   * provideStateListenerProvider for the bot message dispatcher.
   */
  private Provider<CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>>
      compositeActionListenerProvider;

  /**
   * Like compositeActionListenerProvider, this one instance reaches ChatEngine directly and
   * reaches the dispatcher through provideUpdateActionListenerProvider.
   */
  private Provider<CompositeActionListener<Update>> provideCompositeUpdateListenerProvider;

  private Provider<Context> contextProvider;

  private Provider<ChatBotMessagingItems> chatBotMessagingItemsProvider;

  private Provider<IdentityManager> identityManagerProvider;

  private Provider<SettingsProvider> settingsProvider;

  private Provider<ChatConnectionSupervisor> chatConnectionSupervisorProvider;

  private Provider<LifecycleOwner> lifecycleOwnerProvider;

  private Provider<ChatConversationOngoingChecker> chatConversationOngoingCheckerProvider;

  /**
   * An adapter, not cached here: each get() asks the outer component again.
   */
  private Provider<ConnectionProvider> connectionProvider;

  private Provider<ChatFormStage> chatFormStageProvider;

  private Provider<BotMessageDispatcher.MessageIdentifier<MessagingItem>>
      provideBotMessageIdentifierProvider;

  private Provider<BotMessageDispatcher<MessagingItem>> provideBotMessageDispatcherProvider;

  private Provider<ActionListener<Update>> provideUpdateActionListenerProvider;

  private Provider<EmailInputValidator> emailInputValidatorProvider;

  private Provider<ChatAgentAvailabilityStage> getChatAgentAvailabilityStageProvider;

  private Provider<ChatProvider> chatProvider;

  private Provider<ChatModel> chatModelProvider;

  private Provider<ObservableData<ChatSettings>> observableChatSettingsProvider;

  private Provider<ChatObserverFactory> chatObserverFactoryProvider;

  private Provider<ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>>
      provideStateListenerProvider;

  private Provider<ProfileProvider> profileProvider;

  private Provider<ChatEngine.EngineStartedCompletion> engineStartedCompletionProvider;

  /**
   * One cached instance is shared by the email validator, form driver, form stage, started
   * completion and engine, and is passed to most of them through raw casts.
   */
  private Provider<DefaultChatStringProvider> defaultChatStringProvider;

  private Provider<ChatProvidersConfigurationStore> chatProvidersConfigurationStoreProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() goes back to the TimerModule factory instead of
   * returning a cached value.
   */
  private Provider<Timer.Factory> timerFactoryProvider;

  private Provider<IdProvider> provideIdProvider;

  private Provider<DateProvider> provideDateProvider;

  /**
   * Reachable only through Builder.build, which has already checked that the outer component was
   * set.
   */
  private DaggerChatSdkComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * The only way to get a component; chatProvidersComponent must be called before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Factories receive the Provider objects at create time, so each field must be assigned before
   * any create call that takes it. A field still null at that point would be captured as null and
   * fail only later on get(). For example, chatLogBlacklisterProvider is set before
   * ChatLogMapper_Factory and ChatModel_Factory use it.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final Builder builder) {

    // Adapter providers forward to the outer component on every get(); none of them is cached
    // here.
    this.connectionProvider =
        new ChatProvidersComponentConnectionProvider(builder.chatProvidersComponent);

    this.chatProvider = new ChatProvidersComponentChatProvider(builder.chatProvidersComponent);

    this.profileProvider = new ChatProvidersComponentProfileProvider(builder.chatProvidersComponent);

    this.contextProvider = new ChatProvidersComponentContext(builder.chatProvidersComponent);

    // Needs contextProvider, which is assigned just above.
    this.defaultChatStringProvider =
        DoubleCheck.provider(DefaultChatStringProvider_Factory.create(contextProvider));

    this.compositeActionListenerProvider =
        DoubleCheck.provider(ChatEngineModule_CompositeActionListenerFactory.create());

    this.provideCompositeUpdateListenerProvider =
        DoubleCheck.provider(ChatEngineModule_ProvideCompositeUpdateListenerFactory.create());

    this.accountProvider =
        new ChatProvidersComponentAccountProvider(builder.chatProvidersComponent);

    this.settingsProvider =
        new ChatProvidersComponentSettingsProvider(builder.chatProvidersComponent);

    this.baseStorageProvider =
        new ChatProvidersComponentBaseStorage(builder.chatProvidersComponent);

    this.chatLogBlacklisterProvider =
        DoubleCheck.provider(ChatLogBlacklister_Factory.create(baseStorageProvider));

    // Uses both the context adapter and the cached blacklister, so both are built before this
    // factory is created.
    this.chatLogMapperProvider =
        DoubleCheck.provider(ChatLogMapper_Factory.create(contextProvider, chatLogBlacklisterProvider));

    this.lifecycleOwnerProvider =
        DoubleCheck.provider(ChatEngineModule_LifecycleOwnerFactory.create());

    // The cached lifecycle owner from the line above is shared by this supervisor.
    this.chatConnectionSupervisorProvider =
        DoubleCheck.provider(
            ChatConnectionSupervisor_Factory.create(lifecycleOwnerProvider, connectionProvider));

    // The supervisor passed here is the same cached one that ChatModel also receives.
    this.chatObserverFactoryProvider =
        DoubleCheck.provider(
            ChatObserverFactory_Factory.create(
                chatLogMapperProvider, chatProvider, chatConnectionSupervisorProvider));

    this.chatBotMessagingItemsProvider =
        DoubleCheck.provider(ChatBotMessagingItems_Factory.create());

    this.engineStatusObservableProvider =
        DoubleCheck.provider(ChatEngineModule_EngineStatusObservableFactory.create());

    this.cacheManagerProvider =
        new ChatProvidersComponentCacheManager(builder.chatProvidersComponent);

    // All ten inputs are assigned above. The blacklister, supervisor and bot messaging items are
    // the same cached instances used elsewhere in the graph.
    this.chatModelProvider =
        DoubleCheck.provider(
            ChatModel_Factory.create(
                connectionProvider,
                profileProvider,
                settingsProvider,
                chatProvider,
                chatObserverFactoryProvider,
                chatBotMessagingItemsProvider,
                engineStatusObservableProvider,
                chatConnectionSupervisorProvider,
                chatLogBlacklisterProvider,
                cacheManagerProvider));

    this.provideBotMessageIdentifierProvider =
        DoubleCheck.provider(ChatEngineModule_ProvideBotMessageIdentifierFactory.create());

    this.provideStateListenerProvider =
        DoubleCheck.provider(
            ChatEngineModule_ProvideStateListenerFactory.create(compositeActionListenerProvider));

    this.provideUpdateActionListenerProvider =
        DoubleCheck.provider(
            ChatEngineModule_ProvideUpdateActionListenerFactory.create(
                provideCompositeUpdateListenerProvider));

    this.timerFactoryProvider =
        TimerModule_TimerFactoryFactory.create(TimerModule_ProvideHandlerFactory.create());

    // The single dispatcher built here is shared by the form driver, the form stage and the
    // started completion.
    this.provideBotMessageDispatcherProvider =
        DoubleCheck.provider(
            ChatEngineModule_ProvideBotMessageDispatcherFactory.create(
                provideBotMessageIdentifierProvider,
                provideStateListenerProvider,
                provideUpdateActionListenerProvider,
                timerFactoryProvider));

    this.provideDateProvider = DoubleCheck.provider(ChatEngineModule_ProvideDateProviderFactory.create());

    this.provideIdProvider = DoubleCheck.provider(ChatEngineModule_ProvideIdProviderFactory.create());

    // The raw cast passes the string provider to a factory whose parameter type differs; the
    // method's unchecked and rawtypes suppression covers it.
    this.emailInputValidatorProvider =
        DoubleCheck.provider(EmailInputValidator_Factory.create((Provider) defaultChatStringProvider));

    this.chatProvidersConfigurationStoreProvider =
        new ChatProvidersComponentChatProvidersConfigurationStore(builder.chatProvidersComponent);

    // The form driver shares the cached dispatcher, date provider and id provider with the form
    // stage and the started completion.
    this.chatFormDriverProvider =
        DoubleCheck.provider(
            ChatFormDriver_Factory.create(
                provideBotMessageDispatcherProvider,
                provideDateProvider,
                provideIdProvider,
                (Provider) defaultChatStringProvider,
                emailInputValidatorProvider,
                chatProvidersConfigurationStoreProvider));

    this.identityManagerProvider =
        new ChatProvidersComponentIdentityManager(builder.chatProvidersComponent);

    // Depends on chatModelProvider and chatFormDriverProvider, so it must follow both of them.
    this.chatFormStageProvider =
        DoubleCheck.provider(
            ChatEngineModule_ChatFormStageFactory.create(
                connectionProvider,
                chatModelProvider,
                chatFormDriverProvider,
                provideBotMessageDispatcherProvider,
                provideDateProvider,
                provideIdProvider,
                (Provider) defaultChatStringProvider,
                identityManagerProvider));

    // The availability stage receives the form stage it hands off to, which is why
    // chatFormStageProvider is assigned first.
    this.getChatAgentAvailabilityStageProvider =
        DoubleCheck.provider(
            ChatEngineModule_GetChatAgentAvailabilityStageFactory.create(
                accountProvider, chatModelProvider, chatFormStageProvider));

    // Built after the availability stage, which it receives as an input.
    this.engineStartedCompletionProvider =
        DoubleCheck.provider(
            ChatEngineModule_EngineStartedCompletionFactory.create(
                chatProvider,
                getChatAgentAvailabilityStageProvider,
                chatModelProvider,
                provideBotMessageDispatcherProvider,
                provideDateProvider,
                provideIdProvider,
                (Provider) defaultChatStringProvider));

    this.chatConversationOngoingCheckerProvider =
        DoubleCheck.provider(ChatConversationOngoingChecker_Factory.create(chatProvider));

    this.observableChatSettingsProvider =
        new ChatProvidersComponentObservableChatSettings(builder.chatProvidersComponent);

    // Assigned last because the engine depends on most of the providers above; chat() reads this
    // field.
    this.chatEngineProvider =
        DoubleCheck.provider(
            ChatEngine_Factory.create(
                connectionProvider,
                chatProvider,
                profileProvider,
                (Provider) defaultChatStringProvider,
                compositeActionListenerProvider,
                provideCompositeUpdateListenerProvider,
                engineStartedCompletionProvider,
                chatConversationOngoingCheckerProvider,
                engineStatusObservableProvider,
                chatFormDriverProvider,
                chatBotMessagingItemsProvider,
                observableChatSettingsProvider));
  }

  @Override
  public ChatEngine chat() {
    // The first call builds the engine and every cached dependency it needs; later calls return
    // that same ChatEngine.
    return chatEngineProvider.get();
  }

  /**
   * Top of the graph, assigned at the end of initialize and cached through DoubleCheck.
   */
  private Provider<ChatEngine> chatEngineProvider;

  /**
   * Collects the one required input before the component is constructed.
   */
  static final class Builder {
    private ChatProvidersComponent chatProvidersComponent;

    private Builder() {}

    public Builder chatProvidersComponent(ChatProvidersComponent chatProvidersComponent) {
      // A null argument throws NullPointerException here instead of being stored.
      this.chatProvidersComponent = Preconditions.checkNotNull(chatProvidersComponent);
      return this;
    }

    public ChatSdkComponent build() {
      // Throws IllegalStateException naming ChatProvidersComponent if the setter was never called.
      Preconditions.checkBuilderRequirement(chatProvidersComponent, ChatProvidersComponent.class);
      return new DaggerChatSdkComponent(this);
    }
  }

  /**
   * Adapts one accessor of the outer component to Provider; the adapter classes below follow the
   * same pattern for other accessors.
   */
  private static class ChatProvidersComponentConnectionProvider
      implements Provider<ConnectionProvider> {
    private final ChatProvidersComponent chatProvidersComponent;

    ChatProvidersComponentConnectionProvider(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public ConnectionProvider get() {
      // A null return from the outer component becomes a NullPointerException with this message at
      // get() time, not at build time.
      return Preconditions.checkNotNull(
          chatProvidersComponent.connectionProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChatProvidersComponentChatProvider implements Provider<ChatProvider> {
    private final ChatProvidersComponent chatProvidersComponent;

    ChatProvidersComponentChatProvider(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public ChatProvider get() {
      return Preconditions.checkNotNull(
          chatProvidersComponent.chatProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChatProvidersComponentProfileProvider implements Provider<ProfileProvider> {
    private final ChatProvidersComponent chatProvidersComponent;

    ChatProvidersComponentProfileProvider(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public ProfileProvider get() {
      return Preconditions.checkNotNull(
          chatProvidersComponent.profileProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChatProvidersComponentContext implements Provider<Context> {
    private final ChatProvidersComponent chatProvidersComponent;

    ChatProvidersComponentContext(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          chatProvidersComponent.context(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChatProvidersComponentAccountProvider implements Provider<AccountProvider> {
    private final ChatProvidersComponent chatProvidersComponent;

    ChatProvidersComponentAccountProvider(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public AccountProvider get() {
      return Preconditions.checkNotNull(
          chatProvidersComponent.accountProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChatProvidersComponentSettingsProvider implements Provider<SettingsProvider> {
    private final ChatProvidersComponent chatProvidersComponent;

    ChatProvidersComponentSettingsProvider(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public SettingsProvider get() {
      return Preconditions.checkNotNull(
          chatProvidersComponent.settingsProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChatProvidersComponentBaseStorage implements Provider<BaseStorage> {
    private final ChatProvidersComponent chatProvidersComponent;

    ChatProvidersComponentBaseStorage(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public BaseStorage get() {
      return Preconditions.checkNotNull(
          chatProvidersComponent.baseStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChatProvidersComponentCacheManager implements Provider<CacheManager> {
    private final ChatProvidersComponent chatProvidersComponent;

    ChatProvidersComponentCacheManager(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public CacheManager get() {
      return Preconditions.checkNotNull(
          chatProvidersComponent.cacheManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChatProvidersComponentIdentityManager implements Provider<IdentityManager> {
    private final ChatProvidersComponent chatProvidersComponent;

    ChatProvidersComponentIdentityManager(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public IdentityManager get() {
      return Preconditions.checkNotNull(
          chatProvidersComponent.identityManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChatProvidersComponentChatProvidersConfigurationStore
      implements Provider<ChatProvidersConfigurationStore> {
    private final ChatProvidersComponent chatProvidersComponent;

    ChatProvidersComponentChatProvidersConfigurationStore(
        ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public ChatProvidersConfigurationStore get() {
      return Preconditions.checkNotNull(
          chatProvidersComponent.chatProvidersConfigurationStore(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding as the other adapters; the observable is fetched anew on each get() and goes
   * only to ChatEngine.
   */
  private static class ChatProvidersComponentObservableChatSettings
      implements Provider<ObservableData<ChatSettings>> {
    private final ChatProvidersComponent chatProvidersComponent;

    ChatProvidersComponentObservableChatSettings(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public ObservableData<ChatSettings> get() {
      return Preconditions.checkNotNull(
          chatProvidersComponent.observableChatSettings(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
