/*
 * Builds the mediator socket URL from the base URL, an id and the current clock time in
 * milliseconds. For example, base B, id Z and clock 1700 give B/ws/Z/c/1700.
 */
package zendesk.chat;

final class MediatorEndpoint {

	private static final String MEDIATOR_URL_FORMAT = "%s/ws/%s/c/%d";

	private final String baseUrl;
	private final Clock clock;

	MediatorEndpoint(final String baseUrl, final Clock clock) {
		this.baseUrl = baseUrl;
		this.clock = clock;
	}

	String generateUrl(final String zopimId) {
		return String.format(MEDIATOR_URL_FORMAT, baseUrl, zopimId, clock.nowMillis());
	}

}
