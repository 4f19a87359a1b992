/*
 * Supplies the JWT authenticator holder through ChatProvidersModule.observableJwtAuthenticator,
 * whose holder notifies observers on every set, and builds a new one on each get().
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatProvidersModule_ObservableJwtAuthenticatorFactory implements Factory<ObservableData<JwtAuthenticator>> {
  private static final ChatProvidersModule_ObservableJwtAuthenticatorFactory INSTANCE = new ChatProvidersModule_ObservableJwtAuthenticatorFactory();

  @Override
  public ObservableData<JwtAuthenticator> get() {
    return observableJwtAuthenticator();
  }

  public static ChatProvidersModule_ObservableJwtAuthenticatorFactory create() {
    return INSTANCE;
  }

  /**
   * A null module result fails here with the given message; create() returns the one stateless
   * INSTANCE.
   */
  public static ObservableData<JwtAuthenticator> observableJwtAuthenticator() {
    return Preconditions.checkNotNull(ChatProvidersModule.observableJwtAuthenticator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
