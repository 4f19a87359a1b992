// Stand-in for the Zendesk messaging SDK (not served here): only what zendesk/chat calls.
package zendesk.messaging

import java.io.File

/**
 * Something the user did in the conversation UI, told apart by its type string. Types without data
 * (e.g. "typing_started", "typing_stopped", "reconnect_button_clicked") use this class directly.
 */
open class Event(val type: String) {

    class ResponseOptionClicked(val clickedOption: MessagingItem.Option) : Event("response_option_clicked")

    class MenuItemClicked(val menuItemId: Int) : Event("menu_item_clicked")

    class ActionOptionClicked(val action: MessagingItem.Action) : Event("action_option_clicked")

    class MessageSubmitted(val textInput: String) : Event("message_submitted")

    class MessageResent(val query: MessagingItem.Query) : Event("message_resent")

    class MessageDeleted(val message: MessagingItem) : Event("message_deleted")

    class FileSelected(val attachments: List<File>) : Event("file_selected")

    class RetrySendAttachmentClick(val failedFileQuery: MessagingItem.FileQuery) : Event("retry_send_attachment_clicked")

    /** A dialog answered: which dialog (and the one before it), yes or no, and any text typed. */
    class DialogItemClicked(
        val config: DialogContent.Config?,
        val previousConfig: DialogContent.Config?,
        val isPositive: Boolean,
        val payload: String?,
    ) : Event("dialog_item_clicked")
}
