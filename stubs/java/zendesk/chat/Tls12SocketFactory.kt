// Stand-in for the Zendesk core SDK's TLS helper (not served here): TLS 1.2 needs enabling only before Android 5, which this app does not run on.
package zendesk.chat

import okhttp3.OkHttpClient

object Tls12SocketFactory {
    @JvmStatic
    fun enableTls12OnPreLollipop(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder
}
