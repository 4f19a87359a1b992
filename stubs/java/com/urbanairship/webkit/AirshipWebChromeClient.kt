// Part of the Airship SDK stand-in: the chrome client of Airship's web views (a plain one).
package com.urbanairship.webkit

import android.app.Activity
import android.webkit.WebChromeClient

open class AirshipWebChromeClient(private val activity: Activity) : WebChromeClient()
