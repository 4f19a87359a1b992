/*
 * Supplies the chat state holder through ChatProvidersModule.observableChatState, building a new
 * ObservableData on each get().
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatProvidersModule_ObservableChatStateFactory implements Factory<ObservableData<ChatState>> {
  private static final ChatProvidersModule_ObservableChatStateFactory INSTANCE = new ChatProvidersModule_ObservableChatStateFactory();

  @Override
  public ObservableData<ChatState> get() {
    return observableChatState();
  }

  public static ChatProvidersModule_ObservableChatStateFactory create() {
    return INSTANCE;
  }

  /**
   * Rejects a null module result with the given message; create() always returns the same
   * stateless INSTANCE.
   */
  public static ObservableData<ChatState> observableChatState() {
    return Preconditions.checkNotNull(ChatProvidersModule.observableChatState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
