/*
 * Creates a WebView inside an AndroidView, gives it the caller's clients and layout params, and
 * loads the url with the extra request headers.
 */
package com.obletix.ui.web

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * A web view that loads [url] once, sending [headers] with the request.
 */
@Composable
fun Web(
    url: String,
    headers: Map<String, String>,
    webViewClient: WebViewClient,
    webChromeClient: WebChromeClient,
    modifier: Modifier = Modifier,
    params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                // The params default to filling the parent in both directions.
                layoutParams = params
                this.webViewClient = webViewClient
                this.webChromeClient = webChromeClient
                // This runs only in factory, so it happens once per WebView; a later url or
                // headers argument never reaches the view.
                loadUrl(url, headers)
            }
        }
    )
}
