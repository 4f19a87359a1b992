/*
 * Dagger Factory for the HTTP logging interceptor, delegating to
 * BaseModule.getHttpLoggingInterceptor.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class BaseModule_GetHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  /**
   * No dependencies, so one shared instance serves every create() call.
   */
  private static final BaseModule_GetHttpLoggingInterceptorFactory INSTANCE = new BaseModule_GetHttpLoggingInterceptorFactory();

  @Override
  public HttpLoggingInterceptor get() {
    return getHttpLoggingInterceptor();
  }

  public static BaseModule_GetHttpLoggingInterceptorFactory create() {
    return INSTANCE;
  }

  /**
   * The logging level is decided when the interceptor is built, from Logger.isLoggable at that
   * moment.
   */
  public static HttpLoggingInterceptor getHttpLoggingInterceptor() {
    return Preconditions.checkNotNull(
        BaseModule.getHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
