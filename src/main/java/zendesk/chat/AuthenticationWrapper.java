/*
 * Pairs an AuthenticationResponse with the time it was fetched, so callers can relate the
 * response's expiry to when it arrived.
 */
package zendesk.chat;

class AuthenticationWrapper {

	/**
	 * The unit is whatever the caller passes in; this class does not interpret it.
	 */
	private final long timeFetched;
	private final AuthenticationResponse authenticationResponse;

	public AuthenticationWrapper(long timeFetched, AuthenticationResponse authenticationResponse) {
		this.timeFetched = timeFetched;
		this.authenticationResponse = authenticationResponse;
	}

	long getTimeFetched() {
		return timeFetched;
	}

	AuthenticationResponse getAuthenticationResponse() {
		return authenticationResponse;
	}

}
