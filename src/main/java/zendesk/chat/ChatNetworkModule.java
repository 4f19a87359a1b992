/*
 * Supplies chat networking objects. One is a ChatVisitorClient built from the config's base URL,
 * the shared HTTP client, executor and connectivity monitor, and the app's package name and
 * version name. A single ChatProvidersStorage serves as both its machine-id and authentication
 * storage. The other is a ChatService created from Retrofit, and the private constructor keeps
 * this holder of static methods from being instantiated.
 */
package zendesk.chat;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

abstract class ChatNetworkModule {

    @ChatProvidersScope
    @SuppressLint("RestrictedApi")
    static ChatVisitorClient getChatVisitorClient(ChatConfig config, OkHttpClient okHttpClient,
                                                  ScheduledExecutorService scheduledExecutorService,
                                                  NetworkConnectivity networkConnectivity,
                                                  ChatProvidersStorage storage,
                                                  Context context) {
        return new ChatVisitorClient.Builder()
                .withBaseUrl(config.getBaseUrl())
                .withOkHttpClient(okHttpClient)
                .withScheduledExecutorService(scheduledExecutorService)
                .withNetworkConnectivity(networkConnectivity)
                .withSdkInfo("Chat", "3.2.0")
                .withMachineIdStorage(storage)
                .withAuthenticationStorage(storage)
                .withAppInfo(context.getPackageName(), AndroidUtils.getVersionName(context))
                .build();
    }

    @ChatProvidersScope
    static ChatService chatService(Retrofit retrofit) {
        return retrofit.create(ChatService.class);
    }

    private ChatNetworkModule() {
    }
}
