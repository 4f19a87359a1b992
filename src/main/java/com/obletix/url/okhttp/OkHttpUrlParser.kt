/*
 * Converts a string into a Url through OkHttp's HttpUrl, returning an empty Option when OkHttp
 * rejects the string.
 */
package com.obletix.url.okhttp

import arrow.core.Option
import com.obletix.url.Url
import com.obletix.url.UrlParser
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class OkHttpUrlParser : UrlParser {

    override fun getUrl(url: String): Option<Url> = Option.fromNullable(parse(url))

    private fun parse(url: String): Url? {
        val httpUrl = url.toHttpUrlOrNull() ?: return null

        val scheme = httpUrl.scheme
        val host = httpUrl.host
        val path = httpUrl.pathSegments

        val nameList = httpUrl.queryParameterNames
        val queries = mutableMapOf<String, String>()
        nameList.forEach {
            // queryParameter returns only the first value of a repeated name, and a name given
            // without a value maps to an empty string.
            queries[it] = httpUrl.queryParameter(it).orEmpty()
        }

        return Url(
            scheme = scheme,
            host = host,
            path = path,
            params = queries
        )
    }
}
