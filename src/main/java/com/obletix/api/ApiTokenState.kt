/*
 * Each constant pairs an API token state with the string held in state.
 */
package com.obletix.api

enum class ApiTokenState(val state: String) {
    ANONYMOUS("anonymous"),
    NOT_VERIFIED("not_verified"),
    VERIFIED("verified"),
    NORMAL_BEE("normal_bee"),
    SUPER_BEE("super_bee"),
    ABSENT("")
}
