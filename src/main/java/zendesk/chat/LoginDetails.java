/*
 * Marker type for login payloads passed to callbacks; it declares no methods.
 */
package zendesk.chat;

interface LoginDetails {}
