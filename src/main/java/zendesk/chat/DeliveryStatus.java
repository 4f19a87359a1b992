package zendesk.chat;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ErrorResponseAdapter;

import java.net.HttpURLConnection;

/**
 * Each status carries an HTTP-style code. Codes above 200 count as failure, and 598, 600 and 601
 * mark outcomes without a standard HTTP meaning.
 */
public enum DeliveryStatus {

    /**
     * The message has not yet been sent
     */
    PENDING(100),

    /**
     * The message was successfully delivered to Zendesk
     */
    DELIVERED(HttpURLConnection.HTTP_OK),

    /**
     * Sending files is disabled
     */
    FAILED_FILE_SENDING_DISABLED(HttpURLConnection.HTTP_FORBIDDEN),

    /**
     * The attempted file was too large
     */
    FAILED_FILE_SIZE_TOO_LARGE(HttpURLConnection.HTTP_ENTITY_TOO_LARGE),

    /**
     * The attempted file's file type is not supported
     */
    FAILED_UNSUPPORTED_FILE_TYPE(HttpURLConnection.HTTP_UNSUPPORTED_TYPE),

    /**
     * The message could not be sent due to a server error
     */
    FAILED_INTERNAL_SERVER_ERROR(HttpURLConnection.HTTP_INTERNAL_ERROR),

    /**
     * The message failed after a timeout while waiting for a server response
     */
    FAILED_RESPONSE_TIMEOUT(598),

    /**
     * The message could not be sent due to an unknown reason
     */
    FAILED_UNKNOWN_REASON(600),

    /**
     * The sending was cancelled
     */
    CANCELLED(601);

    public static boolean hasFailed(DeliveryStatus deliveryStatus) {
        // PENDING (100) and DELIVERED (200) are the only non-failures. CANCELLED (601) counts as
        // failed.
        return deliveryStatus.statusCode > HttpURLConnection.HTTP_OK;
    }

    static DeliveryStatus fromHttpStatusCode(int httpStatusCode) {
        // A code with no matching status becomes FAILED_UNKNOWN_REASON. For example, 404 maps to
        // FAILED_UNKNOWN_REASON.
        for (DeliveryStatus status : DeliveryStatus.values()) {
            if (status.statusCode == httpStatusCode) {
                return status;
            }
        }

        return FAILED_UNKNOWN_REASON;
    }

    static ErrorResponse toErrorResponse(final DeliveryStatus deliveryStatus) {
        // Only the status is supplied. All other ErrorResponse values are the adapter's defaults.
        return new ErrorResponseAdapter() {
            @Override
            public int getStatus() {
                return deliveryStatus.statusCode;
            }
        };
    }

    private final int statusCode;

    DeliveryStatus(int statusCode) {
        this.statusCode = statusCode;
    }
}
