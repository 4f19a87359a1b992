/*
 * Dagger factory that creates ZendeskPushNotificationsProvider from a Gson provider and a session
 * manager provider.
 */
package zendesk.chat;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZendeskPushNotificationsProvider_Factory
    implements Factory<ZendeskPushNotificationsProvider> {

  private final Provider<Gson> gsonProvider;
  private final Provider<ChatSessionManager> chatSessionManagerProvider;

  public ZendeskPushNotificationsProvider_Factory(
      Provider<Gson> gsonProvider,
      Provider<ChatSessionManager> chatSessionManagerProvider) {
    this.gsonProvider = gsonProvider;
    this.chatSessionManagerProvider = chatSessionManagerProvider;
  }

  @Override
  public ZendeskPushNotificationsProvider get() {
    // Each call builds a new provider, which registers itself as an observer of the session
    // manager during construction. A token remembered by one instance is not shared with another.
    return new ZendeskPushNotificationsProvider(gsonProvider.get(), chatSessionManagerProvider.get());
  }

  public static ZendeskPushNotificationsProvider_Factory create(
      Provider<Gson> gsonProvider,
      Provider<ChatSessionManager> chatSessionManagerProvider) {
    return new ZendeskPushNotificationsProvider_Factory(gsonProvider, chatSessionManagerProvider);
  }

  public static ZendeskPushNotificationsProvider newInstance(
      Gson gson, Object chatSessionManager) {
    // Only the session manager is cast from Object. Gson is typed, so only a wrong session manager
    // argument can throw ClassCastException.
    return new ZendeskPushNotificationsProvider(gson, (ChatSessionManager) chatSessionManager);
  }
}
