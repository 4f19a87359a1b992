/*
 * Supplies the generic network error message from Android string resources, looked up on each
 * call.
 */
package com.obletix.translation.android

import android.content.res.Resources
import com.obletix.strings.R
import com.obletix.translation.GenericTranslations

class AndroidGenericTranslations(
    private val resources: Resources
) : GenericTranslations {

    override fun getGeneralNetworkError(): String = resources.getString(R.string.generic_error_network)
}
