/*
 * Builds the chat providers' object graph from a ChatConfig and an Android Context passed in
 * through the Builder. The builder checks both values. The constructor stores them and calls
 * initialize, which creates every Provider in dependency order. Almost every provider is wrapped
 * in DoubleCheck, so each dependency is built lazily on its first get() and then reused for the
 * life of the component. The public accessors return those shared instances, except
 * accountProvider(), which builds a new object on each call.
 */
package zendesk.chat;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
final class DaggerChatProvidersComponent implements ChatProvidersComponent {

  /**
   * Kept so getZendeskAccountProvider can pass the config object directly rather than going
   * through chatConfigProvider.
   */
  private final ChatConfig chatConfig;

  /**
   * Returned as-is by context(); inside the graph, dependencies read the same object through
   * contextProvider.
   */
  private final Context context;

  private Provider<ZendeskChatProvider> zendeskChatProvider;

  private Provider<ZendeskConnectionProvider> zendeskConnectionProvider;

  private Provider<ZendeskProfileProvider> zendeskProfileProvider;

  private Provider<ZendeskPushNotificationsProvider> zendeskPushNotificationsProvider;

  private Provider<ZendeskSettingsProvider> zendeskSettingsProvider;

  /**
   * Shared by the on-demand account provider and by the cache manager, so both work on the same
   * account data holder.
   */
  private Provider<ObservableData<Account>> observableAccountProvider;

  /**
   * One storage instance feeds the HTTP client, the providers storage and the baseStorage()
   * accessor.
   */
  private Provider<BaseStorage> baseStorageProvider;

  private Provider<ChatSessionManager> chatSessionManagerProvider;

  private Provider<MainThreadPoster> mainThreadPosterProvider;

  private Provider<ObservableData<ChatState>> observableChatStateProvider;

  private Provider<ObservableData<JwtAuthenticator>> observableJwtAuthenticatorProvider;

  private Provider<ChatProvidersStorage> chatProvidersStorageProvider;

  private Provider<ObservableData<VisitorInfo>> observableVisitorInfoProvider;

  private Provider<ObservableData<ChatSettings>> observableChatSettingsProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<IdentityManager> identityManagerProvider;

  private Provider<ChatProvidersConfigurationStore> chatProvidersConfigurationStoreProvider;

  private Provider<ChatConfig> chatConfigProvider;

  private Provider<HttpLoggingInterceptor> getHttpLoggingInterceptorProvider;

  private Provider<UserAgentAndClientHeadersInterceptor> userAgentAndClientHeadersInterceptorProvider;

  /**
   * One executor is shared by the HTTP client and the chat visitor client.
   */
  private Provider<ScheduledExecutorService> scheduledExecutorServiceProvider;

  private Provider<Context> contextProvider;

  private Provider<Gson> gsonProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Handler> mainHandlerProvider;

  private Provider<NetworkConnectivity> networkConnectivityProvider;

  private Provider<BaseStorage> v1StorageProvider;

  private Provider<ChatVisitorClient> getChatVisitorClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ChatService> chatServiceProvider;

  /**
   * Reached only through Builder.build(), which has already rejected null or unset arguments.
   */
  private DaggerChatProvidersComponent(ChatConfig chatConfigParam, Context contextParam) {
    this.chatConfig = chatConfigParam;
    this.context = contextParam;
    initialize(chatConfigParam, contextParam);

  }

  public static ChatProvidersComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Not memoized: each call constructs a new ZendeskAccountProvider, although the five
   * dependencies it receives are the shared graph instances.
   */
  @SuppressWarnings("unchecked")
  private ZendeskAccountProvider getZendeskAccountProvider() {
    return new ZendeskAccountProvider(chatSessionManagerProvider.get(), mainThreadPosterProvider.get(), chatServiceProvider.get(), chatConfig, observableAccountProvider.get());
  }

  /**
   * Each factory keeps the provider fields passed to it at the moment it is created. A field must
   * therefore be assigned above every line that passes it; reordering these lines could hand a
   * factory a null provider. No object is built here, because DoubleCheck waits until the first
   * get() to create and cache the result.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ChatConfig chatConfigParam, final Context contextParam) {
    this.observableJwtAuthenticatorProvider = DoubleCheck.provider(ChatProvidersModule_ObservableJwtAuthenticatorFactory.create());
    // InstanceFactory wraps the supplied config so it can go wherever a Provider is expected; its
    // get() returns that same object.
    this.chatConfigProvider = InstanceFactory.create(chatConfigParam);
    this.getHttpLoggingInterceptorProvider = DoubleCheck.provider(BaseModule_GetHttpLoggingInterceptorFactory.create());
    this.userAgentAndClientHeadersInterceptorProvider = DoubleCheck.provider(UserAgentAndClientHeadersInterceptor_Factory.create());
    this.scheduledExecutorServiceProvider = DoubleCheck.provider(BaseModule_ScheduledExecutorServiceFactory.create());
    this.contextProvider = InstanceFactory.create(contextParam);
    this.gsonProvider = DoubleCheck.provider(BaseModule_GsonFactory.create());
    this.baseStorageProvider = DoubleCheck.provider(AndroidModule_BaseStorageFactory.create(contextProvider, gsonProvider));
    this.getOkHttpClientProvider = DoubleCheck.provider(BaseModule_GetOkHttpClientFactory.create(getHttpLoggingInterceptorProvider, userAgentAndClientHeadersInterceptorProvider, scheduledExecutorServiceProvider, baseStorageProvider));
    this.mainHandlerProvider = DoubleCheck.provider(AndroidModule_MainHandlerFactory.create());
    this.networkConnectivityProvider = DoubleCheck.provider(AndroidModule_NetworkConnectivityFactory.create(contextProvider, mainHandlerProvider));
    this.v1StorageProvider = DoubleCheck.provider(AndroidModule_V1StorageFactory.create(contextProvider, gsonProvider));
    this.chatProvidersStorageProvider = DoubleCheck.provider(ChatProvidersStorage_Factory.create(v1StorageProvider, baseStorageProvider, chatConfigProvider));
    // The visitor client needs the config, HTTP client, executor, network monitor, storage and
    // context, all assigned above, and it in turn feeds the session manager on the next line.
    this.getChatVisitorClientProvider = DoubleCheck.provider(ChatNetworkModule_GetChatVisitorClientFactory.create(chatConfigProvider, getOkHttpClientProvider, scheduledExecutorServiceProvider, networkConnectivityProvider, chatProvidersStorageProvider, contextProvider));
    this.chatSessionManagerProvider = DoubleCheck.provider(ChatSessionManager_Factory.create(observableJwtAuthenticatorProvider, getChatVisitorClientProvider, chatConfigProvider));
    this.mainThreadPosterProvider = DoubleCheck.provider(MainThreadPoster_Factory.create(mainHandlerProvider));
    this.observableChatStateProvider = DoubleCheck.provider(ChatProvidersModule_ObservableChatStateFactory.create());
    // Retrofit is given the same OkHttp client provider as the visitor client, so both use one
    // shared client instance.
    this.retrofitProvider = DoubleCheck.provider(BaseModule_RetrofitFactory.create(chatConfigProvider, gsonProvider, getOkHttpClientProvider));
    this.chatServiceProvider = DoubleCheck.provider(ChatNetworkModule_ChatServiceFactory.create(retrofitProvider));
    this.chatProvidersConfigurationStoreProvider = DoubleCheck.provider(ChatProvidersConfigurationStore_Factory.create());
    this.zendeskChatProvider = DoubleCheck.provider(ZendeskChatProvider_Factory.create(chatSessionManagerProvider, mainThreadPosterProvider, observableChatStateProvider, observableJwtAuthenticatorProvider, chatServiceProvider, chatProvidersStorageProvider, chatConfigProvider, chatProvidersConfigurationStoreProvider));
    this.zendeskConnectionProvider = DoubleCheck.provider(ZendeskConnectionProvider_Factory.create(chatSessionManagerProvider, mainThreadPosterProvider));
    this.observableVisitorInfoProvider = DoubleCheck.provider(ChatProvidersModule_ObservableVisitorInfoFactory.create());
    this.zendeskProfileProvider = DoubleCheck.provider(ZendeskProfileProvider_Factory.create(chatSessionManagerProvider, mainThreadPosterProvider, observableVisitorInfoProvider, chatProvidersConfigurationStoreProvider));
    this.zendeskPushNotificationsProvider = DoubleCheck.provider(ZendeskPushNotificationsProvider_Factory.create(gsonProvider, chatSessionManagerProvider));
    this.observableChatSettingsProvider = DoubleCheck.provider(ChatProvidersModule_ObservableChatSettingsFactory.create());
    this.zendeskSettingsProvider = DoubleCheck.provider(ZendeskSettingsProvider_Factory.create(chatSessionManagerProvider, mainThreadPosterProvider, observableChatSettingsProvider));
    // Assigned late but still in time: CacheManager below receives it, and
    // getZendeskAccountProvider reads it only after construction has finished.
    this.observableAccountProvider = DoubleCheck.provider(ChatProvidersModule_ObservableAccountFactory.create());
    this.cacheManagerProvider = DoubleCheck.provider(CacheManager_Factory.create(observableVisitorInfoProvider, observableChatStateProvider, observableAccountProvider));
    // Comes last because it depends on storage, the authenticator, the cache manager, the session
    // manager and the main-thread poster.
    this.identityManagerProvider = DoubleCheck.provider(IdentityManager_Factory.create(chatProvidersStorageProvider, observableJwtAuthenticatorProvider, cacheManagerProvider, chatSessionManagerProvider, mainThreadPosterProvider));
  }

  @Override
  public ChatProvider chatProvider() {
    return zendeskChatProvider.get();
  }

  /**
   * Every call returns the same ZendeskConnectionProvider, because its provider is wrapped in
   * DoubleCheck.
   */
  @Override
  public ConnectionProvider connectionProvider() {
    return zendeskConnectionProvider.get();
  }

  @Override
  public ProfileProvider profileProvider() {
    return zendeskProfileProvider.get();
  }

  @Override
  public PushNotificationsProvider pushNotificationsProvider() {
    return zendeskPushNotificationsProvider.get();
  }

  @Override
  public SettingsProvider settingsProvider() {
    return zendeskSettingsProvider.get();
  }

  @Override
  public AccountProvider accountProvider() {
    return getZendeskAccountProvider();
  }

  /**
   * Returns the stored field rather than calling contextProvider; both hold the same object.
   */
  @Override
  public Context context() {
    return context;
  }

  @Override
  public BaseStorage baseStorage() {
    return baseStorageProvider.get();
  }

  @Override
  public ChatSessionManager chatSessionManager() {
    return chatSessionManagerProvider.get();
  }

  @Override
  public ObservableData<Account> observableAccount() {
    return observableAccountProvider.get();
  }

  @Override
  public ObservableData<ChatState> observableChatState() {
    return observableChatStateProvider.get();
  }

  @Override
  public ObservableData<VisitorInfo> observableVisitorInfo() {
    return observableVisitorInfoProvider.get();
  }

  @Override
  public ObservableData<ChatSettings> observableChatSettings() {
    return observableChatSettingsProvider.get();
  }

  @Override
  public IdentityManager identityManager() {
    return identityManagerProvider.get();
  }

  @Override
  public CacheManager cacheManager() {
    return cacheManagerProvider.get();
  }

  @Override
  public ChatProvidersConfigurationStore chatProvidersConfigurationStore() {
    return chatProvidersConfigurationStoreProvider.get();
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once, and build() fails if
   * either setter was never called.
   */
  private static final class Builder implements ChatProvidersComponent.Builder {

    private ChatConfig chatConfig;

    private Context context;

    @Override
    public Builder chatConfig(ChatConfig chatConfig) {
      // Preconditions.checkNotNull throws a NullPointerException here rather than letting a null
      // reach the graph.
      this.chatConfig = Preconditions.checkNotNull(chatConfig);
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public ChatProvidersComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the missing class when its
      // setter was never called.
      Preconditions.checkBuilderRequirement(chatConfig, ChatConfig.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new DaggerChatProvidersComponent(chatConfig, context);
    }
  }
}
