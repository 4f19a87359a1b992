/*
 * Builds an overlay dialog from an inflated layout that shows a message and a positive button.
 * Callers drive the button's label, enabled state, visibility and progress indicator, and its
 * clicks come out as a Flow.
 */
package com.obletix.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.button.MaterialButton
import com.obletix.ui.R
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.visible
import com.obletix.ui.progress.hideProgress
import com.obletix.ui.progress.showProgress
import kotlinx.coroutines.flow.Flow
import ru.ldralighieri.corbind.view.clicks

class ErrorDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : FrameLayout(context, attrs, style) {

    init {
        // Attaching inflates the layout's children straight into this FrameLayout, where the bound
        // views are looked up.
        LayoutInflater.from(getContext()).inflate(R.layout.view_error_dialog, this, true)
        setBackgroundResource(R.color.colorBackgroundOverlay)
    }

    private val viewDismiss: MaterialButton by bindView(R.id.view_error_dialog_dismiss)

    private val viewPositive: MaterialButton by bindView(R.id.view_error_dialog_positive)

    private val viewNegative: MaterialButton by bindView(R.id.view_error_dialog_negative)

    private val viewMessage: TextView by bindView(R.id.view_error_dialog_message)

    /**
     * The message view is made visible only when a message is set.
     */
    fun setMessage(@StringRes message: Int) {
        viewMessage.setText(message)
        viewMessage.visible()
    }

    fun onPositiveClicks(): Flow<Unit> = viewPositive.clicks()
    fun setPositiveState(@StringRes textRes: Int, enabled: Boolean, loading: Boolean, visible: Boolean) =
        setState(viewPositive, textRes, enabled, loading, visible)

    /**
     * Text and enabled state are applied first, then visibility, then the loading flag chooses
     * showProgress or hideProgress. hideProgress gets the same textRes as the label.
     */
    private fun setState(button: MaterialButton, @StringRes textRes: Int, enabled: Boolean, loading: Boolean, visible: Boolean) {
        button.setText(textRes)
        button.isEnabled = enabled
        button.gone(!visible)
        if (loading) {
            button.showProgress {
                gravity = 2
            }
        } else {
            button.hideProgress(textRes)
        }
    }
}
