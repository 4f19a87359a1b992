/*
 * Model side of the license details screen, supplying one library's LicenseDetails as a Single.
 */
package com.obletix.license.details;

import com.obletix.legal.LicenseDetails;

import io.reactivex.Single;

public interface LicenseDetailsScreen$Model {

    Single<LicenseDetails> getLibrary();

}
