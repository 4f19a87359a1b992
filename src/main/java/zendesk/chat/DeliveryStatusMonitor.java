/*
 * Reports the delivery outcome of sent chat messages. install observes the live-chat path of a
 * DataNode and passes the channel's log map to update whenever the log is present. Listeners are
 * stored under a timestamp id string. Each update derives an id for every log entry, removes any
 * matching listener and tells it the status worked out from that entry. Each registration
 * therefore fires at most once.
 */
package zendesk.chat;

import com.zendesk.util.ObjectUtils;
import com.zendesk.util.StringUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class DeliveryStatusMonitor implements Observer<Map<String, DnModels.ChatLog>> {
    /**
     * A concurrent map, so registerListener and update can run on different threads without extra
     * locking.
     */
    private final Map<String, Listener> listenerByTimestampId = new ConcurrentHashMap<>();

    static DeliveryStatusMonitor install(DataNode dn) {
        final DeliveryStatusMonitor deliveryStatusMonitor = new DeliveryStatusMonitor();

        dn.observe(DnModels.PATH_LIVE_CHAT, DnModels.LiveChat.class, new Observer<DnModels.LiveChat>() {
            @Override
            public void update(DnModels.LiveChat liveChat) {
                final boolean hasLog = liveChat != null
                        && liveChat.getChannel() != null
                        && liveChat.getChannel().getLog() != null;

                if (hasLog) {
                    deliveryStatusMonitor.update(liveChat.getChannel().getLog());
                }
            }
        });

        return deliveryStatusMonitor;
    }

    @Override
    public void update(Map<String, DnModels.ChatLog> logs) {

        for (Map.Entry<String, DnModels.ChatLog> log : logs.entrySet()) {
            final String logId = logId(log);

            // The listener is removed whatever the status, PENDING included, so a later DELIVERED
            // entry for the same id goes unreported unless the listener is registered again.
            if (listenerByTimestampId.containsKey(logId)) {
                final Listener listener = listenerByTimestampId.remove(logId);
                final DeliveryStatus deliveryStatus = deliveryStatus(log.getValue());

                listener.onDeliveryStatusChanged(deliveryStatus);
            }
        }
    }

    void registerListener(long timestampId, Listener listener) {
        // The key is the decimal text of the timestamp, e.g. 42 becomes "42". It must equal an
        // entry's messageId text, or its map key when messageId is null.
        listenerByTimestampId.put(String.valueOf(timestampId), listener);
    }

    void unregisterListener(long timestampId) {
        listenerByTimestampId.remove(String.valueOf(timestampId));
    }

    private static String logId(Map.Entry<String, DnModels.ChatLog> log) {
        final String logId;

        if (log.getValue().messageId != null) {
            logId = String.valueOf(log.getValue().messageId);
        } else {
            logId = log.getKey();
        }

        return logId;
    }

    private static DeliveryStatus deliveryStatus(DnModels.ChatLog log) {
        final DeliveryStatus deliveryStatus;

        // The checks run in order. A non-empty chatId counts as DELIVERED even if failed is true.
        // failed == true gives FAILED_UNKNOWN_REASON. unverified explicitly false gives DELIVERED,
        // and a null unverified falls through to PENDING.
        if (StringUtils.hasLength(log.chatId)) {
            deliveryStatus = DeliveryStatus.DELIVERED;

        } else if (ObjectUtils.equals(log.failed, true)) {
            deliveryStatus = DeliveryStatus.FAILED_UNKNOWN_REASON;

        } else if (ObjectUtils.equals(log.unverified, false)) {
            deliveryStatus = DeliveryStatus.DELIVERED;

        } else {
            deliveryStatus = DeliveryStatus.PENDING;
        }

        return deliveryStatus;
    }

    interface Listener {
        void onDeliveryStatusChanged(DeliveryStatus deliveryStatus);
    }
}
