// Stand-in for firebase-analytics-ktx (not served): the app's Firebase Analytics instance.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val shared by lazy { FirebaseAnalytics() }

val Firebase.analytics: FirebaseAnalytics
    get() = shared
