/*
 * Sends one chat message and reports its final DeliveryStatus to two completion callbacks. execute
 * registers this object with the delivery status monitor under the timestamp, then queues a
 * provider with the path value sender. The provider builds the message path value only when the
 * sender asks for it. The outcome comes either from onError, which maps the error's HTTP status to
 * a delivery status, or from onDeliveryStatusChanged once the status leaves PENDING. Both paths
 * unregister the listener before reporting.
 */
package zendesk.chat;

import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

final class SendMessageRequest extends ZendeskCallback<PathValue> implements
        Request,
        DeliveryStatusMonitor.Listener {
    private static final String LOG_TAG = "SendMessageRequest";

    private final long timestamp;

    private final String message;

    private final PathValueSender pathValueSender;

    private final CompletionCallback<DeliveryStatus> externalCompletion;

    private final CompletionCallback<DeliveryStatus> internalCompletion;

    private final DeliveryStatusMonitor deliveryStatusMonitor;

    private final DepartmentSelection departmentSelection;

    SendMessageRequest(
            long timestamp,
            String message,
            PathValueSender pathValueSender,
            CompletionCallback<DeliveryStatus> externalCompletion,
            CompletionCallback<DeliveryStatus> internalCompletion,
            DeliveryStatusMonitor deliveryStatusMonitor,
            DepartmentSelection departmentSelection
    ) {
        this.timestamp = timestamp;
        this.message = message;
        this.pathValueSender = pathValueSender;
        this.externalCompletion = externalCompletion;
        this.internalCompletion = internalCompletion;
        this.deliveryStatusMonitor = deliveryStatusMonitor;
        this.departmentSelection = departmentSelection;
    }

    @Override
    public void execute() {
        Logger.d(LOG_TAG, "Sending a message(%d)...", timestamp);
        // The path value is built only when the sender calls provide, so the selected department
        // id is read at that moment, not when execute runs.
        PathValueProvider pathValueProvider = new PathValueProvider() {
            @Override
            public PathValue provide() {
                return DnUpdateModels.createChatMessage(timestamp, message, departmentSelection.getSelectedDepartmentId());
            }
        };
        // The listener is registered before the message is queued, so it is already in place when
        // a status for this timestamp is pushed.
        deliveryStatusMonitor.registerListener(timestamp, this);
        pathValueSender.enqueue(pathValueProvider, this);
    }

    @Override
    public void cancel() {
        // As in file sending, only the external callback hears of a cancel; the internal one,
        // which RequestSender fills with itself, is left out.
        deliveryStatusMonitor.unregisterListener(timestamp);
        externalCompletion.onCompleted(DeliveryStatus.CANCELLED);
    }

    /**
     * Success is not reported here, because the final status reaches both callbacks through
     * onDeliveryStatusChanged.
     */
    @Override
    public void onSuccess(PathValue pathValue) {
        // Currently, there is no specific handling that's required here.
    }

    @Override
    public void onError(ErrorResponse error) {
        deliveryStatusMonitor.unregisterListener(timestamp);
        // The error's HTTP status code picks the delivery status that both callbacks receive.
        DeliveryStatus deliveryStatus = DeliveryStatus.fromHttpStatusCode(error.getStatus());
        externalCompletion.onCompleted(deliveryStatus);
        internalCompletion.onCompleted(deliveryStatus);
    }

    @Override
    public void onDeliveryStatusChanged(DeliveryStatus newDeliveryStatus) {
        if (newDeliveryStatus == DeliveryStatus.PENDING) {
            return;
        }
        deliveryStatusMonitor.unregisterListener(timestamp);
        externalCompletion.onCompleted(newDeliveryStatus);
        internalCompletion.onCompleted(newDeliveryStatus);
    }
}
