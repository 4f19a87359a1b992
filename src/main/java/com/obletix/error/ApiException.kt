/*
 * Unchecked exception holding per-key error messages and a status code; code 410 marks a gone
 * error.
 */
package com.obletix.error

data class ApiException(
    val errors: Map<String, String> = emptyMap(),
    val code: Int = 0
) : RuntimeException() {
    val isGoneError: Boolean get() = code == 410
}
