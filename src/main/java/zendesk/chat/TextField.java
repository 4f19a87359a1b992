/*
 * Models one text question of a form. It produces the messaging items that ask the question, the
 * input field state shown while the field is unanswered, and a completion check that adds optional
 * validation on top of the FormField base. The same validator decides whether the prompt repeats
 * the question or shows the validation failure message.
 */
package zendesk.chat;

import android.text.InputType;

import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import zendesk.messaging.AgentDetails;
import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;

class TextField extends FormField {

    private String messageText;

    private String hintText;

    private int inputType;

    private AgentDetails agentDetails;

    private InputValidator inputValidator;

    TextField(Status status, String fieldValue, String messageText, String hintText, Integer inputType, AgentDetails agentDetails) {
        this(status, fieldValue, messageText, hintText, inputType, agentDetails, null);
    }

    TextField(Status status, String fieldValue, String messageText, String hintText, Integer inputType, AgentDetails agentDetails, InputValidator inputValidator) {
        super(status, fieldValue);
        this.messageText = messageText;
        this.hintText = hintText;
        // With no input type given, it falls back to plain text with the multi-line flag, combined
        // by bitwise OR.
        this.inputType = inputType == null ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE : inputType;
        this.agentDetails = agentDetails;
        this.inputValidator = inputValidator;
    }

    @Override
    List<MessagingItem> getMessagingItems(String label) {
        List<MessagingItem> messagingItems = new ArrayList<>();

        String message;
        // The failure message replaces the question only when a non-empty value fails validation.
        // An empty value, or no validator, shows messageText. For example, a value of abc that the
        // validator rejects gives getValidationFailedMessage().
        if (StringUtils.hasLength(getValue()) && inputValidator != null && !inputValidator.validate(getValue())) {
            message = inputValidator.getValidationFailedMessage();
        } else {
            message = messageText;
        }
        messagingItems.add(
                new MessagingItem.TextResponse(
                        new Date(),
                        UUID.randomUUID().toString(),
                        agentDetails,
                        message
                ));

        // Optional fields get a "skip" option
        if (getStatus() == Status.OPTIONAL) {
            List<MessagingItem.Option> options = new ArrayList<>();
            // The option's id is skip_field, and the caller's label is its shown text.
            options.add(new MessagingItem.Option("skip_field", label));

            messagingItems.add(
                    new MessagingItem.OptionsResponse(
                            new Date(),
                            "skip_field",
                            options
                    ));
        }
        return messagingItems;
    }

    @Override
    Update.State.UpdateInputFieldState getInputFieldState() {
        // A complete field yields no input field state. An incomplete one passes on the hint, a
        // true flag and the stored input type.
        if (isComplete()) {
            return null;
        }
        return new Update.State.UpdateInputFieldState(
                hintText,
                true,
                null,
                inputType
        );

    }

    /**
     * @return whether the field is complete and its input passes validation
     */
    @Override
    boolean isComplete() {
        // Both checks must hold. Without a validator, only the base completeness check counts.
        return super.isComplete() && hasValidInput();
    }

    private boolean hasValidInput() {
        return inputValidator == null || inputValidator.validate(getValue());
    }

    interface InputValidator {
        /**
         * Validation failed string
         *
         * @return string
         */
        String getValidationFailedMessage();

        /**
         * Validate input
         *
         * @param input The input to be validate
         * @return true if successful
         */
        boolean validate(String input);
    }
}
