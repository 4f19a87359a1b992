/*
 * Holds the current bot messaging items and serves them as a Provider. setBotMessagingItems swaps
 * the whole list atomically, and get() returns the list last set, starting from an empty list.
 */
package zendesk.chat;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

import zendesk.messaging.MessagingItem;

@ChatSdkScope
class ChatBotMessagingItems implements Provider<List<MessagingItem>> {

    private final AtomicReference<List<MessagingItem>> botMessagingItemsRef = new AtomicReference<>(Collections.<MessagingItem>emptyList());

    void setBotMessagingItems(List<MessagingItem> botMessagingItems) {
        this.botMessagingItemsRef.set(botMessagingItems);
    }

    @Override
    public List<MessagingItem> get() {
        return botMessagingItemsRef.get();
    }
}
