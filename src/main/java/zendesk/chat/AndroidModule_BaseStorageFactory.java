/*
 * Dagger Factory producing BaseStorage by pulling a Context and a Gson from its providers and
 * passing them to AndroidModule.baseStorage.
 */
package zendesk.chat;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_BaseStorageFactory implements Factory<BaseStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AndroidModule_BaseStorageFactory(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BaseStorage get() {
    // Asks both providers on every call. Whether a single instance is reused depends on how this
    // factory is wrapped.
    return baseStorage(contextProvider.get(), gsonProvider.get());
  }

  public static AndroidModule_BaseStorageFactory create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AndroidModule_BaseStorageFactory(contextProvider, gsonProvider);
  }

  /**
   * A static path that skips the providers. A null result raises a NullPointerException carrying
   * the quoted message.
   */
  public static BaseStorage baseStorage(Context context, Gson gson) {
    return Preconditions.checkNotNull(
        AndroidModule.baseStorage(context, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
