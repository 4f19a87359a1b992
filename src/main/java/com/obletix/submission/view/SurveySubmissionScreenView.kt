/*
 * Drives a survey submission screen made of a header, a RecyclerView of survey transactions, a
 * footer, a progress view and an error dialog. onCreate turns adapter, footer and error-dialog
 * events into presenter calls, then loads settings, the submission, the survey and finally the
 * live transaction feed, which refills the adapter and scrolls to new items. onFinishInflate sets
 * up the list, sizes it to the space below the toolbar, and reacts to scrolling by hiding the
 * keyboard, collapsing or expanding the footer and moving the current-question indicator. The Rx
 * chains are cut off by detaches(), and onDestroy resets the callbacks handed out in onCreate.
 */
package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxbinding3.view.globalLayouts
import com.obletix.base.architecture.PresenterView
import com.obletix.feature.hideKeyboard
import com.obletix.feature.submission.legacy.R
import com.obletix.log.Logger
import com.obletix.rxjava.observer.RxMaybeObserver
import com.obletix.rxjava.observer.RxObserver
import com.obletix.rxjava.observer.RxSingleObserver
import com.obletix.submission.Submission
import com.obletix.submission.SurveySubmissionScreen
import com.obletix.submission.AnswerResult
import com.obletix.submission.SurveySubmissionScreen.Presenter
import com.obletix.submission.SubmissionResult
import com.obletix.submission.SurveyResult
import com.obletix.submission.SurveySubmissionSettings
import com.obletix.submission.data.SurveyTransactionMapper
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.view.adapter.SnappingLinearLayoutManager
import com.obletix.submission.view.adapter.SurveyTransactionAdapter
import com.obletix.submission.view.adapter.TransactionEditView
import com.obletix.submission.view.helper.RecyclerViewHelper
import com.obletix.submission.view.helper.RecyclerViewHelper.Position
import com.obletix.submission.view.helper.getPostScrollEvents
import com.obletix.submission.view.helper.getPreScrollEvents
import com.obletix.survey.ResponseType
import com.obletix.survey.legacy.Survey
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import com.obletix.ui.common.ErrorDialogView
import com.obletix.ui.gone
import com.obletix.ui.visible
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable

class SurveySubmissionScreenView(
    context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout(context, attrs), PresenterView<Presenter>, SurveySubmissionScreen.View {
    private val viewHeader: SurveySubmissionHeaderView by bindView(R.id.survey_submission_screen_header)
    private val viewContent: RecyclerView by bindView(R.id.survey_submission_screen_content)
    private val viewFooter: SurveySubmissionFooterView by bindView(R.id.survey_submission_screen_footer)
    private val viewIndicator: TextView by bindView(R.id.survey_submission_screen_current_indicator)
    private val viewProgress: View by bindView(R.id.survey_submission_screen_progress)
    private val viewError: ErrorDialogView by bindView(R.id.survey_submission_screen_error)
    /**
     * The adapter receives detaches() so its own streams can stop when this view is detached.
     */
    private val adapter: SurveyTransactionAdapter = SurveyTransactionAdapter(SurveyTransactionMapper(), detaches())
    private val layout: SnappingLinearLayoutManager = SnappingLinearLayoutManager(context)
    /**
     * Lazy so the helper is built only after viewContent can be resolved from the inflated layout.
     */
    private val helper: RecyclerViewHelper by lazy { RecyclerViewHelper(viewContent) }

    /**
     * Height left for the list once the toolbar is subtracted, e.g. 1920 - 168 = 1752;
     * distinctUntilChanged drops repeats from layout passes that leave it unchanged. Lazy, so the
     * adapter and onFinishInflate get the same Observable object.
     */
    private val onContentHeightChanged: Observable<Int> by lazy {
        globalLayouts()
            .takeUntil(detaches())
            .map { height - viewHeader.toolbarHeight }
            .distinctUntilChanged()
    }

    companion object {
        /**
         * Fraction of the last item that must be visible, compared with a strict greater-than:
         * 0.75 passes, 0.7 does not.
         */
        private const val CURRENT_INDICATOR_SHOW_THRESHOLD_PERCENTAGE = 0.7
    }

    override fun onCreate(presenter: Presenter) {
        Observable
            .merge(
                adapter.surveyTransactionEvents,
                viewFooter.surveyTransactionEvents,
                viewError.onPositiveClicks().map { TransactionEvent.GoBackToFeed }.asObservable()
            )
            .takeUntil(detaches())
            .doOnNext {
                // Events not matched here are only logged and otherwise dropped.
                when (it) {
                    is TransactionEvent.OnEdit -> presenter.onTransactionEdit(it.id)
                    is TransactionEvent.OnDisplayInput -> {
                        // The footer opens for an input only when the last item is showing more
                        // than 70 percent.
                        if (helper.getLastVisibleItem().isLastAndVisibleEnough(adapter)) {
                            viewFooter.expand()
                        }
                    }
                    is TransactionEvent.OnDisplayMedia -> presenter.onDisplayMedia(it.url, it.type)
                    is TransactionEvent.OnGetBarcode -> presenter.onGetBarcode(it.id)
                    is TransactionEvent.OnGetMedia -> presenter.onGetMedia(it.id, it.type, it.config, it.source)
                    is TransactionEvent.OnOpenUrl -> presenter.onOpenUrl(it.url)
                    is TransactionEvent.OnRender -> presenter.onTransactionRender(it.id)
                    is TransactionEvent.OnUpdate -> {
                        // Collapses the footer before the answer is passed to the presenter.
                        viewFooter.collapse()
                        presenter.onTransactionAnswer(AnswerResult.Answer(it.answer))
                    }
                    // This event comes from the positive button of the error dialog, mapped in the
                    // merge above.
                    TransactionEvent.GoBackToFeed -> presenter.onExitSurvey()
                    else -> Logger.d("ignoring call for action $it")
                }
            }
            .subscribe(RxObserver())

        // firstOrError turns the detach stream into a Single, so detaching cancels the settings
        // request.
        presenter.getSurveySubmissionSettings()
            .takeUntil(detaches().firstOrError())
            .doOnSuccess { adapter.submissionSettings = it }
            .subscribe(RxSingleObserver<SurveySubmissionSettings>())

        adapter.onParentHeightChanged = onContentHeightChanged
        viewHeader.onBackClicked = { presenter.onExitSurvey() }
        // Seeds the adapter before the feed arrives; if this list is not empty, the first-load
        // branch in onSurveyReady is skipped.
        adapter.set(presenter.getTransactionList())

        // Progress is shown on subscribe, before the 300 ms delay, and hidden after the Maybe
        // terminates by success, completion or error.
        presenter.getSubmission()
            .delay(300, TimeUnit.MILLISECONDS)
            .takeUntil(detaches().firstElement())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewProgress.visible() }
            .doOnSuccess {
                // Only a Success result moves on to loading the survey; the other cases end the
                // chain with an error shown to the user.
                when (it) {
                    is SubmissionResult.Success -> onSubmissionReady(presenter, it.submission)
                    is SubmissionResult.NotFound -> showNotFoundError()
                    is SubmissionResult.ErrorApi -> showError(it.error)
                    SubmissionResult.ErrorLocation -> showError(resources.getString(R.string.feed_screen_error_location_unavailable))
                }
            }
            .doAfterTerminate { viewProgress.gone() }
            .subscribe(RxMaybeObserver<SubmissionResult>())
    }

    /**
     * Second loading step: fetches the survey and, on success, passes it with the submission and
     * the transaction feed to onSurveyReady.
     */
    private fun onSubmissionReady(presenter: Presenter, submission: Submission) {
        presenter.getSurvey()
            .takeUntil(detaches().firstOrError())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                when (it) {
                    is SurveyResult.Success -> onSurveyReady(it.survey, submission, presenter.getTransactionFeed())
                    SurveyResult.ErrorLocation -> showError(resources.getString(R.string.feed_screen_error_location_unavailable))
                }
            }
            .subscribe(RxSingleObserver<SurveyResult>())
    }

    /**
     * The header is bound once on subscribe; after that, each feed emission replaces the adapter's
     * items and rebinds the footer to the newest transaction.
     */
    private fun onSurveyReady(survey: Survey, submission: Submission, transactions: Observable<List<SurveyTransaction>>) {
        transactions
            .takeUntil(detaches())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewHeader.bind(survey, submission, this) }
            .doOnNext { values ->
                if (adapter.items.isEmpty()) {
                    // On the first non-empty fill the list jumps without animation to the last
                    // item and the header collapses.
                    adapter.set(values)
                    viewHeader.setExpanded(false, true)
                    viewContent.scrollToPosition(adapter.items.lastIndex)
                } else {
                    adapter.set(values)
                }

                values.lastOrNull()?.let { viewFooter.bind(it) }
            }
            .debounce(300, TimeUnit.MILLISECONDS)
            .filter { values -> !values.isEmpty() && !values.last().isRendered && !values.takeLast(2).isAChainedInstruction() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                viewHeader.setExpanded(false, true)
                viewContent.smoothScrollToPosition(it.lastIndex)
            }
            .subscribe(RxObserver<List<SurveyTransaction>>())
    }

    /**
     * Swaps in a no-op callback and an empty height stream so the header and adapter stop calling
     * into this view.
     */
    override fun onDestroy() {
        viewHeader.onBackClicked = { }
        adapter.onParentHeightChanged = Observable.empty()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewIndicator.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.ic_current_question), null, null, null)

        viewContent.layoutManager = layout
        // The list's height is set explicitly from onContentHeightChanged, so item changes never
        // resize it.
        viewContent.setHasFixedSize(true)
        // With change animations turned off, updated rows are redrawn in place without a
        // crossfade.
        viewContent.itemAnimator = DefaultItemAnimator().apply {
            addDuration = 250
            removeDuration = 250
            supportsChangeAnimations = false
        }
        viewContent.adapter = adapter

        // Tapping the indicator collapses the header and scrolls smoothly to the last transaction.
        viewIndicator.setOnClickListener {
            viewHeader.setExpanded(false, true)
            viewContent.smoothScrollToPosition(adapter.items.lastIndex)
        }

        // Resizes the list only when the available height differs from its current height, which
        // avoids an extra requestLayout on every layout pass.
        onContentHeightChanged
            .observeOn(AndroidSchedulers.mainThread())
            .filter { viewContent.height != it }
            .doOnNext {
                viewContent.layoutParams.height = it
                viewContent.requestLayout()
            }
            .subscribe(RxObserver<Int>())

        // 300 ms after scrolling starts and then pauses, the keyboard is hidden and the footer
        // collapses unless the last item is more than 70 percent visible.
        viewContent
            .getPreScrollEvents()
            .takeUntil(detaches())
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { hideKeyboard() }
            .map { helper.getLastVisibleItem() }
            .filter { !it.isLastAndVisibleEnough(adapter) }
            .doOnNext { viewFooter.collapse() }
            .subscribe(RxObserver<Position>())

        // Once scrolling settles, the footer opens if the last item is visible enough, and the
        // indicator slides down by half the list height while the last visible item is the final
        // one; otherwise it slides back to 0.
        viewContent.getPostScrollEvents()
            .takeUntil(detaches())
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map { helper.getLastVisibleItem() }
            .doOnNext {
                if (it.isLastAndVisibleEnough(adapter)) {
                    viewFooter.expand()
                }

                viewIndicator.animate()
                    .translationY(if (it.isLast(adapter)) viewContent.height.toFloat() / 2 else 0F)
                    .start()
            }
            .doOnDispose { }
            .subscribe(RxObserver<Position>())
    }

    override fun showEdit() {
        // Only holders in the visible range are checked, and positions that have no holder are
        // skipped.
        val range = IntRange(layout.findFirstVisibleItemPosition(), layout.findLastVisibleItemPosition())
        val holders = range.mapNotNull { viewContent.findViewHolderForLayoutPosition(it) }
        holders.filterIsInstance<TransactionEditView>().forEach { it.onShowEdit() }
    }

    override fun showError(error: String) {
        Toast.makeText(context, error, Toast.LENGTH_LONG).show()
    }

    override fun showExitDialog(onSave: () -> Unit, onDelete: () -> Unit) {
        // The dialog receives wrapper lambdas that forward to the caller's callbacks.
        SurveyExitDialogView(context, { onSave() }, { onDelete() }).show()
    }

    private fun showNotFoundError() {
        viewError.visible()
        viewError.setMessage(R.string.survey_not_found_message)
        viewError.setPositiveState(R.string.survey_back_to_feed, true, false, true)
    }

    /**
     * True when the position is the adapter's last index and more than 0.7 of it is visible, e.g.
     * last index 9 at 0.8 passes, at 0.6 fails.
     */
    private fun Position.isLastAndVisibleEnough(adapter: SurveyTransactionAdapter): Boolean {
        return position == adapter.items.lastIndex && percentage > CURRENT_INDICATOR_SHOW_THRESHOLD_PERCENTAGE
    }

    private fun Position.isLast(adapter: SurveyTransactionAdapter): Boolean = position == adapter.items.lastIndex

    /**
     * True when no element has a response type other than NONE; an empty list or a single NONE
     * item therefore also counts as chained.
     */
    private fun List<SurveyTransaction>.isAChainedInstruction(): Boolean = !map { it.question.response.type == ResponseType.NONE }.contains(false)
}
