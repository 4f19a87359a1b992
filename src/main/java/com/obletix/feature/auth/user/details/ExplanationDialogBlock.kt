/*
 * Shows a Material alert dialog on the view's context with the explanation message and a single
 * close button that dismisses it. show() builds and displays the dialog in one step.
 */
package com.obletix.feature.auth.user.details

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlinx.coroutines.CoroutineScope

internal class ExplanationDialogBlock(private val view: AuthUserDetailsScreenView) {

    suspend operator fun invoke(scope: CoroutineScope) {
        MaterialAlertDialogBuilder(view.context)
            .setMessage(R.string.auth_user_details_explanation_message)
            .setPositiveButton(R.string.generic_close) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .show()
    }
}
