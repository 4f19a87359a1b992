/*
 * Loads feed cards for a location and hides one card by its guid, both as suspending calls
 * yielding an ApiError or a result.
 */
package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;
import com.obletix.feed.FeedCard;
import com.obletix.location.Location;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface FeedApi {

    Object getCardList(Location location, Continuation<? super Either<? extends ApiError, ? extends List<? extends FeedCard>>> continuation);

    Object hideCard(String guid, Continuation<? super Either<? extends ApiError, Boolean>> continuation);

}
