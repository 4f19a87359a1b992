/*
 * Gson model of the server's acknowledgement for a sent message. Wrapper unwraps the object stored
 * under "raw", the fields read underscore-prefixed keys, and Status maps "ok" and "fail" to enum
 * values.
 */
package zendesk.chat;

import com.google.gson.annotations.SerializedName;

class MessageAck {

    static class Wrapper {
        @SerializedName("raw")
        private MessageAck messageAck;

        public MessageAck getMessageAck() {
            return messageAck;
        }
    }

    enum Status {
        @SerializedName("ok")
        OK,
        @SerializedName("fail")
        FAILURE,
    }

    @SerializedName("__messageID")
    private final String id;

    /**
     * A status string other than "ok" or "fail" deserializes to null with Gson, so callers must
     * handle a null status.
     */
    @SerializedName("__status")
    private final Status status;

    /**
     * Kept as Integer so that a missing code stays null instead of 0.
     */
    @SerializedName("__statusCode")
    private final Integer statusCode;

    /**
     * Has no SerializedName annotation, so it is read from the JSON key "error".
     */
    private final String error;

    MessageAck(String id, Status status, Integer statusCode, String error) {
        this.id = id;
        this.status = status;
        this.statusCode = statusCode;
        this.error = error;
    }

    public String getId() {
        return id;
    }

    public Status getStatus() {
        return status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getError() {
        return error;
    }


}
