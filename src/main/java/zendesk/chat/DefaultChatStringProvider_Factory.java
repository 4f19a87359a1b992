/*
 * Dagger factory for DefaultChatStringProvider. get pulls a Context from the provider on each call
 * and builds a new, uncached instance. create wraps a Context provider, and newInstance builds an
 * instance directly from a Context.
 */
package zendesk.chat;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultChatStringProvider_Factory implements Factory<DefaultChatStringProvider> {
  private final Provider<Context> contextProvider;

  public DefaultChatStringProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultChatStringProvider get() {
    return new DefaultChatStringProvider(contextProvider.get());
  }

  public static DefaultChatStringProvider_Factory create(Provider<Context> contextProvider) {
    return new DefaultChatStringProvider_Factory(contextProvider);
  }
  
  /** Proxies {@link DefaultChatStringProvider#DefaultChatStringProvider} */
  public static DefaultChatStringProvider newInstance(Context context) {
    return new DefaultChatStringProvider(context);
  }
}
