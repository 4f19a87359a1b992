/*
 * Hands the AWS SDK a fixed Cognito identity. The id and token are read from the wrapped
 * CognitoIdentity, and refresh returns that same token without requesting a new one. Listener
 * registration and identity-change notices are ignored, so no listener is ever called.
 */
package com.obletix.remote.amazon.cognito

import com.amazonaws.auth.AWSCognitoIdentityProvider
import com.amazonaws.auth.IdentityChangedListener
import com.obletix.cognito.CognitoIdentity

class StaticCognitoIdentityProvider(private val identity: CognitoIdentity) : AWSCognitoIdentityProvider {
    /**
     * This map is only stored and returned. It stays null until setLogins replaces it, and nothing
     * here reads it.
     */
    private var logins: MutableMap<String, String>? = null
    override fun getLogins(): MutableMap<String, String>? = logins
    override fun identityChanged(identityId: String?) {}
    override fun getIdentityId(): String = identity.id
    /**
     * The provider reports itself as authenticated whatever the logins hold, and it has no
     * identity pool id.
     */
    override fun isAuthenticated(): Boolean = true
    override fun refresh(): String? = identity.token
    override fun getToken(): String = identity.token
    override fun getIdentityPoolId(): String? = null
    override fun setLogins(logins: MutableMap<String, String>?) {
        this.logins = logins
    }
    override fun registerIdentityChangedListener(listener: IdentityChangedListener?) {}
    override fun unregisterIdentityChangedListener(listener: IdentityChangedListener?) {}
    override fun clearListeners() {}
}
