/*
 * Displays a full-screen zoomable photo with close and share controls that report to a presenter.
 * onCreate wires the click streams and a photo-tap listener, display loads an image url with
 * Glide, and onDestroy removes the tap listener; taps on the photo slide the controls off screen
 * and back.
 */
package com.obletix.feature.photo.preview.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.obletix.feature.photo.preview.PhotoPreviewScreen
import com.obletix.feature.photo.preview.R
import com.obletix.rxjava.observer.RxObserver
import com.obletix.ui.bindView

internal class PhotoPreviewScreenView(context: Context, attrs: AttributeSet?) : FrameLayout(
    context,
    attrs
), PhotoPreviewScreen.View {

    private val viewImage: PhotoView by bindView(R.id.screen_preview_photo_content)
    private val viewClose: View by bindView(R.id.screen_preview_photo_close)
    private val viewShare: View by bindView(R.id.screen_preview_photo_share)

    /**
     * Created on the first display call and reused after that, with default options.
     */
    private val onMediaLoadOptions: RequestOptions by lazy { RequestOptions() }

    override fun onCreate(presenter: PhotoPreviewScreen.Presenter) {
        // takeUntil(detaches()) ends each click subscription when the view leaves the window, so
        // the presenter is not called after that.
        viewClose.clicks()
            .takeUntil(detaches())
            .doOnNext {
                presenter.onExit()
            }
            .subscribe(RxObserver())

        viewShare.clicks()
            .takeUntil(detaches())
            .doOnNext {
                presenter.onShare()
            }
            .subscribe(RxObserver())

        viewImage.setOnPhotoTapListener { _, _, _ ->
            onImageTap()
        }
    }

    // Slides the close and share controls out of view, or back in
    private fun onImageTap() {
        // The direction comes from the current offset: from 0, a tap moves close to -300 and share
        // to 300, and the next tap returns both to 0. A tap during the slide-out finds a partly
        // moved offset and sends it back to 0.
        viewClose.animate()
            .translationY(if (viewClose.translationY < 0) 0F else -300F)
            .setDuration(300)
            .start()

        viewShare.animate()
            .translationY(if (viewShare.translationY > 0) 0F else 300F)
            .setDuration(300)
            .start()
    }

    override fun onDestroy() {
        viewImage.setOnPhotoTapListener(null)
    }

    override fun display(url: String) {
        Glide.with(context)
            .load(url)
            .apply(onMediaLoadOptions)
            .into(viewImage)
    }
}
