/*
 * Maps a loading flag to showing progress with params or restoring text from textRes.
 */
package com.obletix.ui.progress

import android.widget.TextView
import androidx.annotation.StringRes

internal fun TextView.showProgress(loading: Boolean, @StringRes textRes: Int, params: ProgressParams.() -> Unit) {
    when(loading) {
        true -> showProgress(params)
        false -> hideProgress(textRes)
    }
}
