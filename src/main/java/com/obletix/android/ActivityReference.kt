package com.obletix.android

import android.app.Activity

/**
 * The activity that the app shows now, or null while there is none; for the services that need one.
 */
interface ActivityReference {
    val activity: Activity?
}
