/*
 * Sends a like or unlike for a post as an Apollo GraphQL mutation and reduces the reply to a
 * success flag inside an Either.
 */
package com.obletix.api.apollo.feature

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.rightIfNotNull

import com.apollographql.apollo.ApolloClient
import com.obletix.api.ApiError
import com.obletix.api.SetPostLikeMutation
import com.obletix.api.apollo.data.ApiResultParser
import com.obletix.api.apollo.toEither
import com.obletix.api.feature.PostApi
import com.obletix.api.type.ToggleLikeInput

/**
 * Apollo post API.
 *
 * @property apollo - Injected apollo client.
 * @property parser - Injected result error parser.
 */
class ApolloPostApi(
    private val apollo: ApolloClient,
    private val parser: ApiResultParser
) : PostApi {

    /**
     * toInt keeps only the low 32 bits of the id; a null toggleLikePosts becomes ParseError, and
     * Right(true) needs code 200, so 201 gives Right(false).
     */
    override suspend fun setLike(id: Long, liked: Boolean): Either<ApiError, Boolean> = apollo
        .mutate(SetPostLikeMutation(ToggleLikeInput(id.toInt(), liked)))
        .toEither(parser)
        .map { result -> result.toggleLikePosts }
        .flatMap { result -> result.rightIfNotNull { ApiError.ParseError("No data") } }
        .map { result -> result.code == 200 }
}
