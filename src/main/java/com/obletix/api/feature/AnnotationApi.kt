package com.obletix.api.feature

import arrow.core.Either
import com.obletix.api.ApiError

/**
 * The names of the annotations that the content is given by the annotators.
 */
interface AnnotationApi {
    suspend fun getAnnotations(annotators: List<String>, content: String): Either<ApiError, List<String>>
}
