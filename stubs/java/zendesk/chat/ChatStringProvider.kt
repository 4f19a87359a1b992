// Stand-in for the Zendesk Chat SDK (not served here): the texts that the in-tree chat engine shows, implemented by DefaultChatStringProvider.
package zendesk.chat

interface ChatStringProvider {
    fun offlineMessage(): String
    fun transcriptConfirmation(chatEmail: String): String
    fun requestTranscript(): String
    fun requestTranscriptText(): String
    fun requestTranscriptEmailText(): String
    fun transferString(): String
    fun expectCommentComposerHint(): String
    fun handoverWelcomeMessage(): String
    fun offlineFormWelcomeMessage(): String
    fun preChatResponseAcceptedMessage(): String
    fun offlineFormMessagePrompt(): String
    fun skip(): String
    fun offLineFormIntroduction(): String
    fun offlineFormCompletionAcknowledgement(): String
    fun preChatFormWelcomeMessage(): String
    fun preChatFormIntroduction(): String
    fun nameFieldPrompt(): String
    fun nameFieldHint(): String
    fun emailFieldPrompt(): String
    fun emailFieldHint(): String
    fun departmentFieldPrompt(): String
    fun phoneFieldPrompt(): String
    fun phoneFieldHint(): String
    fun invalidEmailMessage(): String
}
