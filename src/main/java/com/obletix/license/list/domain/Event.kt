/*
 * Inputs to the list update: loaded licenses, a tapped license, or a back request.
 */
package com.obletix.license.list.domain

import com.obletix.legal.LicenseDetails

sealed class Event {
    data class LoadDataComplete(val values: List<LicenseDetails>) : Event()
    data class LicenseClicked(val license: LicenseDetails) : Event()
    object NavigateBack : Event()
}
