package com.obletix.web

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Base64
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.obletix.architecture.FlowView
import com.obletix.feature.web.R
import com.obletix.ui.bindView
import com.obletix.ui.common.AppBarView
import com.obletix.ui.gone
import com.obletix.web.domain.Event
import com.obletix.web.domain.Model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge

/**
 * Web screen view implementation to render the model and emit application domain events
 *
 * @param context Context
 * @param attrs Attribute set
 * @param defStyleAttr Def style attribute
 */
class WebScreenView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewActionBar: AppBarView by bindView(R.id.screen_web_action_bar)
    private val viewContent: WebView by bindView(R.id.screen_web_content)
    private val viewProgress: ProgressBar by bindView(R.id.screen_web_progress)
    /**
     * Replay of one lets a back click emitted before collection starts still reach the collector.
     * The extra buffer lets tryEmit hold several clicks without suspending.
     */
    private val events: MutableSharedFlow<Event> = MutableSharedFlow(
            replay = 1,
            extraBufferCapacity = 5
    )

    /**
     * Called after inflating the view
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onFinishInflate() {
        super.onFinishInflate()

        viewContent.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Hides the progress bar only once loading reaches 100; any lower value shows it
                // again.
                viewProgress.gone(newProgress == 100)
            }
        }

        // Downloads go to the system DownloadManager instead of the WebView. Only the URL is used;
        // user agent, content disposition, mime type and length are ignored.
        viewContent.setDownloadListener { url, _, _, _, _ ->
            Toast.makeText(context, R.string.web_view_file_downloading_message, Toast.LENGTH_SHORT).show()

            val service = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            val request = DownloadManager.Request(Uri.parse(url)).apply {
                allowScanningByMediaScanner()
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            }

            service.enqueue(request)
        }

        // A plain WebViewClient keeps link navigation inside this WebView instead of opening an
        // external browser.
        viewContent.webViewClient = WebViewClient()
        viewContent.settings.javaScriptEnabled = true
        // Clearing the cache, disk files included, makes the page load fresh content.
        viewContent.clearCache(true)
    }

    /**
     * Called once the view is created to bind views to actions
     */
    override fun onCreate(
            scope: CoroutineScope,
            lifecycle: LifecycleOwner
    ) : Flow<Event> {
        viewActionBar.setOnBackClicked { events.tryEmit(Event.ClickNavigateBack) }
        return merge(events)
    }

    /**
     * Renders the given model
     *
     * @param model View model to render
     */
    override fun render(
        model: Model
    ) {
        // Every render loads the URL again, so rendering the same model twice loads the page
        // twice.
        viewContent.loadUrl(model.url, getAuthorizationHeader(model.url))
    }

    /**
     * @return Authorization header map from the given url
     *
     * @param url Url to extract the header map
     */
    private fun getAuthorizationHeader(url: String): Map<String, String> {
        // Credentials embedded in the URL become a Basic auth header. For example, user info
        // "user:pass" is sent as "Basic dXNlcjpwYXNz". A URL without user info sends no extra
        // headers.
        return Uri.parse(url).userInfo?.let { info ->
            mapOf("Authorization" to "Basic ${
                Base64.encodeToString(info.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            }")
        } ?: emptyMap()
    }

    /**
     * Called when the view is about to be destroyed
     */
    override fun onDestroy() {

    }
}
