/*
 * Dagger Factory for the storage backed by the "machine_id" preferences file, built from a
 * provided Context and Gson via AndroidModule.v1Storage.
 */
package zendesk.chat;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_V1StorageFactory implements Factory<BaseStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AndroidModule_V1StorageFactory(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BaseStorage get() {
    // Resolves both providers on each call, then delegates to the static method below.
    return v1Storage(contextProvider.get(), gsonProvider.get());
  }

  public static AndroidModule_V1StorageFactory create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AndroidModule_V1StorageFactory(contextProvider, gsonProvider);
  }

  /**
   * A static path that bypasses the providers. A null return from the module raises a
   * NullPointerException with the quoted message.
   */
  public static BaseStorage v1Storage(Context context, Gson gson) {
    return Preconditions.checkNotNull(
        AndroidModule.v1Storage(context, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
