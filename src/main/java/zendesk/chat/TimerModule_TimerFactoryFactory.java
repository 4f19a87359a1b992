/*
 * Builds a Timer.Factory through Dagger's Factory interface, taking a Handler from its provider on
 * every get call and passing it to the module.
 */
package zendesk.chat;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import zendesk.messaging.components.Timer;

public final class TimerModule_TimerFactoryFactory implements Factory<Timer.Factory> {
  private final Provider<Handler> handlerProvider;

  public TimerModule_TimerFactoryFactory(Provider<Handler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public Timer.Factory get() {
    return timerFactory(handlerProvider.get());
  }

  public static TimerModule_TimerFactoryFactory create(Provider<Handler> handlerProvider) {
    return new TimerModule_TimerFactoryFactory(handlerProvider);
  }

  /**
   * Lets callers that already hold a Handler build the factory without a provider. It throws with
   * this message if the module returns null.
   */
  public static Timer.Factory timerFactory(Handler handler) {
    return Preconditions.checkNotNull(TimerModule.timerFactory(handler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
