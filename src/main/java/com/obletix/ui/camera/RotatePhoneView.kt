/*
 * Shows a rotated prompt telling the user to turn the phone. render tilts the whole layout by the
 * angle derived from the current screen orientation and picks the opposite media orientation as
 * the one to ask for. It then sets the matching message and restarts the phone icon animation. The
 * child views come from view_rotate_phone, inflated into this layout when it is built.
 */
package com.obletix.ui.camera

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.obletix.log.Logger
import com.obletix.media.MediaOrientation
import com.obletix.ui.R
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.bindView
import com.obletix.ui.toRotationDegrees

class RotatePhoneView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RotateLayout(context, attrs) {

  private val viewPhone: ImageView by bindView(R.id.view_rotate_phone_image)
  private val viewMessage: TextView by bindView(R.id.view_rotate_phone_message)

  init {
    inflate(context, R.layout.view_rotate_phone, this)
  }

  fun render(orientation: ScreenOrientation) {
    angle = orientation.toRotationDegrees()

    // Portrait orientations ask for landscape and landscape ones ask for portrait; ANY leaves the
    // previous message in place but still rotates and animates.
    when (orientation) {
      ScreenOrientation.PORTRAIT -> showInstructions(
        MediaOrientation.LANDSCAPE
      )
      ScreenOrientation.LANDSCAPE -> showInstructions(
        MediaOrientation.PORTRAIT
      )
      ScreenOrientation.LANDSCAPE_REVERSE -> showInstructions(
        MediaOrientation.PORTRAIT)
      ScreenOrientation.PORTRAIT_REVERSE -> showInstructions(
        MediaOrientation.LANDSCAPE)
      ScreenOrientation.ANY -> Unit
    }

    viewPhone.startAnimation(
      AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate_phone)
    )
  }

  fun showInstructions(orientation: MediaOrientation) {
    when (orientation) {
      MediaOrientation.PORTRAIT -> viewMessage.setText(R.string.camera_rotate_portrait)
      MediaOrientation.LANDSCAPE -> viewMessage.setText(R.string.camera_rotate_landscape)
      MediaOrientation.ANY -> Logger.d("Ignoring show instructions for ANY orientation")
    }
  }
}
