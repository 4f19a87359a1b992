/*
 * Supplies the chat settings holder by delegating to ChatProvidersModule.observableChatSettings,
 * so each get() yields a fresh ObservableData.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatProvidersModule_ObservableChatSettingsFactory implements Factory<ObservableData<ChatSettings>> {
  private static final ChatProvidersModule_ObservableChatSettingsFactory INSTANCE = new ChatProvidersModule_ObservableChatSettingsFactory();

  @Override
  public ObservableData<ChatSettings> get() {
    return observableChatSettings();
  }

  public static ChatProvidersModule_ObservableChatSettingsFactory create() {
    return INSTANCE;
  }

  /**
   * A null module result fails here with the given message, and create() hands out the one shared
   * stateless INSTANCE.
   */
  public static ObservableData<ChatSettings> observableChatSettings() {
    return Preconditions.checkNotNull(ChatProvidersModule.observableChatSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
