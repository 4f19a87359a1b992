package zendesk.chat;

import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponseAdapter;
import com.zendesk.service.ZendeskCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Pairs each sent PathValue with a timeout. Whichever comes first, the matching ack or the
 * timeout, fires the callback, and the entry is removed at that point.
 */
class SendCallbackManager {

    private static final String ERROR_ACK_TIMEOUT = "error_ack_timeout";

    private static final String LOG_TAG = "SendCallbackManager";

    /**
     * Maximum allowed time before server must acknowledge outbound request before it's considered timed out.
     */
    private static final long ACK_RECEIVE_TIMEOUT = TimeUnit.SECONDS.toMillis(15);

    /**
     * ScheduledExecutorService for timeout tasks
     */
    private final ScheduledExecutorService scheduledExecutorService;

    /**
     * Track the time in milliseconds before we should consider a request timed out.
     */
    private final long ackReceiveTimeout;

    /**
     * Holds the in flight event queue, to be called back at {@link #onMessageAckReceived(MessageAck)}
     */
    private final Map<String, Transmission> indexedTransactions;

    /**
     * Uses the default 15 second ack timeout. The two-argument constructor accepts any timeout in
     * milliseconds.
     */
    static SendCallbackManager create(ScheduledExecutorService scheduledExecutorService) {
        return new SendCallbackManager(scheduledExecutorService, ACK_RECEIVE_TIMEOUT);
    }

    SendCallbackManager(ScheduledExecutorService scheduledExecutorService, long ackReceiveTimeout) {
        this.scheduledExecutorService = scheduledExecutorService;
        this.ackReceiveTimeout = ackReceiveTimeout;
        this.indexedTransactions = new HashMap<>();
    }

    // Sending ErrorResponse in case message ACK is not received within a certain time period, default is 15 seconds
    void onMessageSent(final PathValue pathValue, final ZendeskCallback<PathValue> externalCallback) {
        ScheduledFuture<?> scheduledTimeout = scheduledExecutorService.schedule(
                new Runnable() {
                    @Override
                    public void run() {
                        // Removing the entry first means a late ack for this id is logged as
                        // untracked and does not reach the callback a second time.
                        indexedTransactions.remove(pathValue.getId());
                        Logger.d(LOG_TAG, "ACK timeout reached, id=" + pathValue.getId());
                        externalCallback.onError(new ErrorResponseAdapter(ERROR_ACK_TIMEOUT));
                    }
                },
                ackReceiveTimeout,
                TimeUnit.MILLISECONDS
        );

        // Tracked by the path value id so the matching ACK can complete it
        indexedTransactions.put(pathValue.getId(), new Transmission(pathValue, scheduledTimeout, externalCallback));
    }

    // Processes the received acks and notifies the matching request originators
    void onMessageAcksReceived(List<MessageAck> messageAcks) {
        for (MessageAck messageAck : messageAcks) {
            Logger.d(LOG_TAG, "Message received: id = %s, status = %s", messageAck.getId(), messageAck.getStatus());
            onMessageAckReceived(messageAck);
        }
    }

    void onMessageAckReceived(MessageAck messageAck) {
        // Ids that have already been acked, timed out or were never sent are ignored.
        if (!indexedTransactions.containsKey(messageAck.getId())) {
            // Either a slow stale request, or untracked request origin
            Logger.d(LOG_TAG, "ACK for untracked request received, id=" + messageAck.getId());
            return;
        }

        Transmission currentTransmission = indexedTransactions.remove(messageAck.getId());
        // Cancels the pending timeout so that it cannot report an error after the ack has been
        // handled.
        currentTransmission.scheduledTimeout.cancel(true);

        // Any status other than OK is reported as an error carrying the ack's error text.
        if (messageAck.getStatus() == MessageAck.Status.OK) {
            currentTransmission.callback.onSuccess(currentTransmission.pathValue);
        } else {
            Logger.e(LOG_TAG, "ACK-FAILURE received, id=%s, status code=%d, error=%s", messageAck.getId(), messageAck.getStatusCode(), messageAck.getError());
            currentTransmission.callback.onError(new ErrorResponseAdapter(messageAck.getError()));
        }
    }

    private static class Transmission {
        private final PathValue pathValue;
        private final ScheduledFuture scheduledTimeout;
        private final ZendeskCallback<PathValue> callback;

        private Transmission(PathValue pathValue, ScheduledFuture scheduledTimeout, ZendeskCallback<PathValue> callback) {
            this.pathValue = pathValue;
            this.scheduledTimeout = scheduledTimeout;
            this.callback = callback;
        }
    }
}
