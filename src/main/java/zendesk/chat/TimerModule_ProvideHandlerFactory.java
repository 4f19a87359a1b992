/*
 * Hands out a new main-looper Handler on each get call, through the single shared instance that
 * create returns.
 */
package zendesk.chat;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimerModule_ProvideHandlerFactory implements Factory<Handler> {
  private static final TimerModule_ProvideHandlerFactory INSTANCE = new TimerModule_ProvideHandlerFactory();

  @Override
  public Handler get() {
    return provideHandler();
  }

  public static TimerModule_ProvideHandlerFactory create() {
    return INSTANCE;
  }

  public static Handler provideHandler() {
    // Throws with this message if the module ever returns null.
    return Preconditions.checkNotNull(TimerModule.provideHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
