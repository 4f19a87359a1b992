/*
 * Dagger factory for ChatConnectionSupervisor. create() wraps a LifecycleOwner provider and a
 * provider of ConnectionProvider. Each get() reads both, in that order, and passes them to
 * newInstance, which calls the constructor, so every get() builds a new supervisor and the factory
 * keeps none.
 */
package zendesk.chat;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatConnectionSupervisor_Factory implements Factory<ChatConnectionSupervisor> {
  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  /**
   * This field holds the Provider of the ConnectionProvider, not the ConnectionProvider itself.
   */
  private final Provider<ConnectionProvider> connectionProvider;

  public ChatConnectionSupervisor_Factory(Provider<LifecycleOwner> lifecycleOwnerProvider, Provider<ConnectionProvider> connectionProvider) {
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.connectionProvider = connectionProvider;
  }

  @Override
  public ChatConnectionSupervisor get() {
    return newInstance(lifecycleOwnerProvider.get(), connectionProvider.get());
  }

  public static ChatConnectionSupervisor_Factory create(Provider<LifecycleOwner> lifecycleOwnerProvider, Provider<ConnectionProvider> connectionProvider) {
    return new ChatConnectionSupervisor_Factory(lifecycleOwnerProvider, connectionProvider);
  }

  public static ChatConnectionSupervisor newInstance(LifecycleOwner lifecycleOwner, ConnectionProvider connectionProvider) {
    return new ChatConnectionSupervisor(lifecycleOwner, connectionProvider);
  }
}
