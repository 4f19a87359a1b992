/*
 * Runs the survey submission screen: it loads the survey, records answers for each question's
 * transaction, publishes updated transaction lists to the view, and routes the user out once the
 * submission finishes. Answers from the view, whether typed or captured as media, become copied
 * transactions that onTransactionUpdate saves through the model. Each saved list is pushed through
 * the relay, and the submission state is then read, which may trigger exit navigation. The
 * isNavigationBackHandled flag is shared by getSubmission, the exit and back methods, and the
 * update chain, and it decides whether a back press opens the exit dialog.
 */
package com.obletix.submission.presenter

import android.net.Uri
import arrow.core.Either
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.analytics.Analytics
import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.error.ApiException
import com.obletix.location.LocationService
import com.obletix.log.LogService
import com.obletix.media.MediaResult
import com.obletix.navigation.Destination
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.navigation.data.TransitionDirection
import com.obletix.rxjava.flatMapKeepResult
import com.obletix.rxjava.observer.RxSingleObserver
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.SubmissionStatus
import com.obletix.submission.AnswerResult
import com.obletix.submission.SubmissionResult
import com.obletix.submission.SurveyResult
import com.obletix.submission.SurveySubmissionScreen
import com.obletix.submission.SurveySubmissionSettings
import com.obletix.submission.data.SurveyAnalyticsEvent
import com.obletix.submission.event.TransactionEvent.MediaSource
import com.obletix.submission.event.TransactionEvent.MediaType
import com.obletix.survey.ResponseType
import com.obletix.survey.legacy.Survey
import com.obletix.survey.SurveyTransaction
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.rx2.rxSingle
import org.threeten.bp.OffsetDateTime

internal class SurveySubmissionScreenPresenter constructor(
    private val analytics: Analytics,
    private val location: LocationService,
    private val log: LogService,
    private val navigator: Navigator,
    private val model: SurveySubmissionScreen.Model
) : SurveySubmissionScreen.Presenter, AbstractScreenPresenter<SurveySubmissionScreen.View>() {

    /**
     * Gets each transaction list the model returns after a save, or a one-item list carrying an
     * error. A PublishRelay never terminates and does not replay, so a subscriber only sees lists
     * emitted after it subscribes.
     */
    private val stream: PublishRelay<List<SurveyTransaction>> = PublishRelay.create()

    /**
     * When true, onHandleBack lets the back press through. When false, the exit dialog is shown
     * instead. It starts as true, so back presses are not intercepted until getSubmission has
     * emitted. Only getSubmission can set it back to false.
     */
    private var isNavigationBackHandled: Boolean = true

    /**
     * Returns null when the question id has no transaction, the media result is empty, a barcode
     * has a blank type or code, or a URI is empty. The createdAt value set here is overwritten by
     * onTransactionAnswer.
     */
    private fun getMediaAnswer(result: AnswerResult.Media): SubmissionAnswer? =
        model.getTransaction(result.id)?.let { transaction ->
            when (val value = result.result) {
                MediaResult.Empty -> null
                is MediaResult.Barcode -> {
                    val type = value.value.type.value
                    val code = value.value.value

                    // Both parts must be present. For example, a barcode with type "QR" and a
                    // blank code gives no answer.
                    if (type.isNotBlank() && code.isNotBlank()) {
                        SubmissionAnswer(
                            submission = transaction.submission,
                            question = result.id,
                            createdAt = OffsetDateTime.now(),
                            format = type,
                            value = code,
                            image = null,
                            imageUrl = null
                        )
                    } else {
                        null
                    }
                }
                is MediaResult.Image -> {
                    val uri = value.uri
                    // An empty Uri means nothing was captured, so no answer is produced.
                    if (uri != Uri.EMPTY) {
                        SubmissionAnswer(
                            submission = transaction.submission,
                            question = result.id,
                            createdAt = OffsetDateTime.now(),
                            image = uri.toString(),
                            imageUrl = null
                        )
                    } else {
                        null
                    }
                }
                is MediaResult.Video -> {

                    if (value.uri != Uri.EMPTY) {
                        SubmissionAnswer(
                            submission = transaction.submission,
                            question = result.id,
                            createdAt = OffsetDateTime.now(),
                            video = value.uri.toString(),
                            videoUrl = null
                        )

                    } else {
                        null
                    }
                }
            }
        }

    /**
     * A survey already held by the model is wrapped as Success. If the model's Maybe completes
     * empty, the location-based fetch is used instead. rxSingle is cold, so building fetchSurvey()
     * here starts no work until the Single is subscribed.
     */
    override fun getSurvey(): Single<SurveyResult> =
        model.getSurvey()
            .map<SurveyResult> { SurveyResult.Success(it) }
            .switchIfEmpty(fetchSurvey())

    /**
     * The exit dialog is turned off only for a successful submission in RESUBMIT status. Any other
     * emitted result turns it on.
     */
    override fun getSubmission(): Maybe<SubmissionResult> =
        model.getSubmission()
            .doOnSuccess {
                // for resubmit do not show delete dialog
                isNavigationBackHandled = it is SubmissionResult.Success &&
                        it.submission.status == SubmissionStatus.RESUBMIT
            }

    /**
     * Returns the model's cached list synchronously, unlike the feed below.
     */
    override fun getTransactionList(): List<SurveyTransaction> = model.getTransactionCache()

    /**
     * Emits the model's list first. The relay is subscribed only after that source completes.
     */
    override fun getTransactionFeed(): Observable<List<SurveyTransaction>> =
        stream.startWith(model.getTransactionList().toObservable())

    /**
     * Both branches look up the transaction by question id, stamp the answer with the current
     * time, mark it editable and recompute isRendered. That flag is true only for optional
     * questions with response type NONE. For example, answering a mandatory text question stores
     * it with isRendered false.
     */
    override fun onTransactionAnswer(result: AnswerResult) {
        when (result) {
            is AnswerResult.Answer -> {
                model.getTransaction(result.answer.question)?.let { transaction ->
                    onTransactionUpdate(
                        transaction.copy(
                            answer = result.answer.copy(createdAt = OffsetDateTime.now()),
                            isRendered = isExitAutoRendered(transaction),
                            isEditable = true
                        )
                    )
                }
            }
            is AnswerResult.Media -> {
                getMediaAnswer(result)?.let { answer ->
                    model.getTransaction(answer.question)?.let { transaction ->
                        onTransactionUpdate(
                            transaction.copy(
                                answer = answer.copy(createdAt = OffsetDateTime.now()),
                                isRendered = isExitAutoRendered(transaction),
                                isEditable = true
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Unknown ids are ignored. A known id is saved through the same update chain as an answer.
     */
    override fun onTransactionRender(id: Long) {
        model.getTransaction(id)?.let { transaction ->
            onTransactionUpdate(
                transaction.copy(
                    isRendered = true
                )
            )
        }
    }

    /**
     * For an editable image or video question, the camera editor reopens with the current display
     * media, or an empty string when there is no answer yet. Other editable types open the
     * transaction screen. Non-editable image questions open a preview only when a remote imageUrl
     * exists. Other non-editable questions ask the view to show its edit notice.
     */
    override fun onTransactionEdit(id: Long) {
        model.getTransaction(id)?.let { transaction ->
            if (transaction.isEditable) {
                when (transaction.question.response.type) {
                    ResponseType.IMAGE -> {
                        navigator.editCameraImage(
                            transaction.question.id,
                            transaction.answer?.getDisplayImage() ?: "",
                            MediaScreenConfig(
                                orientation = transaction.question.response.restrictions.media.orientation,
                                instruction = transaction.question.response.hint,
                                isGalleryEnabled = transaction.question.response.restrictions.media.isGalleryEnabled
                            )
                        )
                    }
                    ResponseType.VIDEO -> {
                        navigator.editCameraVideo(
                            transaction.question.id,
                            transaction.answer?.getDisplayVideo() ?: "",
                            MediaScreenConfig(
                                orientation = transaction.question.response.restrictions.media.orientation,
                                instruction = transaction.question.response.hint,
                                isGalleryEnabled = transaction.question.response.restrictions.media.isGalleryEnabled
                            )
                        )
                    }
                    else -> navigator.goToSurveyTransaction(transaction)
                }
            } else {
                when (transaction.question.response.type) {
                    ResponseType.IMAGE -> {
                        transaction.answer?.imageUrl?.let { url ->
                            navigator.goToImagePreview(url)
                        }
                    }
                    else -> view?.showEdit()
                }
            }
        }
    }

    override fun getSurveySubmissionSettings(): Single<SurveySubmissionSettings> =
        model.getSurveySubmissionSettings()

    /**
     * Media types other than image, video and chart are ignored.
     */
    override fun onDisplayMedia(url: String, type: MediaType) {
        when (type) {
            MediaType.IMAGE -> navigator.goToImagePreview(url)
            MediaType.VIDEO -> navigator.goToVideoPreview(url)
            MediaType.CHART -> navigator.goToChartPreview(url)
            else -> { /*Do nothing by default*/ }
        }
    }

    override fun onGetBarcode(id: Long) {
        navigator.getBarcode(id)
    }

    /**
     * The config reaches only the camera screens, because library pickers get just the id. Chart
     * requests are logged and dropped.
     */
    override fun onGetMedia(
        id: Long,
        type: MediaType,
        config: MediaScreenConfig,
        source: MediaSource
    ) {
        when (type) {
            MediaType.IMAGE -> {
                when (source) {
                    MediaSource.CAMERA -> navigator.getCameraImage(id, config)
                    MediaSource.LIBRARY -> navigator.getGalleryImage(id)
                }
            }
            MediaType.VIDEO -> {
                when (source) {
                    MediaSource.CAMERA -> navigator.getCameraVideo(id, config)
                    MediaSource.LIBRARY -> navigator.getGalleryVideo(id)
                }
            }
            MediaType.CHART -> log.debug("ignore get chart image call")
            else -> { /*Do nothing by default*/ }
        }
    }

    override fun onOpenUrl(url: String) {
        navigator.goToWeb(url)
    }

    /**
     * Also reached from the dialog's save action. It sets the flag so the pop is not intercepted
     * again.
     */
    override fun onExitSurvey() {
        isNavigationBackHandled = true
        goBack(false)
    }

    /**
     * Passing true leaves the flag unchanged, so later back presses still follow its current
     * value.
     */
    override fun onGoBack() {
        goBack(true)
    }

    /**
     * Returns true when the press was consumed by showing the dialog. It is not shown while the
     * submission is being cancelled.
     */
    override fun onHandleBack(): Boolean =
        if (!isNavigationBackHandled && !model.isSubmissionInProgressOfCancel()) {
            view?.showExitDialog(
                onSave = { onExitSurvey() },
                onDelete = { onDeleteSubmission() }
            )
            true
        } else {
            false
        }

    /**
     * rxSingle with no context argument runs the coroutine on Dispatchers.Default.
     */
    private fun fetchSurvey(): SingleSource<SurveyResult> =
        rxSingle { fetchSurveyAsync() }

    // Uses the last known location, falling back to requesting the current one
    private suspend fun fetchSurveyAsync(): SurveyResult {
        // Any Left from the last known location falls through to a fresh location request. Only a
        // Left from that request becomes ErrorLocation. An error while loading the survey fails
        // the Single instead.
        val lastKnown = location.getLastKnownLocation()
        if (lastKnown is Either.Right) {
            return SurveyResult.Success(model.getSurvey(lastKnown.b).await())
        }

        return when (val result = location.getCurrentLocation()) {
            is Either.Right -> SurveyResult.Success(model.getSurvey(result.b).await())
            else -> SurveyResult.ErrorLocation
        }
    }

    /**
     * Maybe.toSingle fails when the status update completes empty. In that case the analytics
     * event and the back navigation are skipped. On success, goBack(false) sets the flag before
     * popping.
     */
    private fun onDeleteSubmission() {
        model.setSubmissionStatus(SubmissionStatus.DRAFT)
            .toSingle()
            .doOnSuccess {
                analytics.track(SurveyAnalyticsEvent.DeleteSubmission(model.submissionId))
                goBack(false)
            }
            .subscribe(RxSingleObserver())
    }

    /**
     * A successful save pushes the returned list to the feed. An ApiException shows the first
     * message in its errors map and pushes only this transaction, carrying the error text. The
     * error still travels down the chain, so the state read and status handling are skipped. Once
     * a state is read as not editable, the flag stays true. After that, the status handler runs
     * for the state's status.
     */
    private fun onTransactionUpdate(transaction: SurveyTransaction) {
        model.setTransaction(transaction)
            .doOnSuccess { stream.accept(it) }
            .doOnError {
                if (it is ApiException) {
                    view?.showError(it.errors.values.first())
                    stream.accept(listOf(transaction.copy(error = it.message)))
                }
            }
            .flatMap { model.getSubmissionState() }
            .doOnSuccess { isNavigationBackHandled = isNavigationBackHandled || !it.isEditable }
            .flatMapKeepResult { state ->
                rxSingle { onSubmissionStatusChange(state.status) }
            }
            .subscribe(RxSingleObserver())
    }

    /**
     * Acts only on COMPLETED and INELIGIBLE. It stores the status and waits for it, then reloads
     * the survey. That is cached or fetched by location and may be on a background thread. The
     * navigation stack is replaced on Main only when the reload succeeds. A location error leaves
     * the screen as it is.
     */
    private suspend fun onSubmissionStatusChange(status: SubmissionStatus) {
        when (status) {
            SubmissionStatus.COMPLETED, SubmissionStatus.INELIGIBLE -> {
                model.setSubmissionStatus(status)
                    .awaitSingleOrNull()
                getSurvey().await()
                    .let { result ->
                        when (result) {
                            is SurveyResult.Success -> {
                                withContext(Dispatchers.Main) {
                                    navigator.set(
                                        getExitRoutes(result.survey),
                                        TransitionAnimation.Slide(direction = TransitionDirection.End)
                                    )
                                }
                            }
                            else -> Unit
                        }
                    }
            }
            else -> Unit
        }
    }

    /**
     * Builds a two-route stack with the home feed at the bottom and no animations on it. The top
     * route is the payment screen for payout surveys or the approval screen otherwise, and it
     * slides in from the End direction.
     */
    private fun getExitRoutes(survey: Survey): List<Route> {
        val exitHome = Route(
            destination = Destination.Home.Feed,
            enter = TransitionAnimation.None(),
            exit = TransitionAnimation.None()
        )

        return if(survey.payout.isPayout) {
            listOf(
                exitHome,
                Route(Destination.Support.SubmissionPayment,
                    TransitionAnimation.Slide(direction = TransitionDirection.End),
                    TransitionAnimation.None()
                )
            )
        } else {
            listOf(
                exitHome,
                Route(Destination.Support.SubmissionApproval,
                    TransitionAnimation.Slide(direction = TransitionDirection.End),
                    TransitionAnimation.None()
                )
            )
        }
    }

    /**
     * For example, an optional NONE question is true, while a mandatory NONE question or any IMAGE
     * question is false.
     */
    private fun isExitAutoRendered(transaction: SurveyTransaction) =
        transaction.question.response.type == ResponseType.NONE && !transaction.question.response.isMandatory

    /**
     * A back press (isBack true) keeps the flag as it is. Explicit exits (false) force it to true
     * before popping.
     */
    private fun goBack(isBack: Boolean) {
        isNavigationBackHandled = isNavigationBackHandled || !isBack
        navigator.pop()
    }
}
