/*
 * Carries one attachment through checks, upload and delivery tracking, then reports one final
 * DeliveryStatus to two completion callbacks. execute reads the chat settings stored in the data
 * node under livechat/settings and checks the file against them. Only if every check passes does
 * it hand the file to the uploader, with this object as the upload callback. A DELIVERED upload
 * result only registers this object with the delivery status monitor under ts, and
 * onDeliveryStatusChanged later reports the outcome. Any other upload result, or a failed check,
 * is reported at once.
 */
package zendesk.chat;

import com.zendesk.logger.Logger;
import com.zendesk.util.FileUtils;

import java.io.File;
import java.util.Arrays;

final class SendFileRequest implements
        Request,
        DeliveryStatusMonitor.Listener,
        CompletionCallback<DeliveryStatus> {
    private static final String LOG_TAG = "SendFileRequest";

    /**
     * Used both as the upload identifier, passed as a string, and as the key this request
     * registers under in the delivery status monitor.
     */
    private final long ts;

    private final File file;

    private final FileUploadListener fileUploadListener;

    private final CompletionCallback<DeliveryStatus> externalCompletion;

    /**
     * When RequestSender builds this request, it passes itself here; its onCompleted starts the
     * next queued request on DELIVERED and cancels every pending one on any other status.
     */
    private final CompletionCallback<DeliveryStatus> internalCompletion;

    private final FileUploader fileUploader;

    private final DataNode dataNode;

    private final DeliveryStatusMonitor deliveryStatusMonitor;

    /**
     * @param ts                  {@code long} Unix time representation, to be used as an identifier for this event
     * @param file                to be delivered
     */
    SendFileRequest(
            long ts,
            File file,
            FileUploadListener fileUploadListener,
            CompletionCallback<DeliveryStatus> externalCompletion,
            CompletionCallback<DeliveryStatus> internalCompletion,
            FileUploader fileUploader,
            DataNode dataNode,
            DeliveryStatusMonitor deliveryStatusMonitor
    ) {
        this.ts = ts;
        this.file = file;
        this.fileUploadListener = fileUploadListener;
        this.externalCompletion = externalCompletion;
        this.internalCompletion = internalCompletion;
        this.fileUploader = fileUploader;
        this.dataNode = dataNode;
        this.deliveryStatusMonitor = deliveryStatusMonitor;
    }

    @Override
    public void execute() {
        Logger.d(LOG_TAG, "Sending an attachment(%d)... ", ts);
        ChatSettings chatSettings = DnConverterUtils.chatSettings(dataNode.getValue(Arrays.asList("livechat", "settings"), DnModels.Settings.class));

        // When a check fails, validateFileSending has already told both callbacks, so nothing else
        // happens here.
        if (validateFileSending(chatSettings)) {
            fileUploader.send(String.valueOf(ts), file, fileUploadListener, this);
        }
    }

    @Override
    public void cancel() {
        // Only the external callback hears of a cancel; RequestSender calls cancel itself while
        // dropping or clearing its queued requests, so no report goes back to it.
        deliveryStatusMonitor.unregisterListener(ts);
        externalCompletion.onCompleted(DeliveryStatus.CANCELLED);
    }

    @Override
    public void onCompleted(DeliveryStatus deliveryStatus) {
        // A DELIVERED upload is not final yet: the request registers under ts and waits for the
        // monitor to report a status that is not PENDING.
        if (deliveryStatus == DeliveryStatus.DELIVERED) {
            deliveryStatusMonitor.registerListener(ts, this);
        } else {// Still informing the external observer so the message can be in the list anyway.
            externalCompletion.onCompleted(deliveryStatus);
            internalCompletion.onCompleted(deliveryStatus);
        }
    }

    /**
     * @param chatSettings current chat settings
     * @return {@code true} if the file sending hasn't fail for any reason, otherwise {@code false}
     */
    boolean validateFileSending(ChatSettings chatSettings) {
        // Checks run in this order: missing settings, file sending disabled, extension not in the
        // allowed types, length above the maximum. The first failing check reports its own status
        // to both callbacks. For example, with sending enabled and the extension allowed, a length
        // of 2000 against a maximum of 1000 gives FAILED_FILE_SIZE_TOO_LARGE.
        if (chatSettings == null) {
            externalCompletion.onCompleted(DeliveryStatus.CANCELLED);
            internalCompletion.onCompleted(DeliveryStatus.CANCELLED);
            return false;
        }
        if (!chatSettings.isFileSendingEnabled()) {
            externalCompletion.onCompleted(DeliveryStatus.FAILED_FILE_SENDING_DISABLED);
            internalCompletion.onCompleted(DeliveryStatus.FAILED_FILE_SENDING_DISABLED);
            return false;
        }
        if (!chatSettings.getAllowedFileTypes().contains(FileUtils.getFileExtension(file.getName()))) {
            externalCompletion.onCompleted(DeliveryStatus.FAILED_UNSUPPORTED_FILE_TYPE);
            internalCompletion.onCompleted(DeliveryStatus.FAILED_UNSUPPORTED_FILE_TYPE);
            return false;
        }
        if (file.length() > chatSettings.getMaxFileSize()) {
            externalCompletion.onCompleted(DeliveryStatus.FAILED_FILE_SIZE_TOO_LARGE);
            internalCompletion.onCompleted(DeliveryStatus.FAILED_FILE_SIZE_TOO_LARGE);
            return false;
        }
        return true;
    }

    @Override
    public void onDeliveryStatusChanged(DeliveryStatus newDeliveryStatus) {
        // PENDING is not final, so the listener stays registered until another status arrives.
        if (newDeliveryStatus == DeliveryStatus.PENDING) {
            return;
        }
        // The listener is unregistered before reporting, so a later change for the same ts reaches
        // neither callback.
        deliveryStatusMonitor.unregisterListener(ts);
        externalCompletion.onCompleted(newDeliveryStatus);
        internalCompletion.onCompleted(newDeliveryStatus);
    }
}
