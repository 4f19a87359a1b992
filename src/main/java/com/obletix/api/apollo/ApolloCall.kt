package com.obletix.api.apollo

import arrow.core.Either
import arrow.core.left
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloParseException
import com.obletix.api.ApiError
import com.obletix.api.apollo.data.ApiResultParser
import java.util.concurrent.CancellationException

/**
 * Maps every failure to a Left, so callers never see an exception other than cancellation. The subclass catches must stay
 * ahead of ApolloException, or HTTP and parse failures would be taken by that broader clause.
 */
suspend fun <T> ApolloCall<T>.toEither(parser: ApiResultParser): Either<ApiError, T> = try {
    parser.toEither(toDeferred().await())
} catch (err: ApolloHttpException) {
    ApiError.NetworkError(err.message).left()
} catch (err: ApolloParseException) {
    ApiError.ParseError(err.message).left()
} catch (err: ApolloException) {
    ApiError.NetworkError(err.message).left()
} catch (err: CancellationException) {
    throw err
} catch (err: Throwable){
    ApiError.NetworkError(err.message).left()
}
