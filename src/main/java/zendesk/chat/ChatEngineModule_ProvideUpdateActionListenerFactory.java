/*
 * Produces the ActionListener for Update values by resolving a CompositeActionListener of Update
 * and passing it to ChatEngineModule.provideUpdateActionListener, then rejecting a null result.
 * Its output has the type the bot message dispatcher factory takes as its update listener.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import zendesk.messaging.Update;
import zendesk.messaging.components.ActionListener;
import zendesk.messaging.components.CompositeActionListener;

public final class ChatEngineModule_ProvideUpdateActionListenerFactory implements Factory<ActionListener<Update>> {
  /**
   * Kept as a provider so the composite is resolved only when get() runs.
   */
  private final Provider<CompositeActionListener<Update>> observerProvider;

  public ChatEngineModule_ProvideUpdateActionListenerFactory(Provider<CompositeActionListener<Update>> observerProvider) {
    this.observerProvider = observerProvider;
  }

  @Override
  public ActionListener<Update> get() {
    // The composite is pulled from its provider on every call.
    return provideUpdateActionListener(observerProvider.get());
  }

  public static ChatEngineModule_ProvideUpdateActionListenerFactory create(Provider<CompositeActionListener<Update>> observerProvider) {
    return new ChatEngineModule_ProvideUpdateActionListenerFactory(observerProvider);
  }

  /**
   * A null composite is not rejected here; only the module's return value is checked.
   */
  public static ActionListener<Update> provideUpdateActionListener(CompositeActionListener<Update> observer) {
    return Preconditions.checkNotNull(ChatEngineModule.provideUpdateActionListener(observer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
