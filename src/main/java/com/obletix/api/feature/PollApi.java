/*
 * Submits an answer string to a poll at a location, suspending until it yields an ApiError or the
 * resulting Submission.
 */
package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;
import com.obletix.location.Location;
import com.obletix.poll.Poll;
import com.obletix.submission.Submission;

import kotlin.coroutines.Continuation;

public interface PollApi {

    Object setPollAnswer(Poll poll, Location location, String answer, Continuation<? super Either<? extends ApiError, Submission>> continuation);

}
