/*
 * Builds IdentityManager instances for Dagger from five providers, one for each constructor
 * argument. A graph holds an instance made by create and calls get, or calls the static
 * newInstance with ready-made dependencies. Nothing is cached here, so every get call produces a
 * new IdentityManager.
 */
package zendesk.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentityManager_Factory implements Factory<IdentityManager> {
  private final Provider<ChatProvidersStorage> chatProvidersStorageProvider;

  private final Provider<ObservableData<JwtAuthenticator>> observableJwtAuthenticatorProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<ChatSessionManager> chatSessionManagerProvider;

  private final Provider<MainThreadPoster> mainThreadPosterProvider;

  public IdentityManager_Factory(
      Provider<ChatProvidersStorage> chatProvidersStorageProvider,
      Provider<ObservableData<JwtAuthenticator>> observableJwtAuthenticatorProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<ChatSessionManager> chatSessionManagerProvider,
      Provider<MainThreadPoster> mainThreadPosterProvider) {
    this.chatProvidersStorageProvider = chatProvidersStorageProvider;
    this.observableJwtAuthenticatorProvider = observableJwtAuthenticatorProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.chatSessionManagerProvider = chatSessionManagerProvider;
    this.mainThreadPosterProvider = mainThreadPosterProvider;
  }

  @Override
  public IdentityManager get() {
    // Every call asks each provider again, in constructor order, so the manager receives whatever
    // the providers return at that moment. A provider that throws aborts the construction.
    return new IdentityManager(
        chatProvidersStorageProvider.get(),
        observableJwtAuthenticatorProvider.get(),
        cacheManagerProvider.get(),
        chatSessionManagerProvider.get(),
        mainThreadPosterProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static IdentityManager_Factory create(
      Provider<ChatProvidersStorage> chatProvidersStorageProvider,
      Provider<ObservableData<JwtAuthenticator>> observableJwtAuthenticatorProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<ChatSessionManager> chatSessionManagerProvider,
      Provider<MainThreadPoster> mainThreadPosterProvider) {
    return new IdentityManager_Factory(
        chatProvidersStorageProvider,
        observableJwtAuthenticatorProvider,
        cacheManagerProvider,
        chatSessionManagerProvider,
        mainThreadPosterProvider);
  }

  /**
   * Four parameters are typed Object and cast back before the constructor call, so an argument of
   * the wrong type fails with ClassCastException. The observable authenticator keeps its generic
   * type and is passed unchanged.
   */
  public static IdentityManager newInstance(
      Object chatProvidersStorage,
      ObservableData<JwtAuthenticator> observableJwtAuthenticator,
      Object cacheManager,
      Object chatSessionManager,
      Object mainThreadPoster) {
    return new IdentityManager(
        (ChatProvidersStorage) chatProvidersStorage,
        observableJwtAuthenticator,
        (CacheManager) cacheManager,
        (ChatSessionManager) chatSessionManager,
        (MainThreadPoster) mainThreadPoster);
  }
}
