// Stand-in for the renamed CytaTro partner-survey SDK (its partner service can't be had here; three
// of the SDK's classes are in src/main/java): it asks the partner server that the `cytatro.url`
// setting names (the back-end stand-in's partner part) for the surveys offered to the configured
// user and reports a survey that the user starts there.
package com.cytatro.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.cytatro.sdk.callback.GetNativeSurveysCallback
import com.cytatro.sdk.callback.StartSurveysCallback
import com.cytatro.sdk.config.StatusBarConfig
import com.cytatro.sdk.config.ToolBarConfig
import com.cytatro.sdk.model.Category
import com.cytatro.sdk.model.Survey
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

class CytaTro private constructor() {

    private val background = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    private var client: String? = null
    private var secret: String? = null
    private var userId: String? = null
    private var sessionId: String? = null
    private var toolbar: ToolBarConfig? = null
    private var statusBar: StatusBarConfig? = null

    fun setCytaTro(activity: Activity, client: String, secret: String, isStaging: Boolean, userId: String) {
        this.client = client
        this.secret = secret
        this.userId = userId
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    fun setToolbarConfig(config: ToolBarConfig) {
        toolbar = config
    }

    fun setStatusBarConfig(config: StatusBarConfig) {
        statusBar = config
    }

    /** The surveys offered to the user; the callback runs on the main thread, with none if the server refused. */
    fun getNativeSurveys(callback: GetNativeSurveysCallback) = background.execute {
        val list = call("GET", "surveys")?.getJSONArray("surveys")
        val surveys = (0 until (list?.length() ?: 0)).map { list!!.getJSONObject(it) }.map { survey ->
            val categories = survey.getJSONArray("categories")
            Survey(survey.getString("id"), survey.optInt("rank"), survey.getLong("time"), survey.getDouble("value").toFloat(),
                false, 0f, 0, survey.optString("search_id"),
                (0 until categories.length()).map { Category(categories.getJSONObject(it).getInt("id"), categories.getJSONObject(it).getString("name")) })
        }
        main.post { callback.nativeSurveysReceived(surveys.toMutableList()) }
    }

    /** Starts the survey for the user at the partner; the callback runs on the main thread. */
    fun showNativeSurvey(activity: Activity, survey: Survey, callback: StartSurveysCallback) = background.execute {
        val started = call("POST", "surveys/${survey.id}/start")
        main.post { if (started != null) callback.onSuccess() else callback.onFail("The survey ${survey.id} could not be started") }
    }

    private fun call(method: String, path: String): JSONObject? {
        val base = System.getProperty("cytatro.url") ?: return null
        val user = userId ?: return null
        return try {
            val connection = URL(base + path + "?user=" + URLEncoder.encode(user, "UTF-8")).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.setRequestProperty("Authorization", "$client:$secret")
            if (connection.responseCode !in 200..299) return null
            JSONObject(connection.inputStream.use { it.readBytes().decodeToString() })
        } catch (e: java.io.IOException) {
            null
        }
    }

    companion object {
        private val single by lazy { CytaTro() }

        @JvmStatic
        fun getInstance(): CytaTro = single
    }
}
