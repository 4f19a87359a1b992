/*
 * Exposes license data through the generic DataProvider type, typed to LicenseDetails.
 */
package com.obletix.dependency.module

import com.obletix.data.DataProvider
import com.obletix.legal.LicenseDetails

interface DataModule {
    val licenseProvider: DataProvider<LicenseDetails>
}
