/*
 * Fetches annotation names for a list of flocks and a prompt over an Apollo connection, and
 * GetAnnotationsConverter turns the query data into a list of strings.
 */
package com.obletix.apollo.api.annotation

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.AnnotationApi
import com.obletix.apollo.GetAnnotationsQuery
import com.obletix.apollo.api.ApolloConnection
import com.obletix.api.retrofit.Converter

class ApolloAnnotationApi(private val apollo: ApolloConnection) : AnnotationApi {
    private val converter: Converter<GetAnnotationsQuery.Data, List<String>> = GetAnnotationsConverter()

    override suspend fun getAnnotations(flocks: List<String>, prompt: String): Either<ApiError, List<String>> {
        return when {
            // An empty flock list returns NotFound at once, without sending any query.
            flocks.isEmpty() -> Either.Left(ApiError.NotFound)
            else -> {
                val query = GetAnnotationsQuery(flocks, prompt)
                apollo.query(query).map { result ->
                    converter.convert(result) as List<String>
                }
            }
        }
    }
}
