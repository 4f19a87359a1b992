/*
 * Builds the two login payload kinds from fields captured once at construction. The payloads
 * differ only in whether a machine ID or a JWT identifies the visitor.
 */
package zendesk.chat;

class LoginDetailsFactory {

	private final String accountKey;
	private final String appId;
	private final String userAgent;
	private final String sourceVersion;
	private final String ref;
	private final String url;
	private final String title;

	LoginDetailsFactory(String accountKey, String appId, String userAgent, String sourceVersion, String ref, String url, String title) {
		this.accountKey = accountKey;
		this.appId = appId;
		this.userAgent = userAgent;
		this.sourceVersion = sourceVersion;
		this.ref = ref;
		this.url = url;
		this.title = title;
	}

	LoginDetails buildAnonymousLoginDetails(String machineId) {
		// The payload takes title before url, the reverse of this class's constructor order, so
		// check both orders when changing either.
		return new PayloadAnonymousVisitorLogin(accountKey, appId, machineId, userAgent, sourceVersion, ref, title, url);
	}

	LoginDetails buildAuthenticatedLoginDetails(String jwt) {
		// Uses the same fields and order as the anonymous payload, with the JWT in place of the
		// machine ID.
		return new PayloadAuthenticatedVisitorLogin(accountKey, appId, jwt, userAgent, sourceVersion, ref, title, url);
	}
}
