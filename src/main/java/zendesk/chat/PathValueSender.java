/*
 * Queues path-value writes and sends them over the Connection in order, but only while the last
 * connection status observed is CONNECTED. The isProcessing flag, claimed with compareAndSet, lets
 * only one caller drain the queue at a time. Both enqueue and every status update try to claim it,
 * so a CONNECTED update resumes anything queued while offline. An UNREACHABLE or FAILED status
 * empties the queue and reports the error to each pending non-null callback.
 */
package zendesk.chat;

import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ErrorResponseAdapter;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.CollectionUtils;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

class PathValueSender implements Observer<ConnectionStatus> {

    private static final String LOG_TAG = "PathValueSender";

    /**
     * The provider is asked for its PathValue only when the request is actually sent, not when it
     * is queued.
     */
    private static class Request {
        private final PathValueProvider pathValueProvider;
        private final ZendeskCallback<PathValue> callback;

        private Request(PathValueProvider pathValueProvider, ZendeskCallback<PathValue> callback) {
            this.pathValueProvider = pathValueProvider;
            this.callback = callback;
        }
    }

    private final Connection connection;
    private final Queue<Request> requestQueue;
    private final AtomicBoolean isProcessing;
    /**
     * Starts false, so anything enqueued before the first CONNECTED update waits in the queue.
     */
    private final AtomicBoolean isConnected;

    PathValueSender(Connection connection) {
        this.connection = connection;
        requestQueue = new LinkedBlockingQueue<>();
        isProcessing = new AtomicBoolean(false);
        isConnected = new AtomicBoolean(false);
    }

    public void enqueue(final PathValue pathValue, ZendeskCallback<PathValue> callback) {
        Logger.d(LOG_TAG, "enqueue: pending path update(%s)", pathValue.getPath());
        enqueue(new PathValueProvider() {
            @Override
            public PathValue provide() {
                return pathValue;
            }
        }, callback);
    }

    public void enqueue(final PathValueProvider pathValueProvider, ZendeskCallback<PathValue> callback) {
        // The request is queued before the flag is checked. If another caller already holds the
        // flag, that caller's drain, or its final recheck, picks this request up.
        requestQueue.add(new Request(pathValueProvider, callback));

        if (isProcessing.compareAndSet(false, true)) {
            processQueue();
        }
    }

    @Override
    public void update(ConnectionStatus connectionStatus) {
        Logger.d(LOG_TAG, "update: " + connectionStatus);
        // Any status other than CONNECTED pauses sending. Only UNREACHABLE and FAILED also drop
        // the queue.
        boolean connected = connectionStatus == ConnectionStatus.CONNECTED;
        isConnected.set(connected);
        if (connectionStatus == ConnectionStatus.UNREACHABLE || connectionStatus == ConnectionStatus.FAILED) {
            failAll(new ErrorResponseAdapter("connectionStatus == " + connectionStatus));
        } else if (isProcessing.compareAndSet(false, true)) {
            processQueue();
        }
    }

    private void failAll(ErrorResponse error) {
        Logger.d(LOG_TAG, "failAll: %s | Cancelling %d pending requests...", error.getReason(), requestQueue.size());
        while (CollectionUtils.isNotEmpty(requestQueue)) {
            // Callbacks may be null; such requests are dropped without notice.
            ZendeskCallback<PathValue> callback = requestQueue.remove().callback;
            if (callback != null) {
                callback.onError(error);
            }
        }
        isProcessing.set(false);
    }

    private void processQueue() {
        Logger.d(LOG_TAG, "processQueue: isConnected=%b, queueSize=%d", isConnected.get(), requestQueue.size());
        if (requestQueue.isEmpty()) {
            isProcessing.set(false);
            return;
        }
        // While offline the queue is left intact; the next status update with CONNECTED restarts
        // processing.
        if (!isConnected.get()) {
            isProcessing.set(false);
            return;
        }
        while (CollectionUtils.isNotEmpty(requestQueue)) {
            // element only peeks. The request leaves the queue after send returns true, so a
            // failed request stays at the head and order is kept on retry.
            Request item = requestQueue.element();
            if (connection.send(item.pathValueProvider.provide(), item.callback)) {
                requestQueue.remove();
            } else {
                // Don't process if there was an error
                isProcessing.set(false);
                return;
            }
        }
        // The flag is released first and the queue checked afterwards. This catches a request
        // added by another thread after the loop found the queue empty but before the flag was
        // cleared; without the recheck it would wait for the next enqueue or status update.
        isProcessing.set(false);
        if (!requestQueue.isEmpty() && isProcessing.compareAndSet(false, true)) {
            processQueue();
        }
    }
}
