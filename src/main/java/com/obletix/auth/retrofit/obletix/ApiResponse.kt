/*
 * Carries a response envelope: code, status, message and a typed payload.
 */
package com.obletix.auth.retrofit.obletix

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class ApiResponse<T>(
    val code: Int,
    val status: String,
    val message: String,
    val data: T,
)
