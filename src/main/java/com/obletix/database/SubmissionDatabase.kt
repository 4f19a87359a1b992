/*
 * Declares storage for submissions in two styles: RxJava Single, Maybe and Flowable calls for the
 * list, one submission and per-question chart images, and suspend functions plus a Flow for
 * reading, writing and deleting one submission by id.
 */
package com.obletix.database

import com.obletix.media.MediaImage
import com.obletix.submission.Submission

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

interface SubmissionDatabase {

    fun getSubmissionList(): Single<List<Submission>>

    fun getSubmission(id: Long): Maybe<Submission>

    fun getSubmissionChart(submissionId: Long, questionId: Long): Maybe<MediaImage>

    fun setSubmissionChart(submissionId: Long, questionId: Long, image: MediaImage): Single<Boolean>

    fun changes(): Flowable<List<Submission>>

    fun changes(id: Long): Flow<Submission>

    suspend fun get(id: Long): Submission?

    suspend fun set(id: Long, submission: Submission)

    suspend fun upsert(submission: Submission)

    suspend fun delete(id: Long)

}
