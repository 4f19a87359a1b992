/*
 * Dagger Factory producing NetworkConnectivity from a provided Context and Handler through
 * AndroidModule.networkConnectivity.
 */
package zendesk.chat;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_NetworkConnectivityFactory implements Factory<NetworkConnectivity> {
  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  public AndroidModule_NetworkConnectivityFactory(
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public NetworkConnectivity get() {
    // Pulls the context first, then the handler, on every call, and passes both on unchanged.
    return networkConnectivity(contextProvider.get(), handlerProvider.get());
  }

  public static AndroidModule_NetworkConnectivityFactory create(
      Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    return new AndroidModule_NetworkConnectivityFactory(contextProvider, handlerProvider);
  }

  /**
   * A static path for callers that already hold the arguments. Preconditions.checkNotNull throws
   * with the quoted message if the module returns null.
   */
  public static NetworkConnectivity networkConnectivity(Context context, Handler handler) {
    return Preconditions.checkNotNull(
        AndroidModule.networkConnectivity(context, handler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
