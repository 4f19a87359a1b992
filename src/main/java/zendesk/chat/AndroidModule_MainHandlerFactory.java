/*
 * Dagger Factory for the main-thread Handler, delegating to AndroidModule.mainHandler.
 */
package zendesk.chat;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_MainHandlerFactory implements Factory<Handler> {
  /**
   * The factory has no dependencies, so one shared instance serves every create() call.
   */
  private static final AndroidModule_MainHandlerFactory INSTANCE = new AndroidModule_MainHandlerFactory();

  @Override
  public Handler get() {
    return mainHandler();
  }

  public static AndroidModule_MainHandlerFactory create() {
    return INSTANCE;
  }

  public static Handler mainHandler() {
    return Preconditions.checkNotNull(
        AndroidModule.mainHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
