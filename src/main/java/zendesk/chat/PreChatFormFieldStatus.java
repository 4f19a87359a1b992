package zendesk.chat;

/**
 * Describes the status a given pre chat form field can have. A field could be:
 * <ul>
 *     <li>Optional</li>
 *     <li>Required</li>
 *     <li>Hidden</li>
 * </ul>
 */
public enum PreChatFormFieldStatus {
    /**
     * The order here fixes ordinal() and the order of values(), so keep it stable when adding a
     * status.
     */
    REQUIRED,
    OPTIONAL,
    HIDDEN,
}
