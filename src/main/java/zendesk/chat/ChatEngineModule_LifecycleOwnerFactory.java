/*
 * Supplies the Android LifecycleOwner by delegating to ChatEngineModule.lifecycleOwner and
 * rejecting null; having no state, the factory is one shared static instance.
 */
package zendesk.chat;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatEngineModule_LifecycleOwnerFactory implements Factory<LifecycleOwner> {
  private static final ChatEngineModule_LifecycleOwnerFactory INSTANCE = new ChatEngineModule_LifecycleOwnerFactory();

  @Override
  public LifecycleOwner get() {
    return lifecycleOwner();
  }

  public static ChatEngineModule_LifecycleOwnerFactory create() {
    return INSTANCE;
  }

  /**
   * Every call asks the module again, so this method adds no caching of its own.
   */
  public static LifecycleOwner lifecycleOwner() {
    return Preconditions.checkNotNull(ChatEngineModule.lifecycleOwner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
