/*
 * Holds a URL as scheme, host, path segments and named parameters, with every field defaulting to
 * empty.
 */
package com.obletix.url

data class Url(
    val scheme: String = "",
    val host: String = "",
    val path: List<String> = emptyList(),
    val params: Map<String, String> = emptyMap()
)
