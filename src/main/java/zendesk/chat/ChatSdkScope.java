package zendesk.chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Scope for the Chat SDK.
 */
@Retention(RetentionPolicy.CLASS)
@interface ChatSdkScope {
}
