/*
 * Scope marker for the chat providers graph, kept in class files but not visible through runtime
 * reflection.
 */
package zendesk.chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
@interface ChatProvidersScope {
}
