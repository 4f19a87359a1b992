/*
 * Supplies the chat UI's user-facing texts by looking up string resources through the Android
 * Context given at construction. Each method returns one resource, which the platform resolves for
 * the context's current configuration. transcriptConfirmation is the only method that takes an
 * argument, and it formats that argument into its resource.
 */
package zendesk.chat;

import android.content.Context;

/**
 * The scope annotation lets a Dagger component of that scope reuse one instance. The generated
 * factory itself builds a new instance on every get.
 */
@ChatSdkScope
class DefaultChatStringProvider implements ChatStringProvider {
    /**
     * Held for the provider's whole lifetime. Every lookup goes through it at call time, so a
     * change of locale in the context shows up in later calls.
     */
    private Context context;

    DefaultChatStringProvider(Context context) {
        this.context = context;
    }


    @Override
    public String offlineMessage() {
        return context.getString(R.string.zch_offline_message);
    }

    @Override
    public String transcriptConfirmation(String chatEmail) {
        // The email is a format argument of the resource through Context.getString(int,
        // Object...). A null email is formatted as the text "null".
        return context.getString(R.string.zch_chat_transcript_request_confirmation,
                chatEmail);
    }

    @Override
    public String requestTranscript() {
        return context.getString(R.string.zch_request_transcript);
    }

    @Override
    public String requestTranscriptText() {
        return context.getString(R.string.zch_chat_transcript_prompt);
    }

    @Override
    public String requestTranscriptEmailText() {
        return context.getString(R.string.zch_chat_transcript_email_prompt);
    }

    @Override
    public String transferString() {
        return context.getString(R.string.zch_chat_handover_message_selection);
    }

    @Override
    public String expectCommentComposerHint() {
        return context.getString(R.string.zch_chat_comment_composer_hint);
    }

    @Override
    public String handoverWelcomeMessage() {
        return context.getString(R.string.zch_chat_welcome_message_handover);
    }

    @Override
    public String offlineFormWelcomeMessage() {
        return context.getString(R.string.zch_offline_form_welcome_message);
    }

    @Override
    public String preChatResponseAcceptedMessage() {
        return context.getString(R.string.zch_pre_chat_response_accepted_message);
    }

    @Override
    public String offlineFormMessagePrompt() {
        return context.getString(R.string.zch_offline_form_message_field_prompt);
    }

    @Override
    public String skip() {
        return context.getString(R.string.zch_pre_chat_skip_button);
    }

    @Override
    public String offLineFormIntroduction() {
        return context.getString(R.string.zch_offline_form_introduction_message);
    }

    @Override
    public String offlineFormCompletionAcknowledgement() {
        return context.getString(R.string.zch_offline_form_completion_acknowledgement);
    }

    @Override
    public String preChatFormWelcomeMessage() {
        return context.getString(R.string.zch_pre_chat_welcome_message);
    }

    @Override
    public String preChatFormIntroduction() {
        return context.getString(R.string.zch_pre_chat_introduction_message);
    }

    @Override
    public String nameFieldPrompt() {
        return context.getString(R.string.zch_pre_chat_name_field_message);
    }

    @Override
    public String nameFieldHint() {
        return context.getString(R.string.zch_pre_chat_name_field_hint);
    }

    @Override
    public String emailFieldPrompt() {
        return context.getString(R.string.zch_pre_chat_email_field_message);
    }

    @Override
    public String emailFieldHint() {
        return context.getString(R.string.zch_pre_chat_email_field_hint);
    }

    @Override
    public String departmentFieldPrompt() {
        return context.getString(R.string.zch_pre_chat_department_field_message);
    }

    @Override
    public String phoneFieldPrompt() {
        return context.getString(R.string.zch_pre_chat_phone_field_message);
    }

    @Override
    public String phoneFieldHint() {
        return context.getString(R.string.zch_pre_chat_phone_field_hint);
    }

    @Override
    public String invalidEmailMessage() {
        return context.getString(R.string.zch_pre_chat_email_field_invalid_message);
    }
}
