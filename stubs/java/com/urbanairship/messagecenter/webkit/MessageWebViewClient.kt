// Part of the Airship SDK stand-in: the web view client for Message Center pages (a plain one).
package com.urbanairship.messagecenter.webkit

import android.webkit.WebViewClient

open class MessageWebViewClient : WebViewClient()
