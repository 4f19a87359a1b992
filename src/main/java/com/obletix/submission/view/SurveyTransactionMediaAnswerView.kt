package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.obletix.submission.view.adapter.TransactionBindView
import com.obletix.submission.view.adapter.TransactionEditView
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.gone

/**
 * The image or video given as the answer of a list row (a video shows its first frame); a tap opens it for
 * editing.
 */
class SurveyTransactionMediaAnswerView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs),
    TransactionBindView, TransactionEditView {

    override var onEditClicked: (SurveyTransaction) -> Unit = {}

    override fun bind(value: SurveyTransaction, onRender: () -> Unit) {
        setOnClickListener { onEditClicked(value) }
        val source = value.answer?.run { getDisplayImage() ?: getDisplayVideo() }
        gone(source == null)
        source?.let { Glide.with(this).load(it).apply(mediaLoadOptionsDefault()).into(this) }
        onRender()
    }

    /**
     * Dims the answer for a moment.
     */
    override fun onShowEdit() {
        animate().alpha(0.5f).withEndAction { animate().alpha(1f).start() }.start()
    }
}
