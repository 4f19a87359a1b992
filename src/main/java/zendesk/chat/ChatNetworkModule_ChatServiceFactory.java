/*
 * Supplies ChatService to Dagger. get() pulls a Retrofit from the held provider on each call and
 * passes it to ChatNetworkModule.chatService, and nothing is cached at this level.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChatNetworkModule_ChatServiceFactory implements Factory<ChatService> {
  private final Provider<Retrofit> retrofitProvider;

  public ChatNetworkModule_ChatServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatService get() {
    return chatService(retrofitProvider.get());
  }

  public static ChatNetworkModule_ChatServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ChatNetworkModule_ChatServiceFactory(retrofitProvider);
  }

  public static ChatService chatService(Retrofit retrofit) {
    // A null result from the module method fails here with the given message instead of reaching
    // the caller.
    return Preconditions.checkNotNull(ChatNetworkModule.chatService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
