/*
 * Dagger Factory that gathers a logging interceptor, a header interceptor, the scheduled executor
 * and BaseStorage from four providers. It then builds the OkHttpClient through
 * BaseModule.getOkHttpClient, and a null result is rejected with a NullPointerException.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class BaseModule_GetOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<UserAgentAndClientHeadersInterceptor> userAgentAndClientHeadersInterceptorProvider;

  private final Provider<ScheduledExecutorService> scheduledExecutorServiceProvider;

  private final Provider<BaseStorage> baseStorageProvider;

  public BaseModule_GetOkHttpClientFactory(
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<UserAgentAndClientHeadersInterceptor> userAgentAndClientHeadersInterceptorProvider,
      Provider<ScheduledExecutorService> scheduledExecutorServiceProvider,
      Provider<BaseStorage> baseStorageProvider) {
    this.loggingProvider = loggingProvider;
    this.userAgentAndClientHeadersInterceptorProvider = userAgentAndClientHeadersInterceptorProvider;
    this.scheduledExecutorServiceProvider = scheduledExecutorServiceProvider;
    this.baseStorageProvider = baseStorageProvider;
  }

  @Override
  public OkHttpClient get() {
    // All four providers are resolved on every call, in parameter order, before the client is
    // built.
    return getOkHttpClient(
        loggingProvider.get(),
        userAgentAndClientHeadersInterceptorProvider.get(),
        scheduledExecutorServiceProvider.get(),
        baseStorageProvider.get());
  }

  public static BaseModule_GetOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<UserAgentAndClientHeadersInterceptor> userAgentAndClientHeadersInterceptorProvider,
      Provider<ScheduledExecutorService> scheduledExecutorServiceProvider,
      Provider<BaseStorage> baseStorageProvider) {
    return new BaseModule_GetOkHttpClientFactory(
        loggingProvider,
        userAgentAndClientHeadersInterceptorProvider,
        scheduledExecutorServiceProvider,
        baseStorageProvider);
  }

  /**
   * Two parameters are typed Object and cast below. Passing anything other than a
   * UserAgentAndClientHeadersInterceptor or a BaseStorage fails with a ClassCastException before
   * any client is built.
   */
  public static OkHttpClient getOkHttpClient(
      HttpLoggingInterceptor logging,
      Object userAgentAndClientHeadersInterceptor,
      ScheduledExecutorService scheduledExecutorService,
      Object baseStorage) {
    return Preconditions.checkNotNull(
        BaseModule.getOkHttpClient(
            logging,
            (UserAgentAndClientHeadersInterceptor) userAgentAndClientHeadersInterceptor,
            scheduledExecutorService,
            (BaseStorage) baseStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
