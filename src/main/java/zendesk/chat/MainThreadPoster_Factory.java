/*
 * Dagger factory for MainThreadPoster. get builds a new poster from the handler provider on every
 * call, and the static newInstance builds one directly from a given Handler.
 */
package zendesk.chat;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainThreadPoster_Factory implements Factory<MainThreadPoster> {
  private final Provider<Handler> mainHandlerProvider;

  public MainThreadPoster_Factory(Provider<Handler> mainHandlerProvider) {
    this.mainHandlerProvider = mainHandlerProvider;
  }

  @Override
  public MainThreadPoster get() {
    // The handler is requested anew for each instance.
    return new MainThreadPoster(mainHandlerProvider.get());
  }

  public static MainThreadPoster_Factory create(Provider<Handler> mainHandlerProvider) {
    return new MainThreadPoster_Factory(mainHandlerProvider);
  }

  public static MainThreadPoster newInstance(Handler mainHandler) {
    return new MainThreadPoster(mainHandler);
  }
}
