package zendesk.chat;

import com.zendesk.logger.Logger;
import com.zendesk.util.CollectionUtils;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sends queued requests one at a time. The next request starts only after the running one reports
 * DELIVERED through onCompleted. Any other status cancels everything still queued.
 */
final class RequestSender implements
        CompletionCallback<DeliveryStatus>,
        Observer<ConnectionStatus> {
    private static final String LOG_TAG = "RequestSender";

    private final DataNode dataNode;

    private final PathValueSender pathValueSender;

    private final FileUploader fileUploader;

    private final Queue<Request> requestQueue;

    private final AtomicBoolean processing;

    private final DeliveryStatusMonitor deliveryStatusMonitor;

    private final ConnectionStateMachine connectionStateMachine;

    RequestSender(
            DataNode dataNode,
            PathValueSender pathValueSender,
            FileUploader fileUploader,
            ConnectionStateMachine connectionStateMachine
    ) {
        this.dataNode = dataNode;
        this.pathValueSender = pathValueSender;
        this.fileUploader = fileUploader;
        this.requestQueue = new ConcurrentLinkedQueue<>();
        this.processing = new AtomicBoolean(false);
        this.deliveryStatusMonitor = DeliveryStatusMonitor.install(dataNode);
        this.connectionStateMachine = connectionStateMachine;
        // Registers for connection changes so that update runs on every status change.
        this.connectionStateMachine.addObserver(this);
    }

    /**
     * Used to delivery files.
     *
     * @param ts {@code long} Unix time respresentation, to be use as an identifier for this event
     * @param file to be delivered
     * @param fileUploadListener listener for the upload progress
     * @param internalCompletion implemented internally, to be called asynchronously after the delivery
     */
    void sendFile(long ts, File file, FileUploadListener fileUploadListener, CompletionCallback<DeliveryStatus> internalCompletion) {
        enqueue(
                new SendFileRequest(ts, file, fileUploadListener, internalCompletion, this, fileUploader, dataNode, deliveryStatusMonitor)
        );
    }

    /**
     * Used to delivery messages.
     *
     * @param ts {@code long} Unix time respresentation, to be use as an identifier for this event
     * @param message to be delivered
     * @param internalCompletion implemented internally, to be called asynchronously after the delivery
     * @param departmentSelection department selection
     */
    void sendMessage(long ts, String message, CompletionCallback<DeliveryStatus> internalCompletion, DepartmentSelection departmentSelection) {
        enqueue(
                new SendMessageRequest(ts, message, pathValueSender, internalCompletion, this, deliveryStatusMonitor, departmentSelection)
        );
    }

    void enqueue(Request request) {
        ConnectionStatus cs = connectionStateMachine.getData();
        // An incoming request is cancelled at once only when nothing is in flight and the
        // connection is FAILED or UNREACHABLE. While a request is running, new ones wait behind it
        // and depend on its outcome.
        if (!processing.get() && (cs == ConnectionStatus.FAILED || cs == ConnectionStatus.UNREACHABLE)) {
            Logger.d(LOG_TAG, "enqueue: connectionStatus=%s | Cancelling incoming request...", cs);
            request.cancel();
        } else {
            requestQueue.add(request);
            drainQueue();
        }
    }

    @Override
    public void onCompleted(DeliveryStatus status) {
        if (status == DeliveryStatus.DELIVERED) {
            // The processing flag stays true until the queue is empty, so drainQueue cannot start
            // a second request in parallel.
            if (requestQueue.isEmpty()) {
                // Last event has been delivered, time to unlocking and wait for new request if it's still available
                processing.set(false);
                drainQueue();
            } else {
                // Continue processing the queue
                requestQueue.remove().execute();
            }
        } else {
            // Current event has failed, cancelling pending events
            Logger.d(LOG_TAG, "onCompleted: deliveryStatus=%s | Current request failed, cancelling %d pending requests...", status, requestQueue.size());
            // Cancels in FIFO order. The flag is cleared only after the queue is empty.
            while (!requestQueue.isEmpty()) {
                requestQueue.remove().cancel();
            }

            // It won't matter if the queue is initially empty, the gate will be unlocked if it does get bigger again.
            processing.set(false);
            drainQueue();
        }
    }

    @Override
    public void update(ConnectionStatus data) {
        // Trying to unlocking and wait for new request if it's still available
        drainQueue();
        // UNREACHABLE always qualifies, while FAILED qualifies only with a non-empty queue. This
        // runs after drainQueue, so if the sender was idle the head may already have started. Only
        // the head is cancelled, and the rest stay queued.
        if (data == ConnectionStatus.UNREACHABLE || (data == ConnectionStatus.FAILED && CollectionUtils.isNotEmpty(requestQueue))) {
            Logger.d(LOG_TAG, "update: connectionStatus=%s | Cancelling %d pending requests...", data, requestQueue.size());

            // Request failure due to connection failure takes care of this scenario:
            //   chat is in progress for a request and a connectivity change occurs, or connection is lost
            if (!requestQueue.isEmpty()) {
                requestQueue.remove().cancel();
            }
        }
    }

    // Starts the next queued request only if no request is currently being processed
    private void drainQueue() {
        Logger.d(LOG_TAG, "drain queue: processing=%b, cs=%s, qs=%d", processing.get(), connectionStateMachine.getData(), requestQueue.size());
        // compareAndSet lets only one caller start a request. The flag is cleared only in
        // onCompleted.
        if (!requestQueue.isEmpty() && processing.compareAndSet(false, true)) {
            requestQueue.remove().execute();
        }
    }
}
