/*
 * Asks the user what to do when leaving a survey. Delete and save each run their callback and then
 * dismiss the dialog, while cancel only dismisses it. Tapping outside does not close it.
 */
package com.obletix.submission.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import com.obletix.feature.submission.legacy.R

class SurveyExitDialogView(
    context: Context,
    private val onSave: () -> Unit,
    private val onDelete: () -> Unit
) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.view_exit_dialog)

        // The callback runs before dismiss, so it executes while the dialog is still showing.
        findViewById<View>(R.id.survey_exit_dialog_delete).setOnClickListener {
            onDelete()
            dismiss()
        }
        findViewById<View>(R.id.survey_exit_dialog_save).setOnClickListener {
            onSave()
            dismiss()
        }
        findViewById<View>(R.id.survey_exit_dialog_cancel).setOnClickListener { dismiss() }
    }
}
