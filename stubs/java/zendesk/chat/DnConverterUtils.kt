// Stand-in for the Zendesk Chat SDK's data-node converters (not served here): the chat settings from the server's settings branch.
package zendesk.chat

import com.zendesk.util.StringUtils

object DnConverterUtils {
    /** Without settings from the server, file sending is off. */
    @JvmStatic
    fun chatSettings(settings: DnModels.Settings?): ChatSettings {
        val fileSending = settings?.fileSending
        return ChatSettings(
            fileSending?.enabled == true,
            StringUtils.fromCsv(fileSending?.allowedExtensions).map { it.trim() }.toSet(),
            fileSending?.maxSize ?: 0L
        )
    }
}
