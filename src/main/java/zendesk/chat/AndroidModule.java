/*
 * Static providers for Android-bound objects. Two SharedPreferences-backed storages share one Gson
 * but use different preference files. The module also supplies a Handler on the main looper and a
 * NetworkConnectivity built from the context and that handler.
 */
package zendesk.chat;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

/* package */
abstract class AndroidModule {

	private final static String STORAGE_NAME_PREFERENCES = "zendesk_chat";

	/**
	 * Used as the name of a SharedPreferences file in v1Storage, not as a key inside it.
	 */
	static final String CHAT_V1_MACHINE_ID_STORAGE = "machine_id";

    /**
     * The private constructor prevents instances, so only the static provider methods are ever
     * used.
     */
    private AndroidModule() {}

	@ChatProvidersScope
	static BaseStorage v1Storage(Context context, Gson gson) {
		// v1Storage reads the "machine_id" preferences file, while baseStorage reads
		// "zendesk_chat", so the data in the two never mixes.
		SharedPreferences sharedPreferences = context.getSharedPreferences(CHAT_V1_MACHINE_ID_STORAGE, MODE_PRIVATE);
		return new SharedPreferencesStorage(sharedPreferences, gson);
	}

    @ChatProvidersScope
    static BaseStorage baseStorage(Context context, Gson gson) {
        SharedPreferences prefs = context.getSharedPreferences(STORAGE_NAME_PREFERENCES, MODE_PRIVATE);
        return new SharedPreferencesStorage(prefs, gson);
    }

    @ChatProvidersScope
    static Handler mainHandler() {
        // Runnables posted to this handler run on the main (UI) thread.
        return new Handler(Looper.getMainLooper());
    }

	@ChatProvidersScope
	static NetworkConnectivity networkConnectivity(Context context, Handler mainHandler) {
		return NetworkConnectivityProvider.getNetworkConnectivity(context, mainHandler);
	}

}
