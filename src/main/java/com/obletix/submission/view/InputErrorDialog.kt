/*
 * Shows a dialog with a caller-supplied title and error text. Tapping outside it does not close
 * it, and its action button dismisses it.
 */
package com.obletix.submission.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.obletix.feature.submission.legacy.R

class InputErrorDialog(
    context: Context,
    private val title: String,
    private val error: String
) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.view_option_disabled_dialog)

        // Both texts are set on every onCreate from the constructor values, so a dialog object
        // always shows the same message.
        findViewById<TextView>(R.id.input_error_dialog_title).text = title
        findViewById<TextView>(R.id.input_error_dialog_content).text = error
        findViewById<View>(R.id.input_error_dialog_action).setOnClickListener { dismiss() }
    }
}
