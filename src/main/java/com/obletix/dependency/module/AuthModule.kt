/*
 * Exposes one AuthTokenService through a read-only property that implementers must supply.
 */
package com.obletix.dependency.module

import com.obletix.auth.AuthTokenService

interface AuthModule {
    val authTokenService: AuthTokenService
}
