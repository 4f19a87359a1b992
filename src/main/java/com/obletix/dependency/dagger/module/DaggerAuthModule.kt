/*
 * Exposes the AuthTokenService held by AuthModule as a binding of its own.
 */
package com.obletix.dependency.dagger.module

import com.obletix.auth.AuthTokenService
import com.obletix.dependency.module.AuthModule
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object DaggerAuthModule {

    /**
     * Being a singleton, the property is read once and then cached for the component's lifetime.
     */
    @JvmStatic
    @Singleton
    @Provides
    fun provideAuthTokenService(module: AuthModule): AuthTokenService = module.authTokenService
}
