/*
 * Hands Dagger the ScheduledExecutorService from BaseModule, and throws NullPointerException if
 * that method returns null.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

public final class BaseModule_ScheduledExecutorServiceFactory implements Factory<ScheduledExecutorService> {
  /**
   * The factory has no state, so create() always returns this one instance, while each get() still
   * calls BaseModule again.
   */
  private static final BaseModule_ScheduledExecutorServiceFactory INSTANCE = new BaseModule_ScheduledExecutorServiceFactory();

  @Override
  public ScheduledExecutorService get() {
    return scheduledExecutorService();
  }

  public static BaseModule_ScheduledExecutorServiceFactory create() {
    return INSTANCE;
  }

  public static ScheduledExecutorService scheduledExecutorService() {
    return Preconditions.checkNotNull(BaseModule.scheduledExecutorService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
