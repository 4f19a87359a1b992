/*
 * Serves license details through a Single; the list is built on the first getValues call and
 * reused afterwards.
 */
package com.obletix.data.local

import com.obletix.data.DataProvider
import com.obletix.legal.LicenseDetails
import io.reactivex.Single

internal class LicenseDetailsDataProvider : DataProvider<LicenseDetails> {

    private val values : List<LicenseDetails> by lazy {
        LicenseDetailsValues()
    }

    override fun getValues(): Single<List<LicenseDetails>> = Single.just(values)
}
