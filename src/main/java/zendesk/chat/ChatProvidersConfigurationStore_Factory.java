/*
 * Supplies ChatProvidersConfigurationStore with a new default-configured store on every get(). The
 * factory has no dependencies and no state, so create() always hands back the one shared INSTANCE.
 */
package zendesk.chat;

import dagger.internal.Factory;

public final class ChatProvidersConfigurationStore_Factory implements Factory<ChatProvidersConfigurationStore> {
  private static final ChatProvidersConfigurationStore_Factory INSTANCE = new ChatProvidersConfigurationStore_Factory();

  @Override
  public ChatProvidersConfigurationStore get() {
    return newInstance();
  }

  public static ChatProvidersConfigurationStore_Factory create() {
    return INSTANCE;
  }

  public static ChatProvidersConfigurationStore newInstance() {
    return new ChatProvidersConfigurationStore();
  }
}
