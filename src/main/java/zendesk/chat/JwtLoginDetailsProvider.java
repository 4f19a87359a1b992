/*
 * Supplies login details for a chat visitor, choosing between a stored, still-fresh identity
 * token, an anonymous login with a stored machine ID, or a new JWT from the host's
 * JwtAuthenticator that AuthenticationService exchanges for a token. Requests are served one at a
 * time: getLoginDetails queues the callback and processQueue takes the next one only when
 * requestInProgress is false. Every completion path clears the flag and calls processQueue again,
 * which is what drains the queue. A successful exchange is saved with its fetch time, so later
 * requests reuse it. Any failure falls back to AnonymousLoginDetailsProvider.
 */
package zendesk.chat;

import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.StringUtils;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class JwtLoginDetailsProvider implements LoginDetailsProvider {

	private final static String LOG_TAG = "JwtLoginDetailsProvider";

	private final Clock clock;
	private final JwtAuthenticator jwtAuthenticator;
	private final AuthenticationService authenticationService;
	private final AuthenticationStorage authenticationStorage;
	private final MachineIdStorage machineIdStorage;
	private final LoginDetailsFactory loginDetailsFactory;
	private final String accountKey;
	private final AnonymousLoginDetailsProvider anonymousLoginDetailsProvider;

	/**
	 * True from the moment a callback leaves the queue until one of its completion paths runs.
	 * While it is true, new callbacks only wait in requestQueue.
	 */
	private boolean requestInProgress = false;

	/**
	 * Callbacks are served first in, first out.
	 */
	private final Queue<CompletionCallback<LoginDetails>> requestQueue;

	public JwtLoginDetailsProvider(
			Clock clock, 
			JwtAuthenticator jwtAuthenticator, 
			AuthenticationService authenticationService, 
			AuthenticationStorage authenticationStorage, 
			MachineIdStorage machineIdStorage, 
			LoginDetailsFactory loginDetailsFactory, 
			String accountKey,
			AnonymousLoginDetailsProvider anonymousLoginDetailsProvider) {
		this.clock = clock;
		this.jwtAuthenticator = jwtAuthenticator;
		this.authenticationService = authenticationService;
		this.authenticationStorage = authenticationStorage;
		this.machineIdStorage = machineIdStorage;
		this.loginDetailsFactory = loginDetailsFactory;
		this.accountKey = accountKey;
		this.anonymousLoginDetailsProvider = anonymousLoginDetailsProvider;
		requestQueue = new LinkedList<>();
	}

	@Override
	public void getLoginDetails(final CompletionCallback<LoginDetails> callback) {
		// If a request is already running, the callback stays queued and is served when that
		// request finishes.
		requestQueue.add(callback);
		processQueue();
	}

	private void processQueue() {
		if(requestInProgress) {
			//Request already in progress, request will be picked up from queue once finished
			return;
		}

		final CompletionCallback<LoginDetails> callback = requestQueue.poll();

		if(callback == null) {
			//No request in queue - leave method
			return;
		}

		requestInProgress = true;

		// The wrapper is reloaded for each request, so a token saved while serving the previous
		// callback is reused by the next one.
		final AuthenticationWrapper authenticationWrapper = authenticationStorage.loadAuthenticationWrapper();

		// Checks run in a fixed order: fresh token, then machine ID, then a JWT fetch. A stale
		// token with a stored machine ID therefore yields anonymous details, and reauthentication
		// is not attempted.
		if(hasAuthenticationToken(authenticationWrapper) && isFresh(authenticationWrapper)) {
			//Token exists for visitor and token is not yet expired.
			callback.onCompleted(loginDetailsFactory.buildAuthenticatedLoginDetails(authenticationWrapper.getAuthenticationResponse().getIdToken()));
			requestInProgress = false;
			// Serving a callback synchronously recurses here, so a queue of cached hits is drained
			// in a single call chain.
			processQueue();
		} else if(StringUtils.hasLength(machineIdStorage.loadMachineId())){
			//No token for visitor or token expired, but we have a machine ID
			callback.onCompleted(loginDetailsFactory.buildAnonymousLoginDetails(machineIdStorage.loadMachineId()));
			requestInProgress = false;
			processQueue();
		} else {
			//No token for visitor or token expired, and no machine ID found

			jwtAuthenticator.getToken(new JwtAuthenticator.JwtCompletion() {

				// Only the first of onTokenLoaded or onError takes effect, so an authenticator
				// that reports twice cannot complete the same request twice.
				private final AtomicBoolean hasExecuted = new AtomicBoolean(false);

				@Override
				public void onTokenLoaded(final String token) {
					if(hasExecuted.get()) {
						return;
					}
					hasExecuted.set(true);

					// If an expired token exists, it is reauthenticated with the stored state;
					// otherwise a first authentication is made with just the account key and JWT.
					if(hasAuthenticationToken(authenticationWrapper)) {
						authenticationService.reAuthenticate(accountKey, token, authenticationWrapper.getAuthenticationResponse().getState()).enqueue(createAuthenticationCallback(callback));
					} else {
						authenticationService.authenticate(accountKey, token).enqueue(createAuthenticationCallback(callback));
					}
				}

				@Override
				public void onError() {
					if(hasExecuted.get()) {
						return;
					}
					hasExecuted.set(true);

					Logger.w(LOG_TAG, "JWT was not returned. Chat will proceed unauthenticated.");
					anonymousLoginDetailsProvider.getLoginDetails(callback);
					// The flag is released right after delegating to the anonymous provider,
					// without waiting for that provider to call back.
					requestInProgress = false;
					processQueue();
				}
			});
		}
	}

	/**
	 * Wraps the Retrofit response so that every outcome completes the callback and restarts queue
	 * processing.
	 */
	private RetrofitZendeskCallbackAdapter<AuthenticationResponse> createAuthenticationCallback(final CompletionCallback<LoginDetails> callback) {
		return new RetrofitZendeskCallbackAdapter<>(new ZendeskCallback<AuthenticationResponse>() {
			@Override
			public void onSuccess(AuthenticationResponse authenticationResponse) {
				final String idToken = authenticationResponse.getIdToken();
				// A response without an id token counts as a failure, even though the request
				// itself succeeded.
				if (StringUtils.isEmpty(idToken)) {
					Logger.w(LOG_TAG, "Error fetching authentication token. There may be an issue with your JWT. Chat will proceed unauthenticated. %s", authenticationResponse.getError());
					anonymousLoginDetailsProvider.getLoginDetails(callback);
					requestInProgress = false;
					processQueue();
				} else {
					// The fetch time comes from the same clock that isFresh uses, so token age is
					// measured consistently.
					authenticationStorage.saveAuthenticationWrapper(new AuthenticationWrapper(clock.nowMillis(), authenticationResponse));
					final LoginDetails loginDetails = loginDetailsFactory.buildAuthenticatedLoginDetails(idToken);
					callback.onCompleted(loginDetails);
					requestInProgress = false;
					processQueue();
				}
			}

			@Override
			public void onError(ErrorResponse errorResponse) {
				Logger.w(LOG_TAG, "Error fetching authentication token. There may be an issue with your JWT. Chat will proceed unauthenticated: %s", errorResponse.getReason());
				anonymousLoginDetailsProvider.getLoginDetails(callback);
				requestInProgress = false;
				processQueue();
			}
		});
	}

	/**
	 * Any null step or an empty id token means there is no token. isFresh relies on this check
	 * passing first.
	 */
	private boolean hasAuthenticationToken(AuthenticationWrapper authenticationWrapper) {
		return authenticationWrapper != null
				&& authenticationWrapper.getAuthenticationResponse() != null
				&& StringUtils.hasLength(authenticationWrapper.getAuthenticationResponse().getIdToken());
	}

	/**
	 * A token counts as fresh only if it expires more than one minute from now. For example,
	 * fetched at 1,000,000 ms with expiresIn 3600 s, it expires at 4,600,000 ms and stays fresh
	 * while now + 60,000 < 4,600,000, that is until now reaches 4,540,000.
	 */
	private boolean isFresh(AuthenticationWrapper authenticationWrapper) {
		final AuthenticationResponse authenticationResponse = authenticationWrapper.getAuthenticationResponse();
		final long nowMillis = clock.nowMillis();
		return authenticationWrapper.getTimeFetched() +
				TimeUnit.SECONDS.toMillis(authenticationResponse.getExpiresIn()) > nowMillis + TimeUnit.MINUTES.toMillis(1);
	}

}
