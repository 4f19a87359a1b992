/*
 * Builds a CacheManager for Dagger. create() only wraps the visitor-info, chat-state and account
 * providers in a new factory, and no provider is read until get() runs. Each get() then reads all
 * three, in that order, and passes them to newInstance, which calls the constructor, so every
 * get() yields a new CacheManager.
 */
package zendesk.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheManager_Factory implements Factory<CacheManager> {
  private final Provider<ObservableData<VisitorInfo>> observableVisitorInfoProvider;

  private final Provider<ObservableData<ChatState>> observableChatStateProvider;

  private final Provider<ObservableData<Account>> observableAccountProvider;

  public CacheManager_Factory(Provider<ObservableData<VisitorInfo>> observableVisitorInfoProvider, Provider<ObservableData<ChatState>> observableChatStateProvider, Provider<ObservableData<Account>> observableAccountProvider) {
    this.observableVisitorInfoProvider = observableVisitorInfoProvider;
    this.observableChatStateProvider = observableChatStateProvider;
    this.observableAccountProvider = observableAccountProvider;
  }

  @Override
  public CacheManager get() {
    return newInstance(observableVisitorInfoProvider.get(), observableChatStateProvider.get(), observableAccountProvider.get());
  }

  public static CacheManager_Factory create(Provider<ObservableData<VisitorInfo>> observableVisitorInfoProvider, Provider<ObservableData<ChatState>> observableChatStateProvider, Provider<ObservableData<Account>> observableAccountProvider) {
    return new CacheManager_Factory(observableVisitorInfoProvider, observableChatStateProvider, observableAccountProvider);
  }

  /**
   * Lets callers that already hold the three holders build a CacheManager without going through
   * providers or a factory instance.
   */
  public static CacheManager newInstance(ObservableData<VisitorInfo> observableVisitorInfo, ObservableData<ChatState> observableChatState, ObservableData<Account> observableAccount) {
    return new CacheManager(observableVisitorInfo, observableChatState, observableAccount);
  }
}
