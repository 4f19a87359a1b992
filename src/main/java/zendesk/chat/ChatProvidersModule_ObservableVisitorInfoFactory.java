/*
 * Supplies the visitor info holder by delegating to ChatProvidersModule.observableVisitorInfo,
 * which creates a new ObservableData on every get().
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatProvidersModule_ObservableVisitorInfoFactory implements Factory<ObservableData<VisitorInfo>> {
  private static final ChatProvidersModule_ObservableVisitorInfoFactory INSTANCE = new ChatProvidersModule_ObservableVisitorInfoFactory();

  @Override
  public ObservableData<VisitorInfo> get() {
    return observableVisitorInfo();
  }

  public static ChatProvidersModule_ObservableVisitorInfoFactory create() {
    return INSTANCE;
  }

  /**
   * A null module result fails here with the given message, and create() always returns the shared
   * stateless INSTANCE.
   */
  public static ObservableData<VisitorInfo> observableVisitorInfo() {
    return Preconditions.checkNotNull(ChatProvidersModule.observableVisitorInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
