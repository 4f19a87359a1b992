// Part of the CytaTro SDK stand-in: told whether a survey was started.
package com.cytatro.sdk.callback

interface StartSurveysCallback {
    fun onSuccess()

    fun onFail(error: String?)
}
