/*
 * Dagger Factory for the shared Gson, delegating to BaseModule.gson, which sets snake_case naming
 * and the Zendesk date adapter.
 */
package zendesk.chat;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModule_GsonFactory implements Factory<Gson> {
  /**
   * Needs no providers, so create() always returns this single instance.
   */
  private static final BaseModule_GsonFactory INSTANCE = new BaseModule_GsonFactory();

  @Override
  public Gson get() {
    return gson();
  }

  public static BaseModule_GsonFactory create() {
    return INSTANCE;
  }

  public static Gson gson() {
    return Preconditions.checkNotNull(
        BaseModule.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
