/*
 * Shows a zoomable photo loaded from the model's url and turns back and retry taps into screen
 * events. render sets both buttons' enabled state from isInProgress and reloads the image on every
 * call; onCreate merges the two click streams into one Event stream, and onDestroy does nothing.
 */
package com.obletix.feature.photo.edit.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import coil.load

import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.obletix.feature.photo.edit.R
import com.obletix.feature.photo.edit.domain.Event
import com.obletix.feature.photo.edit.domain.Model
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.bindView

import io.reactivex.Observable

internal class PhotoEditScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<Model, Event> {

    private val viewBack: View by bindView(R.id.screen_photo_edit_back)
    private val viewContent: PhotoView by bindView(R.id.screen_photo_edit_content)
    private val viewRetry: MaterialButton by bindView(R.id.screen_photo_edit_retry)

    override fun render(model: Model) {
        // Both buttons are disabled while work is in progress, so no back or replace event can be
        // emitted until the model clears isInProgress.
        viewBack.isEnabled = !model.isInProgress
        viewRetry.isEnabled = !model.isInProgress
        viewContent.load(Uri.parse(model.url))
    }

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> = Observable.merge(
        viewBack.clicks().map { Event.ClickedBack },
        viewRetry.clicks().map { Event.ClickedReplace }
    )

    override fun onDestroy() = Unit
}
