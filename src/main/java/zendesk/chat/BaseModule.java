/*
 * Static providers for the shared networking stack. A five-thread scheduled pool backs OkHttp's
 * dispatcher. A Gson configured for snake_case JSON feeds Retrofit's converter. The OkHttpClient
 * adds logging and header interceptors, fixed timeouts and a cookie jar persisted through
 * BaseStorage, and Retrofit combines the configured base URL, that Gson and that client.
 */
package zendesk.chat;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zendesk.logger.Logger;
import com.zendesk.service.ZendeskDateTypeAdapter;

import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/* package */
abstract class BaseModule {

    /**
     * Passed as the core pool size, so the pool keeps up to five threads.
     */
    private static final int THREAD_POOL_SIZE = 5;

    private BaseModule() {}

    @ChatProvidersScope
    static ScheduledExecutorService scheduledExecutorService() {
        return Executors.newScheduledThreadPool(THREAD_POOL_SIZE, new ThreadFactory() {
            // Numbers threads in creation order, giving names such as ZendeskChatThread-0,
            // ZendeskChatThread-1 and so on.
            final AtomicInteger atomicInteger = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, String.format(Locale.ENGLISH, "ZendeskChatThread-%d", atomicInteger.getAndIncrement()));
                thread.setPriority(Thread.MAX_PRIORITY);
                return thread;
            }
        });
    }

    @ChatProvidersScope
    static Gson gson() {
	    return new GsonBuilder()
			    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)	        //break before caps
			    .excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)    	            //don't serialise transient OR static fields!
			    .registerTypeAdapter(Date.class, new ZendeskDateTypeAdapter())
			    .create();
    }

    @ChatProvidersScope
    static OkHttpClient getOkHttpClient(
            HttpLoggingInterceptor logging,
            UserAgentAndClientHeadersInterceptor userAgentAndClientHeadersInterceptor,
            ScheduledExecutorService scheduledExecutorService,
            BaseStorage baseStorage) {
        // Seconds, applied alike to connect, read and write timeouts.
        int timeout = 30;
        // Interceptors run in the order added, so the logging interceptor sees each request before
        // the header interceptor changes it. The dispatcher runs HTTP calls on the same scheduled
        // pool as other chat work.
        return Tls12SocketFactory.enableTls12OnPreLollipop(new OkHttpClient.Builder())
                .addInterceptor(logging)
                .addInterceptor(userAgentAndClientHeadersInterceptor)
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .dispatcher(new Dispatcher(scheduledExecutorService))
                .cookieJar(new PersistentCookieJar(baseStorage))
                .build();
    }

    @ChatProvidersScope
    static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs request and response lines only. NONE turns logging off when the logger is
        // not loggable.
        HttpLoggingInterceptor.Level level = Logger.isLoggable() ? HttpLoggingInterceptor.Level.BASIC : HttpLoggingInterceptor.Level.NONE;
        logging.setLevel(level);
        return logging;
    }

    @ChatProvidersScope
    static Retrofit retrofit(ChatConfig config, Gson gson, OkHttpClient okHttpClient) {
        // Retrofit requires the base URL to be valid. JSON bodies go through the shared Gson, and
        // requests use the client built above.
        return new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }
}
