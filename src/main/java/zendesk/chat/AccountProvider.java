package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

/**
 * Gives the account three ways: the loaded value now, a one-off asynchronous fetch, or updates
 * tied to an observation scope.
 */
public interface AccountProvider {

	/**
	 * Synchronous access to the currently loaded {@link Account}
	 *
	 * @return Currently loaded {@link Account}
	 */
	Account getAccount();

	/**
	 * Asynchronous fetch of the Account
	 */
	void getAccount(ZendeskCallback<Account> callback);

	/**
	 * Observe the latest {@link Account}
	 *
	 * @param observationScope - the {@link ObservationScope} the {@link Observer} is attached to
	 * @param observer         - The {@link Observer} that will be updated
	 */
	void observeAccount(ObservationScope observationScope, Observer<Account> observer);
}
