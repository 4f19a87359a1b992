/*
 * Supplies the license details screen with a fixed LicenseDetails value, handed over unchanged as
 * an already-completed Single.
 */
package com.obletix.license.details.model

import com.obletix.legal.LicenseDetails
import com.obletix.license.details.`LicenseDetailsScreen$Model`

import io.reactivex.Single

class LicenseDetailsScreenModel(
    private val value: LicenseDetails
) : `LicenseDetailsScreen$Model` {

    override fun getLibrary(): Single<LicenseDetails> {
        return Single.just(value)
    }
}
