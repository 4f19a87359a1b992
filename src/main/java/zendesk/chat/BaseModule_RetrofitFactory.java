/*
 * Supplies Retrofit to Dagger: each get() reads a ChatConfig, a Gson and an OkHttpClient from
 * their providers and passes them to BaseModule.retrofit, so nothing is cached in the factory. The
 * static retrofit method does the same work for callers that already hold the three values.
 */
package zendesk.chat;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class BaseModule_RetrofitFactory implements Factory<Retrofit> {
  private final Provider<ChatConfig> chatConfigProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public BaseModule_RetrofitFactory(Provider<ChatConfig> chatConfigProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.chatConfigProvider = chatConfigProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return retrofit(chatConfigProvider.get(), gsonProvider.get(), okHttpClientProvider.get());
  }

  public static BaseModule_RetrofitFactory create(Provider<ChatConfig> chatConfigProvider, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new BaseModule_RetrofitFactory(chatConfigProvider, gsonProvider, okHttpClientProvider);
  }

  /**
   * The first argument is typed Object and cast to ChatConfig, so any other type throws
   * ClassCastException. A null from BaseModule.retrofit becomes a NullPointerException with the
   * message shown.
   */
  public static Retrofit retrofit(Object chatConfig, Gson gson, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(BaseModule.retrofit((ChatConfig) chatConfig, gson, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
