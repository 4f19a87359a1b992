/*
 * Manages survey submissions through suspending calls that each yield an ApiError or a result.
 * createSubmission starts one from a survey id and a location. The other calls address an existing
 * submission by its id to read it, change its status, or write and read its answer list.
 */
package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;
import com.obletix.location.Location;
import com.obletix.submission.Submission;
import com.obletix.submission.SubmissionAnswer;
import com.obletix.submission.SubmissionStatus;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SubmissionApi {

    Object createSubmission(long surveyId, Location location, Continuation<? super Either<? extends ApiError, Submission>> continuation);

    Object getSubmission(long submissionId, Continuation<? super Either<? extends ApiError, Submission>> continuation);

    Object setSubmissionStatus(long submissionId, SubmissionStatus status, Continuation<? super Either<? extends ApiError, Submission>> continuation);

    Object setSubmissionAnswerList(long submissionId, List<SubmissionAnswer> answerList, Continuation<? super Either<? extends ApiError, ? extends List<SubmissionAnswer>>> continuation);

    Object getSubmissionAnswerList(long submissionId, Continuation<? super Either<? extends ApiError, ? extends List<SubmissionAnswer>>> continuation);

}
