// Stand-in for the Zendesk Chat SDK (not served here): checks the e-mail address typed into the chat's forms, with its Dagger factory.
// File-private, so that they may name the package-private TextField.InputValidator; Java in this package sees them as package-private.
package zendesk.chat

import dagger.internal.Factory
import javax.inject.Provider

private class EmailInputValidator(private val chatStringProvider: ChatStringProvider) : TextField.InputValidator {
    override fun getValidationFailedMessage(): String = chatStringProvider.invalidEmailMessage()

    override fun validate(input: String?): Boolean =
        input != null && Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(input.trim())
}

private class EmailInputValidator_Factory(private val chatStringProvider: Provider<ChatStringProvider>) : Factory<EmailInputValidator> {
    override fun get(): EmailInputValidator = EmailInputValidator(chatStringProvider.get())

    companion object {
        @JvmStatic
        fun create(chatStringProvider: Provider<ChatStringProvider>): EmailInputValidator_Factory = EmailInputValidator_Factory(chatStringProvider)
    }
}
