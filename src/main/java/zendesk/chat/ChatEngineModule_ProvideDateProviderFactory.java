/*
 * Supplies the DateProvider from ChatEngineModule.provideDateProvider, throwing
 * NullPointerException if the module returns null; the stateless factory is shared via one static
 * instance.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zendesk.messaging.components.DateProvider;

public final class ChatEngineModule_ProvideDateProviderFactory implements Factory<DateProvider> {
  private static final ChatEngineModule_ProvideDateProviderFactory INSTANCE = new ChatEngineModule_ProvideDateProviderFactory();

  @Override
  public DateProvider get() {
    return provideDateProvider();
  }

  public static ChatEngineModule_ProvideDateProviderFactory create() {
    return INSTANCE;
  }

  /**
   * Each request calls the module anew; any reuse of one DateProvider comes from the module.
   */
  public static DateProvider provideDateProvider() {
    return Preconditions.checkNotNull(ChatEngineModule.provideDateProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
