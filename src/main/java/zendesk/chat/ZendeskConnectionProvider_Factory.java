/*
 * Dagger factory that builds ZendeskConnectionProvider from a session manager provider and a
 * main-thread poster provider.
 */
package zendesk.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZendeskConnectionProvider_Factory
    implements Factory<ZendeskConnectionProvider> {

  private final Provider<ChatSessionManager> chatSessionManagerProvider;
  private final Provider<MainThreadPoster> mainThreadPosterProvider;

  public ZendeskConnectionProvider_Factory(
      Provider<ChatSessionManager> chatSessionManagerProvider,
      Provider<MainThreadPoster> mainThreadPosterProvider) {
    this.chatSessionManagerProvider = chatSessionManagerProvider;
    this.mainThreadPosterProvider = mainThreadPosterProvider;
  }

  @Override
  public ZendeskConnectionProvider get() {
    // Each call constructs a new provider, which at once registers itself as an observer of the
    // session manager it received.
    return new ZendeskConnectionProvider(chatSessionManagerProvider.get(), mainThreadPosterProvider.get());
  }

  public static ZendeskConnectionProvider_Factory create(
      Provider<ChatSessionManager> chatSessionManagerProvider,
      Provider<MainThreadPoster> mainThreadPosterProvider) {
    return new ZendeskConnectionProvider_Factory(chatSessionManagerProvider, mainThreadPosterProvider);
  }

  public static ZendeskConnectionProvider newInstance(
      Object chatSessionManager, Object mainThreadPoster) {
    // Both arguments arrive as Object and are cast, so a wrong type fails here with a
    // ClassCastException.
    return new ZendeskConnectionProvider((ChatSessionManager) chatSessionManager, (MainThreadPoster) mainThreadPoster);
  }
}
