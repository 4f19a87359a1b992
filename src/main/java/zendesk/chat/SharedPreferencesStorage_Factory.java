/*
 * Supplies SharedPreferencesStorage instances through Dagger's Factory interface. Each get call
 * takes a SharedPreferences and a Gson from their providers and builds a new storage from them, so
 * any reuse across calls is up to whoever holds this factory.
 */
package zendesk.chat;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesStorage_Factory implements Factory<SharedPreferencesStorage> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public SharedPreferencesStorage_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SharedPreferencesStorage get() {
    return newInstance(sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static SharedPreferencesStorage_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    return new SharedPreferencesStorage_Factory(sharedPreferencesProvider, gsonProvider);
  }

  /**
   * Builds the storage straight from ready values, with no providers involved.
   */
  public static SharedPreferencesStorage newInstance(SharedPreferences sharedPreferences,
      Gson gson) {
    return new SharedPreferencesStorage(sharedPreferences, gson);
  }
}
