// Stand-in for the Zendesk core SDK's interceptor (not served here): names the client on each chat HTTP call.
package zendesk.chat

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentAndClientHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("User-Agent", "Zendesk-SDK/Chat Android/${Build.VERSION.SDK_INT}")
            .header("X-Zendesk-Client", "mobile/android/sdk/chat")
            .build()
    )
}
