/*
 * Base for form fields that ask the visitor to choose from a fixed list. getMessagingItems returns
 * the agent's prompt as a text item followed by one options item, and each subclass decides in
 * optionFromObject how a value becomes a MessagingItem.Option. The options list is copied both
 * when the field is built and when getOptions returns it.
 */
package zendesk.chat;

import com.zendesk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import zendesk.messaging.AgentDetails;
import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;

abstract class OptionSelectField<T> extends FormField {
    private String messagePrompt;
    private List<T> options;
    private AgentDetails agentDetails;

    OptionSelectField(Status status, String id, String messagePrompt, AgentDetails agentDetails, List<T> options) {
        super(status, id);
        this.options = CollectionUtils.copyOf(options);
        this.messagePrompt = messagePrompt;
        this.agentDetails = agentDetails;
    }

    @Override
    List<MessagingItem> getMessagingItems(String skipLabel) {
        List<MessagingItem> result = new ArrayList<>();
        // Each generated item gets the current time and a fresh random UUID as its id.
        result.add(new MessagingItem.TextResponse(new Date(), UUID.randomUUID().toString(), agentDetails, messagePrompt));
        // Sized for the options alone; the optional skip entry may grow the list by one.
        List<MessagingItem.Option> convertedOptions = new ArrayList<>(options.size());
        // Optional fields get a "skip_field" option placed ahead of the real options and labelled
        // with the caller's skipLabel. Required fields offer no skip.
        if (getStatus() == Status.OPTIONAL) {
            convertedOptions.add(new MessagingItem.Option("skip_field", skipLabel));
        }
        for (T option : options) {
            convertedOptions.add(optionFromObject(option));
        }
        result.add(new MessagingItem.OptionsResponse(new Date(), UUID.randomUUID().toString(), convertedOptions));
        return result;
    }

    /**
     * @return A copy of the options.
     */
    List<T> getOptions() {
        return CollectionUtils.copyOf(options);
    }

    abstract MessagingItem.Option optionFromObject(T object);

    @Override
    Update.State.UpdateInputFieldState getInputFieldState() {
        return new Update.State.UpdateInputFieldState("", Boolean.FALSE, null, null);
    }
}
