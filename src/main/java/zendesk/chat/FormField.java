package zendesk.chat;

import java.util.List;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;

/**
 * FormField is an abstract class that denotes a UI field that has a value that can be completed. The identifier
 * is used to link the value to a field.
 */
abstract class FormField {
    static final String SKIP_OPTION_ID = "skip_field";

    private Status status;
    private String value;
    private String id;

    FormField(final Status status, final String id) {
        this.status = status;
        this.id = id;
    }

    /**
     * Any non-null value counts as complete, including an empty string.
     */
    boolean isComplete() {
        return value != null;
    }

    /**
     * Passing null makes the field incomplete again.
     */
    void setValue(String value) {
        this.value = value;
    }

    String getValue() {
        return value;
    }

    /**
     * Form only treats HIDDEN specially. REQUIRED, OPTIONAL and UNKNOWN fields are all offered in
     * turn and can all be skipped.
     */
    Status getStatus() {
        return status;
    }

    String getId() {
        return id;
    }

    /**
     * Returns the {@link MessagingItem} required for the Messaging UI to display this form field correctly.
     *
     * @param skipText The text to use for a Skip button.
     * @return The {@link MessagingItem} required to display this field in the Messaging UI.
     */
    abstract List<MessagingItem> getMessagingItems(String skipText);

    /**
     * May return null, in which case Form resets the input hint to its default.
     */
    abstract Update.State.UpdateInputFieldState getInputFieldState();

    /**
     * Each form field can have a status.
     */
    enum Status {
        /**
         * A REQUIRED field must have a value or the form cannot be submitted.
         */
        REQUIRED,
        /**
         * An OPTIONAL field doesn't need to have a value before the form can be submitted.
         */
        OPTIONAL,
        /**
         * A HIDDEN field is never displayed or included when the form is submitted.
         */
        HIDDEN,
        /**
         * Catch all for any state not currently handled.
         */
        UNKNOWN
    }
}
