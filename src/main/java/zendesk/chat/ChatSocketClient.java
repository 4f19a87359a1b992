/*
 * Creates chat socket connections that share one set of resources: an OkHttp client, a task
 * executor, a scheduled executor, and a Gson instance that can parse PathUpdate values. The
 * Builder fills in defaults for the client and both executors, and its with methods may replace
 * them before build(). newConnection returns the connection object at once and opens it on the
 * executor, telling the listener CONNECTING first. The getters hand those same shared resources to
 * other code.
 */
package zendesk.chat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.OkHttpClient;

final class ChatSocketClient {

    private final MediatorEndpoint mediatorEndpoint;
    private final OkHttpClient client;
    private final Executor executor;
    private final ScheduledExecutorService scheduledExecutorService;
    private final Gson gson;

    private ChatSocketClient(Builder builder) {
        this.mediatorEndpoint = builder.mediatorEndpoint;
        this.client = builder.client;
        this.executor = builder.executor;
        this.scheduledExecutorService = builder.scheduledExecutorService;
        this.gson = builder.gson;
    }

    ChatSocketConnection newConnection(LoginDetails loginDetails, ChatSocketListener chatSocketListener) {

        // Every connection made by this client receives the same Gson and the same scheduled
        // executor.
        final DefaultChatSocketConnection chatSocketConnection = new DefaultChatSocketConnection(gson, chatSocketListener, loginDetails, scheduledExecutorService);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // This runs on an executor thread, not the caller's, so newConnection can return
                // before the connection is opened and before CONNECTING reaches the listener.
                chatSocketListener.onStateUpdate(ChatSocketConnection.State.CONNECTING);
                chatSocketConnection.openConnection(client, mediatorEndpoint);
            }
        });
        return chatSocketConnection;
    }

    OkHttpClient getOkHttpClient() {
        return client;
    }

    Executor getExecutor() {
        return executor;
    }

    ScheduledExecutorService getScheduledExecutorService() {
        return scheduledExecutorService;
    }

    Gson getGson() {
        return gson;
    }

    static class Builder {

        private final MediatorEndpoint mediatorEndpoint;
        private final Gson gson;

        private OkHttpClient client;
        private Executor executor;
        private ScheduledExecutorService scheduledExecutorService;

        Builder(MediatorEndpoint endpoint) {
            mediatorEndpoint = endpoint;
            // Gson is always built here with the PathUpdate deserializer and has no with method to
            // override it, unlike the three fields below.
            gson = new GsonBuilder()
                .registerTypeAdapter(PathUpdate.class, PathUpdate.GSON_DESERIALIZER)
                .create();

            client = new OkHttpClient();
            executor = Executors.newCachedThreadPool();
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }

        Builder withOkHttpClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        Builder withExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        Builder withScheduledExecutorService(ScheduledExecutorService scheduledExecutorService) {
            this.scheduledExecutorService = scheduledExecutorService;
            return this;
        }

        ChatSocketClient build() {
            return new ChatSocketClient(this);
        }
    }
}
