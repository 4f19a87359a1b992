// Part of the CytaTro SDK stand-in: told the surveys offered to the user.
package com.cytatro.sdk.callback

import com.cytatro.sdk.model.Survey

interface GetNativeSurveysCallback {
    fun nativeSurveysReceived(surveys: MutableList<Survey>)
}
