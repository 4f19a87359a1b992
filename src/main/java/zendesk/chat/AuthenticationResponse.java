/*
 * Immutable result of an authentication request: ID token, state, expiry, success flag and error
 * text, all readable only within the package. Its fields are assigned only through the
 * constructor.
 */
package zendesk.chat;

class AuthenticationResponse {

	private final String idToken;
	private final String state;
	private final long expiresIn;
	/**
	 * Carried alongside error, so a caller checks this flag before trusting idToken.
	 */
	private final boolean success;
	private final String error;

	AuthenticationResponse(String idToken, String state, long expiresIn, boolean success, String error) {
		this.idToken = idToken;
		this.state = state;
		this.expiresIn = expiresIn;
		this.success = success;
		this.error = error;
	}

	String getIdToken() {
		return idToken;
	}

	String getState() {
		return state;
	}

	long getExpiresIn() {
		return expiresIn;
	}

	boolean isSuccess() {
		return success;
	}

	String getError() {
		return error;
	}

}
