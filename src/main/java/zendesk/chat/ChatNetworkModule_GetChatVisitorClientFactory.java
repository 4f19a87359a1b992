/*
 * Supplies ChatVisitorClient by collecting six dependencies from their providers and passing them
 * to ChatNetworkModule.getChatVisitorClient. The constructor and create() only store the
 * providers. get() resolves every provider again on each call, while the static
 * getChatVisitorClient can be called directly with values already in hand. A null from the module
 * method is rejected before anything is returned.
 */
package zendesk.chat;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ChatNetworkModule_GetChatVisitorClientFactory implements Factory<ChatVisitorClient> {
  /**
   * Each field holds one provider, and none is resolved until get() runs.
   */
  private final Provider<ChatConfig> chatConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ScheduledExecutorService> scheduledExecutorServiceProvider;

  private final Provider<NetworkConnectivity> networkConnectivityProvider;

  private final Provider<ChatProvidersStorage> chatProvidersStorageProvider;

  private final Provider<Context> contextProvider;

  public ChatNetworkModule_GetChatVisitorClientFactory(Provider<ChatConfig> chatConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ScheduledExecutorService> scheduledExecutorServiceProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<ChatProvidersStorage> chatProvidersStorageProvider,
      Provider<Context> contextProvider) {
    this.chatConfigProvider = chatConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.scheduledExecutorServiceProvider = scheduledExecutorServiceProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.chatProvidersStorageProvider = chatProvidersStorageProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatVisitorClient get() {
    // Providers are read in argument order: config, HTTP client, scheduler, connectivity, storage,
    // then context.
    return getChatVisitorClient(chatConfigProvider.get(), okHttpClientProvider.get(), scheduledExecutorServiceProvider.get(), networkConnectivityProvider.get(), chatProvidersStorageProvider.get(), contextProvider.get());
  }

  public static ChatNetworkModule_GetChatVisitorClientFactory create(
      Provider<ChatConfig> chatConfigProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ScheduledExecutorService> scheduledExecutorServiceProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider,
      Provider<ChatProvidersStorage> chatProvidersStorageProvider,
      Provider<Context> contextProvider) {
    return new ChatNetworkModule_GetChatVisitorClientFactory(chatConfigProvider, okHttpClientProvider, scheduledExecutorServiceProvider, networkConnectivityProvider, chatProvidersStorageProvider, contextProvider);
  }

  /**
   * The config and storage arrive as Object and are cast before the module call, so a value of
   * another type fails with ClassCastException at run time rather than at compile time.
   */
  public static ChatVisitorClient getChatVisitorClient(Object chatConfig,
      OkHttpClient okHttpClient, ScheduledExecutorService scheduledExecutorService,
      NetworkConnectivity networkConnectivity, Object chatProvidersStorage, Context context) {
    return Preconditions.checkNotNull(ChatNetworkModule.getChatVisitorClient((ChatConfig) chatConfig, okHttpClient, scheduledExecutorService, networkConnectivity, (ChatProvidersStorage) chatProvidersStorage, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
