/*
 * Supplies the IdProvider by calling ChatEngineModule.provideIdProvider and rejecting a null
 * result; the factory keeps no state, so create() returns one static instance.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zendesk.messaging.components.IdProvider;

public final class ChatEngineModule_ProvideIdProviderFactory implements Factory<IdProvider> {
  private static final ChatEngineModule_ProvideIdProviderFactory INSTANCE = new ChatEngineModule_ProvideIdProviderFactory();

  @Override
  public IdProvider get() {
    return provideIdProvider();
  }

  public static ChatEngineModule_ProvideIdProviderFactory create() {
    return INSTANCE;
  }

  /**
   * Delegates on every call; reuse of a single IdProvider, if any, comes from the module.
   */
  public static IdProvider provideIdProvider() {
    return Preconditions.checkNotNull(ChatEngineModule.provideIdProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
