/*
 * Lazily creates one process-wide NetworkConnectivity and connects it to platform connectivity
 * events, choosing the mechanism by API level. Below Lollipop it uses a connectivity broadcast
 * receiver. From Lollipop up to O it posts network callbacks to the handler. From O on it passes
 * the handler to the callback registration. After registering, it sets the current state from the
 * active network.
 */
package zendesk.chat;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;

import com.zendesk.logger.Logger;

@SuppressLint("RestrictedApi")
class NetworkConnectivityProvider {

	private static final String LOG_TAG = "NetworkConnectivity";
	/**
	 * Shared by all callers; only the first call's context and handler are used.
	 */
	private static NetworkConnectivity INSTANCE;

	static NetworkConnectivity getNetworkConnectivity(Context context, final Handler handler) {

		// Later calls return the existing instance and ignore their arguments.
		if (INSTANCE != null) {
			return INSTANCE;
		}

		INSTANCE = new NetworkConnectivity();

		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			context.registerReceiver(new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {

					if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
						// The extra defaults to false, so a broadcast without it reads as
						// CONNECTED.
						final boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
						INSTANCE.setData(noConnectivity ? NetworkConnectivity.State.DISCONNECTED : NetworkConnectivity.State.CONNECTED);
					} else {
						Logger.w(LOG_TAG, "onReceive: intent was null or getAction() was mismatched");
					}
				}
			}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

			// This overload takes no handler, so each update is posted to the handler to reach
			// observers on its thread. An empty builder requests no particular capabilities.
			manager.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
				@Override
				public void onAvailable(Network network) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							INSTANCE.setData(NetworkConnectivity.State.CONNECTED);
						}
					});
				}

				@Override
				public void onLost(Network network) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							INSTANCE.setData(NetworkConnectivity.State.DISCONNECTED);
						}
					});
				}
			});

		} else {

			// This overload takes the handler and delivers callbacks on its thread, so no extra
			// posting is needed.
			manager.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
				@Override
				public void onAvailable(Network network) {
					INSTANCE.setData(NetworkConnectivity.State.CONNECTED);
				}

				@Override
				public void onLost(Network network) {
					INSTANCE.setData(NetworkConnectivity.State.DISCONNECTED);
				}
			}, handler);
		}

		// Runs after registration so the initial state reflects the network now. Observers are
		// notified only if it differs from the default CONNECTED.
		INSTANCE.setData(getNetworkState(manager));

		return INSTANCE;
	}

	private static NetworkConnectivity.State getNetworkState(ConnectivityManager manager) {
		final NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		// No active network, reported as null, counts as DISCONNECTED.
		return networkInfo != null && networkInfo.isConnected() ? NetworkConnectivity.State.CONNECTED : NetworkConnectivity.State.DISCONNECTED;
	}
}
