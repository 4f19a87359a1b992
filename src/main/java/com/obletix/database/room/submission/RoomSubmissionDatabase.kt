/*
 * Implements SubmissionDatabase on top of a SubmissionDataBinding, turning stored rows into
 * Submission and MediaImage values with one lazily created SubmissionParser and composing them
 * back for writes. Calls come in three styles: suspend functions, a coroutine Flow and RxJava
 * Flowable, Maybe and Single streams. The Rx chart and list methods move their binding calls onto
 * a worker scheduler before touching storage.
 */
package com.obletix.database.room.submission

import com.obletix.database.SubmissionDatabase
import com.obletix.media.MediaImage
import com.obletix.submission.Submission

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomSubmissionDatabase(private val binding: SubmissionDataBinding) : SubmissionDatabase {

    private val parser by lazy { SubmissionParser() }

    /**
     * Each row the binding emits for this id is parsed again, so observers always receive a fresh
     * Submission.
     */
    override fun changes(id: Long): Flow<Submission> =
            binding.changes(id).map { parser.parse(it) }

    override suspend fun get(id: Long): Submission? =
            binding.get(id)?.let { parser.parse(it) }

    override suspend fun set(id: Long, submission: Submission) =
        binding.upsert(parser.compose(submission))

    override suspend fun delete(id: Long) = binding.delete(id)

    /**
     * The outer map runs per emitted list and the inner map parses each row, so every change
     * yields a whole newly parsed list.
     */
    override fun changes(): Flowable<List<Submission>> =
        binding.changes().map { list -> list.map { parser.parse(it) } }

    override suspend fun upsert(submission: Submission) =
        binding.upsert(parser.compose(submission))

    /**
     * subscribeOn places the query on the io scheduler; an empty Maybe stays empty and skips
     * parsing.
     */
    override fun getSubmission(id: Long): Maybe<Submission> =
        binding.getSubmission(id)
            .subscribeOn(Schedulers.io())
            .map {
                parser.parse(it)
            }

    /**
     * Single.just(true) only starts the chain, so observeOn can run the flatMap, and with it the
     * binding's list query, on the single-thread scheduler.
     */
    override fun getSubmissionList(): Single<List<Submission>> =
        Single
            .just(true)
            .observeOn(Schedulers.single())
            .flatMap {
                binding.getSubmissionList()
            }
            .map { value ->
                value.map { parser.parse(it) }
            }

    override fun getSubmissionChart(submission: Long, question: Long): Maybe<MediaImage> =
            Single
                    .just(submission to question)
                    .observeOn(Schedulers.single())
                    .flatMapMaybe {
                        binding.getSubmissionChart(it.first, it.second)
                    }
                    .map {
                        parser.parse(it)
                    }

    /**
     * The binding's chart write is a plain blocking call, so it runs inside map on the
     * single-thread scheduler. Its Long result becomes true for any value of zero or above and
     * false for -1.
     */
    override fun setSubmissionChart(submission: Long, question: Long, value: MediaImage): Single<Boolean> =
            Single
                    .just(Triple(submission, question, value))
                    .observeOn(Schedulers.single())
                    .map {
                        parser.compose(it.first, it.second, it.third)
                    }
                    .map {
                        binding.setSubmissionChart(it)
                    }
                    .map { it >= 0 }
}
