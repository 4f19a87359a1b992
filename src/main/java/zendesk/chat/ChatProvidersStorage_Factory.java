/*
 * Dagger Factory that builds ChatProvidersStorage from three providers. The two BaseStorage
 * providers are told apart only by their order, older storage first and current storage second,
 * and the third supplies the ChatConfig. Each get() call takes one value from every provider and
 * constructs a new storage, so the constructor's migration and account check run on each call.
 */
package zendesk.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatProvidersStorage_Factory implements
    Factory<ChatProvidersStorage> {
  private final Provider<BaseStorage> v1StorageProvider;

  private final Provider<BaseStorage> baseStorageProvider;

  private final Provider<ChatConfig> chatConfigProvider;

  public ChatProvidersStorage_Factory(Provider<BaseStorage> v1StorageProvider,
      Provider<BaseStorage> baseStorageProvider, Provider<ChatConfig> chatConfigProvider) {
    this.v1StorageProvider = v1StorageProvider;
    this.baseStorageProvider = baseStorageProvider;
    this.chatConfigProvider = chatConfigProvider;
  }

  @Override
  public ChatProvidersStorage get() {
    return new ChatProvidersStorage(v1StorageProvider.get(), baseStorageProvider.get(), chatConfigProvider.get());
  }

  public static ChatProvidersStorage_Factory create(Provider<BaseStorage> v1StorageProvider,
      Provider<BaseStorage> baseStorageProvider, Provider<ChatConfig> chatConfigProvider) {
    return new ChatProvidersStorage_Factory(v1StorageProvider, baseStorageProvider, chatConfigProvider);
  }

  /**
   * The parameters arrive as Object and are cast, so an argument of any other type throws
   * ClassCastException.
   */
  public static ChatProvidersStorage newInstance(Object v1Storage,
      Object baseStorage, Object chatConfig) {
    return new ChatProvidersStorage((BaseStorage) v1Storage, (BaseStorage) baseStorage, (ChatConfig) chatConfig);
  }
}
