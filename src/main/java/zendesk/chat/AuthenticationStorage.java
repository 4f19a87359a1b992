/*
 * Contract for keeping one AuthenticationWrapper: save replaces it, load returns it and clear
 * removes it.
 */
package zendesk.chat;

public interface AuthenticationStorage {

	void saveAuthenticationWrapper(AuthenticationWrapper authenticationWrapper);

	AuthenticationWrapper loadAuthenticationWrapper();

	void clearAuthenticationWrapper();

	/**
	 * Holds the wrapper only in a field. load returns null before the first save and after clear,
	 * and nothing outlives this instance.
	 */
	class InMemory implements AuthenticationStorage {

		private AuthenticationWrapper authenticationWrapper = null;

		public InMemory() {
		}

		@Override
		public void saveAuthenticationWrapper(AuthenticationWrapper authenticationWrapper) {
			this.authenticationWrapper = authenticationWrapper;
		}

		@Override
		public AuthenticationWrapper loadAuthenticationWrapper() {
			return authenticationWrapper;
		}

		@Override
		public void clearAuthenticationWrapper() {
			authenticationWrapper = null;
		}

	}
}
