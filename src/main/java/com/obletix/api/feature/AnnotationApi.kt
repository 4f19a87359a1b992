package com.obletix.api.feature

/**
 * Returns Any?, so callers must check the result type themselves.
 */
interface AnnotationApi {
    suspend fun getAnnotations(annotators: List<String>, content: String): Any?
}
