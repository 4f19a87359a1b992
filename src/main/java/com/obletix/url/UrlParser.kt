/*
 * Declares a parser contract that turns a string into an Arrow Option, which may hold no Url.
 */
package com.obletix.url

import arrow.core.Option

interface UrlParser {
    fun getUrl(url: String): Option<Url>
}
