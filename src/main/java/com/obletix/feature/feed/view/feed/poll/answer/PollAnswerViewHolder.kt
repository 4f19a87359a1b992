/*
 * Inflates one poll answer button, reports taps by adapter position and colours the button by
 * selection state.
 */
package com.obletix.feature.feed.view.feed.poll.answer

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.obletix.feature.feed.R
import com.obletix.feature.feed.view.feed.poll.answer.data.PollAnswer
import com.obletix.ui.bindView
import com.obletix.ui.inflate

internal class PollAnswerViewHolder(
  onClick: (Int) -> Unit,
  parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_poll_answer)) {
  private val viewAction: MaterialButton by bindView(R.id.view_poll_answer_action)

  init {
    viewAction.setOnClickListener {
      // The position is read at click time, so it follows items that have moved in the list.
      onClick(adapterPosition)
    }
  }

  fun render(value: PollAnswer) {
    viewAction.text = value.label
    // Selected answers get a fixed accent colour and all others white.
    val color = if (value.isSelected) {
      Color.parseColor("#fdb813")
    } else {
      Color.WHITE
    }
    viewAction.setBackgroundColor(color)
  }
}
