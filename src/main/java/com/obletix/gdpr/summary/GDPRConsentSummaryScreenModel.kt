/*
 * Submits agreement to four fixed consent codes through the legal API and turns the outcome into a
 * SubmitResult. The suspend call is wrapped in an Rx Single that runs on the IO scheduler. Any
 * error becomes NetworkError instead of an error signal, and results are delivered on the UI
 * scheduler.
 */
package com.obletix.gdpr.summary

import com.obletix.api.feature.LegalApi
import com.obletix.gdpr.summary.GDPRConsentSummaryScreen.Model
import com.obletix.gdpr.summary.GDPRConsentSummaryScreen.SubmitResult
import com.obletix.legal.UserConsent
import com.obletix.legal.UserConsentCode.EMAIL
import com.obletix.legal.UserConsentCode.PHONE_NUMBER
import com.obletix.legal.UserConsentCode.PRIVACY_POLICY
import com.obletix.legal.UserConsentCode.TERMS_AND_CONDITIONS
import com.obletix.legal.UserConsentStatus.AGREED
import com.obletix.rxjava.SchedulerPool
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

internal class GDPRConsentSummaryScreenModel(
    private val api : LegalApi,
    private val scheduler: SchedulerPool
) : Model {

    override fun getSubmitResult(): Single<SubmitResult> {
        return listOf(
            TERMS_AND_CONDITIONS,
            PRIVACY_POLICY,
            PHONE_NUMBER,
            EMAIL
        ).map { code ->
            UserConsent(
                code = code,
                status = AGREED
            )
        }.let { consents ->
            rxSingle {
                // rxSingle defers this call until subscription, so each subscriber sends the
                // request again.
                api.setUserConsentList(consents)
            }
        }.subscribeOn(scheduler.io)
            .map { SubmitResult.Success as SubmitResult }
            .onErrorReturn { SubmitResult.NetworkError }
            .observeOn(scheduler.ui)
    }

}
