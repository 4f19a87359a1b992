/*
 * Supplies the account holder by calling ChatProvidersModule.observableAccount, which builds a new
 * ObservableData on every get().
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatProvidersModule_ObservableAccountFactory implements Factory<ObservableData<Account>> {
  private static final ChatProvidersModule_ObservableAccountFactory INSTANCE = new ChatProvidersModule_ObservableAccountFactory();

  @Override
  public ObservableData<Account> get() {
    return observableAccount();
  }

  public static ChatProvidersModule_ObservableAccountFactory create() {
    return INSTANCE;
  }

  public static ObservableData<Account> observableAccount() {
    // A null from the module method fails here with the given message; create() always returns the
    // single stateless INSTANCE.
    return Preconditions.checkNotNull(ChatProvidersModule.observableAccount(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
