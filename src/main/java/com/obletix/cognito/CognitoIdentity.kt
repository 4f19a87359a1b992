package com.obletix.cognito

/**
 * The Amazon Cognito identity id with its open id token and the time the token expires.
 */
data class CognitoIdentity(
    val id: String,
    val token: String,
    val expires: String
)
