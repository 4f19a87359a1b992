/*
 * Exposes the engine's Status as ObservableData by calling ChatEngineModule.engineStatusObservable
 * and failing on null; the factory has no state, so it is shared through one static instance.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatEngineModule_EngineStatusObservableFactory implements Factory<ObservableData<ChatEngine.Status>> {
  private static final ChatEngineModule_EngineStatusObservableFactory INSTANCE = new ChatEngineModule_EngineStatusObservableFactory();

  @Override
  public ObservableData<ChatEngine.Status> get() {
    return engineStatusObservable();
  }

  public static ChatEngineModule_EngineStatusObservableFactory create() {
    return INSTANCE;
  }

  /**
   * Calls the module on every request; whether repeated calls return the same observable is
   * decided by the module.
   */
  public static ObservableData<ChatEngine.Status> engineStatusObservable() {
    return Preconditions.checkNotNull(ChatEngineModule.engineStatusObservable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
