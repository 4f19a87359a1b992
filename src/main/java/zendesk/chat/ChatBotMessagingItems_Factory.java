/*
 * Dagger factory whose single shared instance comes from create(). Each get() goes through
 * newInstance and yields a new ChatBotMessagingItems holding an empty list.
 */
package zendesk.chat;

import dagger.internal.Factory;

public final class ChatBotMessagingItems_Factory implements Factory<ChatBotMessagingItems> {
  private static final ChatBotMessagingItems_Factory INSTANCE = new ChatBotMessagingItems_Factory();

  @Override
  public ChatBotMessagingItems get() {
    return newInstance();
  }

  public static ChatBotMessagingItems_Factory create() {
    return INSTANCE;
  }

  public static ChatBotMessagingItems newInstance() {
    return new ChatBotMessagingItems();
  }
}
