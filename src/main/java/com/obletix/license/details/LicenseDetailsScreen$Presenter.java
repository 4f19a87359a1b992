/*
 * Presenter contract for the license details screen: exposes the library's LicenseDetails as a
 * Single and reacts to back-navigation clicks.
 */
package com.obletix.license.details;

import com.obletix.base.architecture.ScreenPresenter;
import com.obletix.legal.LicenseDetails;

import io.reactivex.Single;

public interface LicenseDetailsScreen$Presenter extends ScreenPresenter<Object> {

    Single<LicenseDetails> getLibrary();

    void onNavigateBackClick();

}
