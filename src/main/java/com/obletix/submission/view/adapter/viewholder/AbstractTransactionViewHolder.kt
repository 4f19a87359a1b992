/*
 * Renders one survey transaction inside a list in one of three modes. In the settled mode it shows
 * the question with either the filled answer or the input. In the entering mode the question binds
 * with its entrance flag set and the answer and input stay hidden. In the exiting mode an overlay
 * morphs from the input's content onto the answer. Every click, input request and render
 * completion is pushed as a TransactionEvent on one relay exposed as transactionEvents. onAttach
 * wires the answer's edit callback and resizes the spacer from a height stream until the item view
 * detaches, and onDetach clears that callback.
 */
package com.obletix.submission.view.adapter.viewholder

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.base.ui.animation.SimpleAnimatorListener
import com.obletix.rxjava.observer.RxObserver
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.event.TransactionEventPublisher
import com.obletix.submission.view.SurveyTransactionQuestionView
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.SurveyTransactionViewHolder
import com.obletix.submission.view.adapter.TransactionBindView
import com.obletix.submission.view.adapter.TransactionEditView
import com.obletix.survey.QuestionType
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.gone
import com.obletix.ui.inflate
import com.obletix.ui.invisible
import com.obletix.ui.isVisible
import com.obletix.ui.visible

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * parent is kept after inflation because its current height sizes the spacer for incomplete,
 * entering and exiting items; onHeightChanged defaults to an empty stream, in which case the
 * spacer is never resized after a render.
 */
abstract class AbstractTransactionViewHolder(
  private val parent: ViewGroup,
  @LayoutRes
  layoutId: Int,
  private val onHeightChanged: Observable<Int> = Observable.empty()
) : RecyclerView.ViewHolder(parent.inflate(layoutId)), SurveyTransactionViewHolder, TransactionEditView, TransactionEventPublisher {

  abstract val viewQuestion: SurveyTransactionQuestionView
  abstract val viewAnswer: View
  abstract val viewInput: View
  abstract val viewOverlay: View
  abstract val viewSpacer: View

  /**
   * A PublishRelay never errors or completes, so subscribers keep receiving events across renders,
   * but events accepted while nobody is subscribed are dropped.
   */
  protected val events: PublishRelay<TransactionEvent> = PublishRelay.create()
  override val transactionEvents: Observable<TransactionEvent> = events

  override var onEditClicked: (SurveyTransaction) -> Unit = {}

  override fun onRender(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?) {
    val question = value.question
    // The name is unique per question id, e.g. id 7 gives "survey_question_7", so a shared-element
    // transition can match this question view.
    viewQuestion.transitionName = String.format("survey_question_%s", question.id)

    viewSpacer.gone(value.isComplete)

    // Complete items hide the spacer and let it wrap content; incomplete ones reserve the parent's
    // full height, and only that branch requests a new layout.
    if (value.isComplete) {
      viewSpacer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    } else {
      viewSpacer.layoutParams.height = parent.height
      viewSpacer.requestLayout()
    }

    viewOverlay.gone()

    viewQuestion.onUrlClicked = { url ->
      events.accept(TransactionEvent.OnOpenUrl(url))
    }
    // Both media callbacks are reset before the type switch because holders are recycled, so a
    // callback left by a previously bound question of another type would otherwise survive.
    viewQuestion.onMediaClicked = {}
    viewQuestion.onChartClicked = {}
    when(question.type) {
      QuestionType.IMAGE -> viewQuestion.onMediaClicked = {
        events.accept(TransactionEvent.OnDisplayMedia(value.question.label, TransactionEvent.MediaType.IMAGE))
      }
      QuestionType.VIDEO -> viewQuestion.onMediaClicked = {
        events.accept(TransactionEvent.OnDisplayMedia(value.question.label, TransactionEvent.MediaType.VIDEO))
      }
      // Charts send the image url rather than the question label, and nothing is sent when the
      // transaction has no image or no url.
      QuestionType.CHART -> viewQuestion.onChartClicked = {
        value.image?.url?.let {
          events.accept(TransactionEvent.OnDisplayMedia(it, TransactionEvent.MediaType.CHART))
        }
      }
      else -> Unit
    }
    // The false flag and missing completion callback set this static render apart from
    // onRenderEnter, which passes true and reports OnRender when binding completes.
    viewQuestion.bind(value, false, isAvatarVisible(value, previous))

    viewAnswer.gone(!value.isComplete)
    viewInput.gone(value.isComplete)
    if (value.isComplete) {
      if (viewAnswer is TransactionBindView) {
        (viewAnswer as TransactionBindView).bind(value) {}
      }
    } else {
      // Incomplete transactions announce that the input for this question should be shown; filling
      // the input is left to whoever listens.
      events.accept(TransactionEvent.OnDisplayInput(value.question.id))
    }
  }

  override fun onRenderEnter(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?) {
    viewSpacer.visible()
    viewSpacer.layoutParams.height = parent.height
    viewSpacer.requestLayout()

    viewQuestion.onUrlClicked = { url ->
      events.accept(TransactionEvent.OnOpenUrl(url))
    }
    // OnRender is sent from the bind completion callback, so listeners learn when the entrance has
    // finished rather than when it started.
    viewQuestion.bind(value, true, isAvatarVisible(value, previous)) {
      events.accept(TransactionEvent.OnRender(value.question.id))
    }

    viewAnswer.gone()
    viewInput.gone()
    viewOverlay.gone()
  }

  override fun onRenderExit(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?) {
    viewSpacer.visible()
    viewSpacer.layoutParams.height = parent.height
    viewSpacer.requestLayout()

    viewQuestion.bind(value, false, isAvatarVisible(value, previous))
    viewAnswer.invisible()
    // The exit sequence runs only when the answer view is a TransactionBindView; the overlay is
    // placed over the input's content in parent coordinates (content offset plus the input's own
    // left and top), then the input is hidden.
    if (viewAnswer is TransactionBindView) {
      (viewAnswer as TransactionBindView).bind(value) {
        // Place the overlay over the input content before animating it onto the answer
        if (viewInput is MeasuredContentView) {
          (viewInput as MeasuredContentView).getContentDimensions().let { dimens ->
            viewOverlay.translationX = (dimens.left + viewInput.left).toFloat()
            viewOverlay.translationY = (dimens.top + viewInput.top).toFloat()
            viewOverlay.layoutParams.width = dimens.width
            viewOverlay.layoutParams.height = dimens.height
          }
        } else {
          viewOverlay.translationX = viewInput.left.toFloat()
          viewOverlay.translationY = viewInput.top.toFloat()
          viewOverlay.layoutParams.width = viewInput.width
          viewOverlay.layoutParams.height = viewInput.height
        }
        viewOverlay.requestLayout()
        viewOverlay.visible()
        viewInput.gone()

        // Building the animation is deferred to a later main-thread message; OnRender is sent
        // right away when no animation is supplied, otherwise when it ends.
        viewOverlay.post {
          val animator = getExitAnimation()
          if (animator == null) {
            events.accept(TransactionEvent.OnRender(value.question.id))
          } else {
            animator.addListener(SimpleAnimatorListener(onEnd = {
              events.accept(TransactionEvent.OnRender(value.question.id))
            }))
            animator.start()
          }
        }
      }
    }
  }

  override fun onShowEdit() {
    if (viewAnswer is TransactionEditView) {
      (viewAnswer as TransactionEditView).onShowEdit()
    }
  }

  override fun onAttach() {
    if (viewAnswer is TransactionEditView) {
      (viewAnswer as TransactionEditView).onEditClicked = {
        events.accept(TransactionEvent.OnEdit(it.question.id))
      }
    }

    // takeUntil ends the subscription when the item view leaves the window, so each attach gets
    // its own subscription; heights apply only while the spacer is visible, which excludes settled
    // complete items.
    onHeightChanged.takeUntil(itemView.detaches())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext { height ->
        if (viewSpacer.isVisible()) {
          viewSpacer.layoutParams.height = height
          viewSpacer.requestLayout()
        }
      }
      .subscribe(RxObserver())
  }

  /**
   * Resetting to a no-op stops a detached holder from sending edit events.
   */
  override fun onDetach() {
    if (viewAnswer is TransactionEditView) {
      (viewAnswer as TransactionEditView).onEditClicked = {}
    }
  }

  /**
   * Size animates over 300 ms while position moves over 450 ms, all started together, so the
   * overlay reaches the answer's size before it stops sliding; e.g. an answer at left 16 with
   * content left 8 sends the overlay to x 24. Subclasses may return null to skip the animation.
   */
  open fun getExitAnimation(): AnimatorSet? {
    val dimens = if (viewAnswer is MeasuredContentView) {
      (viewAnswer as MeasuredContentView).getContentDimensions()
    } else {
      MeasuredContentView.ContentDimensions(
          width = viewAnswer.width,
          height = viewAnswer.height,
          top = viewAnswer.top,
          left = viewAnswer.left
      )
    }

    val widthAnimation = ValueAnimator.ofInt(viewOverlay.width, dimens.width).apply {
      addUpdateListener { animator ->
        viewOverlay.layoutParams.width = animator.animatedValue as Int
      }
      duration = 300L
    }
    val heightAnimation = ValueAnimator.ofInt(viewOverlay.height, dimens.height).apply {
      addUpdateListener { animator ->
        viewOverlay.layoutParams.height = animator.animatedValue as Int
        // Only the height listener requests layout; both size animators run together for the same
        // duration, so this also applies each frame's width change.
        viewOverlay.requestLayout()
      }
      duration = 300L
    }
    val translationXAnimation = ValueAnimator.ofFloat(viewOverlay.translationX, (viewAnswer.left + dimens.left).toFloat()).apply {
      addUpdateListener { animator ->
        viewOverlay.translationX = animator.animatedValue as Float
      }
      duration = 450L
    }
    val translationYAnimation = ValueAnimator.ofFloat(viewOverlay.translationY, (viewAnswer.top + dimens.top).toFloat()).apply {
      addUpdateListener { animator ->
        viewOverlay.translationY = animator.animatedValue as Float
      }
      duration = 450L
    }

    val animatorSet = AnimatorSet()
    animatorSet.addListener(SimpleAnimatorListener(onEnd = {
      viewAnswer.visible()
      viewOverlay.gone()
    }))
    animatorSet.playTogether(widthAnimation, heightAnimation, translationXAnimation, translationYAnimation)
    return animatorSet
  }

  /**
   * The avatar is hidden only when this question expects no response or just an action and the
   * previous transaction is an instruction whose response is not mandatory; with no previous
   * transaction it is shown.
   */
  private fun isAvatarVisible(transaction: SurveyTransaction, previous: SurveyTransaction?): Boolean {
    val instructionTypes = listOf(ResponseType.NONE, ResponseType.ACTION, ResponseType.ACTION_ACCEPT)
    return if (transaction.question.response.type in instructionTypes) previous?.let {
      !it.isInstruction() || it.question.response.isMandatory
    } ?: true else true
  }
}
