/*
 * Supplies the CompositeActionListener for Update values by calling
 * ChatEngineModule.provideCompositeUpdateListener and failing on null; create() returns one shared
 * instance, since the factory holds no state.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zendesk.messaging.Update;
import zendesk.messaging.components.CompositeActionListener;

public final class ChatEngineModule_ProvideCompositeUpdateListenerFactory implements Factory<CompositeActionListener<Update>> {
  private static final ChatEngineModule_ProvideCompositeUpdateListenerFactory INSTANCE = new ChatEngineModule_ProvideCompositeUpdateListenerFactory();

  @Override
  public CompositeActionListener<Update> get() {
    return provideCompositeUpdateListener();
  }

  public static ChatEngineModule_ProvideCompositeUpdateListenerFactory create() {
    return INSTANCE;
  }

  /**
   * The result has the type that ChatEngineModule_ProvideUpdateActionListenerFactory takes as its
   * input.
   */
  public static CompositeActionListener<Update> provideCompositeUpdateListener() {
    return Preconditions.checkNotNull(ChatEngineModule.provideCompositeUpdateListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
