// Part of the Airship SDK stand-in: its calls to the Airship server, as JSON over HTTP to the
// address of the `urbanairship.url` setting. Without the setting nothing is sent.
package com.urbanairship

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

internal object AirshipServer {

    private val background = Executors.newSingleThreadExecutor()

    val url: String? get() = System.getProperty("urbanairship.url")

    /** Answers the JSON that the server sent, or null when there is no server or it refused. */
    fun call(method: String, path: String, body: JSONObject? = null, auth: String? = null): JSONObject? {
        val base = url ?: return null
        return try {
            val connection = URL(base + path).openConnection() as HttpURLConnection
            connection.requestMethod = method
            auth?.let { connection.setRequestProperty("Authorization", it) }
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
            }
            if (connection.responseCode !in 200..299) return null
            JSONObject(connection.inputStream.use { it.readBytes().decodeToString() })
        } catch (e: java.io.IOException) {
            null
        }
    }

    /** Sends in the background, as the SDK queues its uploads. */
    fun send(path: String, body: JSONObject) {
        background.execute { call("POST", path, body) }
    }
}
