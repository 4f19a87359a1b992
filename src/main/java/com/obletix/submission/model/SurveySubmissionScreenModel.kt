/*
 * Backs a survey submission screen by loading the survey from the local store or the API, loading
 * the submission and its answers, deriving a display state and listing survey transactions with
 * chart images filled in. Only the two getSurvey variants call queue.init with the survey and this
 * submission id. Every other queue-based method reads from that shared queue. Each public method
 * wraps a suspend function or a database stream in Rx and delivers on the UI scheduler.
 */
package com.obletix.submission.model

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.SubmissionApi
import com.obletix.api.feature.SurveyApi
import com.obletix.arrow.rightOrThrow
import com.obletix.database.AnswerDatabase
import com.obletix.database.SubmissionDatabase
import com.obletix.database.SurveyDatabase
import com.obletix.location.Location
import com.obletix.log.LogService
import com.obletix.media.MediaImage
import com.obletix.rxjava.SchedulerPool
import com.obletix.submission.SubmissionStatus
import com.obletix.submission.SurveySubmissionScreen
import com.obletix.submission.SubmissionResult
import com.obletix.submission.SubmissionState
import com.obletix.submission.SurveySubmissionSettings
import com.obletix.submission.queue.SurveyQueue
import com.obletix.survey.QuestionType
import com.obletix.survey.legacy.Survey
import com.obletix.survey.SurveyTransaction
import com.obletix.translation.GenericTranslations
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle

class SurveySubmissionScreenModel(
  val id: Long,
  private val submission: Long,
  private val apiSubmission: SubmissionApi,
  private val apiSurvey: SurveyApi,
  private val dbAnswer: AnswerDatabase,
  private val dbSubmission: SubmissionDatabase,
  private val dbSurvey: SurveyDatabase,
  private val log: LogService,
  private val queue: SurveyQueue,
  private val translations: GenericTranslations,
  private val schedulers: SchedulerPool
) : SurveySubmissionScreen.Model {

  /**
   * Holds the last sorted list built by getTransactionList or setTransaction, and stays empty
   * until one of them succeeds.
   */
  private var cache: List<SurveyTransaction> = emptyList()

  override val submissionId: Long get() = submission

  override fun getSurvey(): Maybe<Survey> = rxMaybe { getSurveyAsync() }.observeOn(schedulers.ui)
  /**
   * A stored survey with no questions counts as missing, so the Maybe completes empty and the
   * queue is not initialized.
   */
  private suspend fun getSurveyAsync(): Survey? = withContext(Dispatchers.IO) {
    val result = dbSurvey.get(id)
    if (result == null || result.questions.isEmpty()) {
      null
    } else {
      queue.init(result, submission)
      result
    }
  }

  override fun getSurvey(location: Location): Single<Survey> = rxSingle { getSurveyAsync(location) }.observeOn(schedulers.ui)
  /**
   * The fetched survey is stored before the queue is initialized, so a later getSurvey() without a
   * location reads this copy.
   */
  private suspend fun getSurveyAsync(location: Location) = withContext(Dispatchers.IO) {
    val result = apiSurvey.getSurvey(id, location).rightOrThrow()
    dbSurvey.set(id, result)
    queue.init(result, submission)
    result
  }

  override fun getSubmission(): Maybe<SubmissionResult> = rxMaybe { getSubmissionAsync() }.observeOn(schedulers.ui)
  /**
   * The submission is fetched and stored first, and answers come from the API only when none are
   * stored locally. A failed or empty answer response leaves the store unchanged. The return type
   * is non-null, so the Maybe always emits either the submission outcome or an ErrorApi built from
   * a caught exception.
   */
  private suspend fun getSubmissionAsync(): SubmissionResult = withContext(Dispatchers.IO) {
    try {
      val result = getOrFetchSubmission()
      val answerList = dbAnswer.all(submission)

      when {
        answerList.isNotEmpty() -> result
        else -> {
          val answers = apiSubmission.getSubmissionAnswerList(submission)

          when {
            answers !is Either.Right -> result
            answers.b.isEmpty() -> result
            else -> {
              dbAnswer.upsert(answers.b)
              result
            }
          }
        }
      }
    } catch (t: Throwable) {
      log.error(t)
      SubmissionResult.ErrorApi(t.message ?: translations.generalNetworkError)
    }
  }

  /**
   * The first when only stores a successful response, and the second maps the outcome.
   * ValidationError and NotFound both become NotFound. The other errors become ErrorApi with the
   * error message, or the generic network text when that message is null.
   */
  private suspend fun getOrFetchSubmission(): SubmissionResult = withContext(Dispatchers.IO) {
    try {
      val networkResult = apiSubmission.getSubmission(submission)

      when (networkResult) {
        is Either.Right -> dbSubmission.upsert(networkResult.b)
        else -> Unit
      }

      when (networkResult) {
        is Either.Right -> SubmissionResult.Success(networkResult.b)
        is Either.Left -> when (val error = networkResult.a) {
          is ApiError.AuthenticationError -> SubmissionResult.ErrorApi(error.message ?: translations.generalNetworkError)
          is ApiError.ValidationError -> SubmissionResult.NotFound
          is ApiError.NetworkError -> SubmissionResult.ErrorApi(error.message ?: translations.generalNetworkError)
          is ApiError.ParseError -> SubmissionResult.ErrorApi(error.message ?: translations.generalNetworkError)
          is ApiError.NotFound -> SubmissionResult.NotFound
        }
      }
    } catch (t: Throwable) {
      log.error(t)
      SubmissionResult.ErrorApi(t.message ?: translations.generalNetworkError)
    }
  }

  /**
   * Order matters here. For example, a queue that is both canceled and complete gives INELIGIBLE,
   * because the cancel check runs first. The toSingle default applies when no submission is
   * stored, and its isEditable() is evaluated once when this method is called, not at
   * subscription.
   */
  override fun getSubmissionState(): Single<SubmissionState> = dbSubmission.getSubmission(submission)
    .map {
      // a canceled resubmission is shown as completed, since the API cannot resubmit
      when {
        it.status == SubmissionStatus.RESUBMIT && queue.isCanceled() -> SubmissionState(queue.isEditable(), SubmissionStatus.COMPLETED)
        queue.isCanceled() -> SubmissionState(queue.isEditable(), SubmissionStatus.INELIGIBLE)
        queue.isComplete() -> SubmissionState(queue.isEditable(), SubmissionStatus.COMPLETED)
        else -> SubmissionState(queue.isEditable(), SubmissionStatus.PROGRESS)
      }
    }
    .toSingle(SubmissionState(queue.isEditable(), SubmissionStatus.PROGRESS))

  override fun getTransactionCache(): List<SurveyTransaction> = cache

  override fun getTransactionList(): Single<List<SurveyTransaction>> {
    // Chart lookups run per transaction on the computation scheduler and can finish out of order,
    // so sorted() restores the transactions' natural order before the list is cached on the UI
    // thread.
    return Observable.just(queue).observeOn(schedulers.computation)
      .flatMapIterable { it.getQueue() }
      .flatMapSingle { transaction -> rxSingle { getChartImage(transaction) } }
      .sorted()
      .toList().observeOn(schedulers.ui)
      .doOnSuccess { cache = it }
  }

  override fun getTransaction(id: Long): SurveyTransaction? = queue.getTransaction(id)

  override fun setTransaction(transaction: SurveyTransaction): Single<List<SurveyTransaction>> = rxSingle { setTransactionAsync(transaction) }.observeOn(schedulers.ui)
  private suspend fun setTransactionAsync(transaction: SurveyTransaction) = withContext(Dispatchers.IO) {
    // Images are resolved one after another on the IO dispatcher, then the list is sorted and
    // cached so getTransactionCache matches what the caller receives.
    val result = queue.setTransaction(transaction)
      .map { getChartImage(it) }
      .sorted()
    cache = result
    result
  }

  override fun setSubmissionStatus(status: SubmissionStatus): Maybe<SubmissionResult> = rxMaybe { setStatus(status) }.observeOn(schedulers.ui)
  /**
   * With no withContext here, this runs on the rxMaybe default dispatcher. A missing submission
   * gives an empty Maybe without syncing. An unchanged status still triggers queue.onSync but also
   * completes empty. A changed status stores a resetSync copy and emits that same copy.
   */
  private suspend fun setStatus(status: SubmissionStatus): SubmissionResult? {
    val submission = dbSubmission.get(submission)
    return if (submission == null) {
      null
    } else {
      if (submission.status == status) {
        log.debug("Submission status already set")
        queue.onSync()
        null
      } else {
        dbSubmission.upsert(submission.copy(status = status).resetSync())
        queue.onSync()
        SubmissionResult.Success(submission.copy(status = status).resetSync())
      }
    }
  }

  override fun isSubmissionInProgressOfCancel(): Boolean = queue.isCancelInProgress()
  /**
   * Reads only the local survey, so a missing survey, a missing payout or any thrown error yields
   * a false payout setting.
   */
  override fun getSurveySubmissionSettings(): Single<SurveySubmissionSettings> = rxSingle {
    try {
      val survey = dbSurvey.get(id)
      SurveySubmissionSettings(
        survey?.payout?.isPayout ?: false
      )
    } catch (t: Throwable) {
      log.error(t)
      SurveySubmissionSettings(false)
    }
  }
    .observeOn(schedulers.ui)

  /**
   * Only active chart questions without an image need work. The stored chart is used first, and
   * the API is asked only when none is stored. On any failure the image stays null, so the next
   * listing tries again.
   */
  private suspend fun getChartImage(transaction: SurveyTransaction): SurveyTransaction  {
    return when {
      !transaction.isActive -> transaction
      !isQuestionChartMissing(transaction) -> transaction
      else -> {
        try {
          val image = dbSubmission.getSubmissionChart(submission, transaction.question.id).awaitSingleOrNull()

          transaction.copy(
            image = when (image) {
              null -> fetchChartImage(transaction)
              else -> image
            }
          )
        } catch (t: Throwable) {
          log.error(t)
          transaction.copy(image = null)
        }
      }
    }
  }

  private fun isQuestionChartMissing(transaction: SurveyTransaction): Boolean = transaction.isActive && transaction.question.type == QuestionType.CHART && transaction.image == null

  private suspend fun fetchChartImage(transaction: SurveyTransaction): MediaImage {
     // The fetch uses the question config's chartId, but the result is stored under the question
     // id, which is also the key the lookup in getChartImage uses.
     val result = apiSurvey.getSurveyQuestionChart(id, transaction.question.config.chartId).await()
     dbSubmission.setSubmissionChart(submission, transaction.question.id, result)
     return result
  }
}
