package zendesk.chat;

import android.text.InputType;

import java.util.ArrayList;
import java.util.List;

import zendesk.messaging.AgentDetails;

/**
 * A Form representing the Chat SDK's pre-chat and offline forms.
 * <p>
 * The {@link ChatForm#extractVisitorInfo(VisitorInfo)} and {@link ChatForm#extractDepartmentName()}
 * methods can be used to extract the values of submitted {@link FormField}s.
 * <p>
 * The {@link ChatForm#getMessageAcknowledgementMessage()} and {@link ChatForm#getCompletionAcknowledgementMessage()}
 * methods correspond to the text messages returned by Chat during and on form completion.
 */
class ChatForm extends Form {

    /**
     * The ID of the name {@link FormField}.
     */
    static final String NAME_FIELD_ID = "name_field";
    /**
     * These IDs connect the fields built below with extractVisitorInfo and getValueOfField.
     * Renaming one in only one place makes that field's value silently come back as null or be
     * dropped. NAME_FIELD_ID is package-visible because ChatFormDriver compares against it.
     */
    static private final String EMAIL_FIELD_ID = "email_field";
    static private final String MESSAGE_FIELD_ID = "message_field";
    static private final String DEPT_FIELD_ID = "dept_field";
    static private final String PHONE_FIELD_ID = "phone_field";


    /**
     * Set once at construction. Pre-chat forms use the introduction and handover welcome strings,
     * and offline forms use the offline introduction and completion strings.
     */
    private final String messageAcknowledgementMessage;
    private final String completionAcknowledgementMessage;

    private ChatForm(List<FormField> fields, String skipText, String messageAcknowledgementMessage, String completionAcknowledgementMessage) {
        super(fields, skipText);
        this.messageAcknowledgementMessage = messageAcknowledgementMessage;
        this.completionAcknowledgementMessage = completionAcknowledgementMessage;
    }

    /**
     * Extracts a {@link VisitorInfo} from the state of the Form's name, email and phone {@link FormField}s.
     *
     * @param originalVisitorInfo A {@link VisitorInfo} instance used as the base for the result.
     * @return A {@link VisitorInfo} with the values of the Form's name, email and phone fields applied.
     */
    VisitorInfo extractVisitorInfo(VisitorInfo originalVisitorInfo) {
        // Starts from the given info, so name, email or phone values not asked for on this form
        // keep their original values.
        VisitorInfo.Builder visitorInfoBuilder = VisitorInfo.builder(originalVisitorInfo);
        for (FormField field : getFields()) {
            // A switch on a null String throws NullPointerException, so fields without an ID must
            // be skipped first.
            if (field.getId() == null) {
                continue;
            }

            // The message and department fields fall through untouched; their values are read
            // through getValueOfField instead.
            switch (field.getId()) {
                case NAME_FIELD_ID:
                    visitorInfoBuilder.withName(field.getValue());
                    break;
                case EMAIL_FIELD_ID:
                    visitorInfoBuilder.withEmail(field.getValue());
                    break;
                case PHONE_FIELD_ID:
                    visitorInfoBuilder.withPhoneNumber(field.getValue());
                    break;
            }
        }
        return visitorInfoBuilder.build();
    }

    /**
     * @return A message from Chat acknowledging the user's submission of form data.
     */
    String getMessageAcknowledgementMessage() {
        return messageAcknowledgementMessage;
    }

    /**
     * @return A message from Chat acknowledging the user's final submission of form data.
     */
    String getCompletionAcknowledgementMessage() {
        return completionAcknowledgementMessage;
    }

    /**
     * @return The name of the selected {@link Department}.
     */
    String extractDepartmentName() {
        return getValueOfField(DEPT_FIELD_ID);
    }

    /**
     * Extracts the {@link TextField} for the visitor's message.
     *
     * @return The visitor's message.
     */
    String extractMessage() {
        return getValueOfField(MESSAGE_FIELD_ID);
    }

    /**
     * Returns the first field with a matching ID, or null when the form has no such field, e.g. no
     * department field was included. Calling equals on the argument lets fields with a null ID be
     * compared.
     */
    private String getValueOfField(String id) {
        for (FormField field : getFields()) {
            if (id.equals(field.getId())) {
                return field.getValue();
            }
        }
        return null;
    }

    /**
     * Creates a Pre-Chat Form from the given {@link ChatConfiguration}, {@link ChatStringProvider},
     * {@link AgentDetails} and List of {@link Department}s. The {@link ChatForm#extractMessage()} method
     * will return a value only if {@code includeMessageField} is {@code true}.
     *
     * @param chatConfiguration                  The current configuration for the Chat Sdk.
     * @param chatStringProvider                 A {@link ChatStringProvider} providing the user facing strings for the {@link Form} and {@link FormField}s.
     * @param botAgentDetails                    The {@link AgentDetails} on 'agent' that the user is communicating with.
     * @param emailInputValidator                A {@link EmailInputValidator} used to validate email input.
     * @param departments                        A List of {@link Department}s the user can chat with.
     * @param includeMessageField                True if a message {@link FormField} is included in the {@link ChatForm}.
     * @param includeNameField                   True if a name {@link FormField} is included in the {@link ChatForm}.
     * @param includeEmailField                  True if an email {@link FormField} is included in the {@link ChatForm}.
     * @param includePhoneField                  True if a phone {@link FormField} is included in the {@link ChatForm}.
     * @param includeDepartmentField             True if a department {@link FormField} is included in the {@link ChatForm}.
     * @return A {@link ChatForm} corresponding to the provided values.
     */
    static ChatForm createPreChatForm(ChatConfiguration chatConfiguration,
                                      ChatStringProvider chatStringProvider,
                                      AgentDetails botAgentDetails,
                                      EmailInputValidator emailInputValidator,
                                      List<Department> departments,
                                      boolean includeMessageField,
                                      boolean includeNameField,
                                      boolean includeEmailField,
                                      boolean includePhoneField,
                                      boolean includeDepartmentField) {
        // Capacity 5 matches the most fields a pre-chat form can hold.
        List<FormField> fields = new ArrayList<>(5);
        // The order of these adds is the order the questions are asked: message, name, email,
        // phone, then department.
        if (includeMessageField) {
            fields.add(createMessageFormField(chatStringProvider.preChatFormWelcomeMessage(), botAgentDetails));
        }
        if (includeNameField) {
            fields.add(createNameFormField(chatConfiguration.getNameFieldStatus(), chatStringProvider, botAgentDetails));
        }
        if (includeEmailField) {
            fields.add(createEmailFormField(chatConfiguration.getEmailFieldStatus(), chatStringProvider, botAgentDetails, emailInputValidator));
        }
        if (includePhoneField) {
            fields.add(createPhoneFormField(chatConfiguration.getPhoneFieldStatus(), chatStringProvider, botAgentDetails));
        }
        if (includeDepartmentField) {
            fields.add(createDepartmentField(chatConfiguration.getDepartmentFieldStatus(), chatStringProvider, botAgentDetails, departments));
        }
        // The skip text comes from the same string provider for both form kinds.
        return new ChatForm(fields, chatStringProvider.skip(), chatStringProvider.preChatFormIntroduction(), chatStringProvider.handoverWelcomeMessage());
    }

    static ChatForm createOfflineForm(ChatStringProvider chatStringProvider,
                                      AgentDetails botAgentDetails,
                                      EmailInputValidator emailInputValidator,
                                      boolean includeMessageField,
                                      boolean includeContactFields) {

        // Capacity 3: at most the message, name and email fields.
        List<FormField> fields = new ArrayList<>(3);

        if (includeMessageField) {
            fields.add(createMessageFormField(chatStringProvider.offlineFormMessagePrompt(), botAgentDetails));
        }
        if (includeContactFields) {
            // The offline form ignores the configured field statuses. Name is always optional, and
            // email is always required whenever contact fields are included.
            fields.add(createNameFormField(FormField.Status.OPTIONAL, chatStringProvider, botAgentDetails));
            fields.add(createEmailFormField(FormField.Status.REQUIRED, chatStringProvider, botAgentDetails, emailInputValidator));
        }
        return new ChatForm(fields, chatStringProvider.skip(), chatStringProvider.offLineFormIntroduction(), chatStringProvider.offlineFormCompletionAcknowledgement());
    }

    private static DepartmentField createDepartmentField(FormField.Status requirement, ChatStringProvider chatStringProvider, AgentDetails botAgentDetails, List<Department> departments) {
        return new DepartmentField(
                requirement,
                DEPT_FIELD_ID,
                chatStringProvider.departmentFieldPrompt(),
                botAgentDetails,
                departments
        );
    }

    private static TextField createPhoneFormField(FormField.Status requirement, ChatStringProvider chatStringProvider, AgentDetails botAgentDetails) {
        return new TextField(
                requirement,
                PHONE_FIELD_ID,
                chatStringProvider.phoneFieldPrompt(),
                chatStringProvider.phoneFieldHint(),
                InputType.TYPE_CLASS_PHONE,
                botAgentDetails
        );
    }

    private static TextField createEmailFormField(FormField.Status requirement, ChatStringProvider chatStringProvider, AgentDetails botAgentDetails, EmailInputValidator emailInputValidator) {
        return new TextField(
                requirement,
                EMAIL_FIELD_ID,
                chatStringProvider.emailFieldPrompt(),
                chatStringProvider.emailFieldHint(),
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                botAgentDetails,
                emailInputValidator
        );
    }

    private static TextField createNameFormField(FormField.Status requirement, ChatStringProvider chatStringProvider, AgentDetails botAgentDetails) {
        return new TextField(
                requirement,
                NAME_FIELD_ID,
                chatStringProvider.nameFieldPrompt(),
                chatStringProvider.nameFieldHint(),
                InputType.TYPE_TEXT_VARIATION_PERSON_NAME,
                botAgentDetails
        );
    }

    /**
     * The message field is always required and has an empty hint.
     */
    private static TextField createMessageFormField(
            String fieldPromptText,
            AgentDetails botAgentDetails) {
        String fieldHintText = "";
        // The input type combines a class with a flag by bitwise OR, giving plain text that allows
        // multiple lines.
        return new TextField(
                FormField.Status.REQUIRED,
                MESSAGE_FIELD_ID,
                fieldPromptText,
                fieldHintText,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                botAgentDetails
        );
    }
}
