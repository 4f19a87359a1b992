/*
 * Loads a survey for a location through a suspending call yielding ApiError or Survey; a
 * question's chart image comes instead as an RxJava Single, without Either.
 */
package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;
import com.obletix.location.Location;
import com.obletix.media.MediaImage;
import com.obletix.survey.legacy.Survey;

import io.reactivex.Single;

import kotlin.coroutines.Continuation;

public interface SurveyApi {

    Object getSurvey(long surveyId, Location location, Continuation<? super Either<? extends ApiError, Survey>> continuation);

    Single<MediaImage> getSurveyQuestionChart(long surveyId, long questionGuid);

}
