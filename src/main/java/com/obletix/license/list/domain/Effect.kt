/*
 * Side effects the license list logic can ask its effect handler to perform.
 */
package com.obletix.license.list.domain

import com.obletix.legal.LicenseDetails

sealed class Effect {
    object LoadData: Effect()
    data class NavigateToLicense(val value: LicenseDetails) : Effect()
    object NavigateBack: Effect()
}
