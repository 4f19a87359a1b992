package com.obletix.cytatro

/**
 * Unavailable: switched off or not offered in the user's country; Unauthorised: no user or no
 * activity to show it in; Unknown: the partner's own message.
 */
sealed class CytaTroError {
    object Unavailable : CytaTroError()

    object Unauthorised : CytaTroError()

    data class Unknown(val message: String) : CytaTroError()
}
