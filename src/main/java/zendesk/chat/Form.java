/*
 * Walks a list of form fields one at a time with a cursor, handing out the messaging items and
 * input hint for the next field that still needs an answer. A field is pending when it is not
 * hidden, has no value and has not been skipped. getNextField moves the cursor forward to the
 * first pending field, update writes the user's input into the field at the cursor, and
 * skipCurrentField records that field as skipped and steps past it.
 */
package zendesk.chat;

import com.zendesk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;

/**
 * A Form, which contains {@link FormField}s and returns {@link MessagingItem}s for the UI.
 */
class Form {

    private final List<FormField> fields;
    private final String skipLabelText;
    private final List<FormField> skippedFields;
    private int currentFieldIndex = 0;

    Form(final List<FormField> fields, String skipLabelText) {
        this.fields = CollectionUtils.copyOf(fields);
        this.skippedFields = new ArrayList<>(this.fields.size());
        this.skipLabelText = skipLabelText;
    }

    List<FormField> getFields() {
        return CollectionUtils.copyOf(fields);
    }

    /**
     * An empty form, or one whose fields are all hidden, complete or skipped, counts as complete.
     */
    boolean isComplete() {
        for (FormField field : fields) {
            if (field.getStatus() != FormField.Status.HIDDEN && !field.isComplete() && !skippedFields.contains(field)) {
                return false;
            }
        }
        return true;
    }

    List<MessagingItem> getNextMessagingItems() {
        FormField field = getNextField();
        if (field == null) {
            return Collections.emptyList();
        }

        return field.getMessagingItems(skipLabelText);
    }

    /**
     * getNextField is called up to three times here; once it rests on a pending field it returns
     * that same field without moving the cursor, so the calls agree. The default hint is used when
     * no field remains or the field has no state.
     */
    Update.State.UpdateInputFieldState getNextInputFieldState() {
        if (getNextField() != null && getNextField().getInputFieldState() != null) {
            return getNextField().getInputFieldState();
        }
        return Update.State.UpdateInputFieldState.resetHintToDefault();
    }

    /**
     * A field that already has a value is left unchanged, and a null input leaves the field
     * incomplete.
     */
    void update(final String input) {
        FormField currentField = getCurrentField();
        if (currentField != null && !currentField.isComplete()) {
            currentField.setValue(input);
        }
    }

    /**
     * Example trace with fields [A hidden, B required, C optional] and index 0: A is hidden, so
     * the scan advances to B at index 1. After update sets B, the next call moves to C at index 2.
     * After skipCurrentField the index is 3, there is no current field, and null is returned.
     */
    FormField getNextField() {

        // check if the current field is valid
        FormField currentField = getCurrentField();
        if (currentField != null && !skippedFields.contains(currentField) && !currentField.isComplete() && currentField.getStatus() != FormField.Status.HIDDEN) {
            return currentField;
        }

        // scan the next fields and return when one arrives.
        while (hasNext()) {
            FormField field = next();
            if (!skippedFields.contains(field) && !field.isComplete() && field.getStatus() != FormField.Status.HIDDEN) {
                return field;
            }
        }

        // no next field, return null
        return null;
    }

    /**
     * Skips over the current field, marking it as skipped.
     */
    void skipCurrentField() {
        // Needs a current field: once the index has passed the last field, fields.get throws.
        skippedFields.add(fields.get(currentFieldIndex));
        currentFieldIndex++;
    }

    FormField getCurrentField() {
        if (fields.size() > currentFieldIndex) {
            return fields.get(currentFieldIndex);
        }
        return null;
    }

    private boolean hasNext() {
        // The cursor never advances past the last index through this check, so when nothing is
        // pending it rests on the last field.
        return fields != null && currentFieldIndex < fields.size() - 1;
    }

    private FormField next() {
        currentFieldIndex++;
        return getCurrentField();
    }
}
