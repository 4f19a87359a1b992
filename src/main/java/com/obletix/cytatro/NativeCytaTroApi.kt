/*
 * Connects CytaTroApi to the CytaTro SDK. Both fetch and render first call instance(), which
 * checks for an activity, a signed-in user and country credentials. It then configures the shared
 * SDK singleton with credentials, a session id and toolbar and status bar colours. fetch also
 * requires the feature flag and maps the SDK's native surveys to CytaTroSurvey, while render hands
 * a survey id back to the SDK to show it in the current activity. Callback-based SDK calls are
 * bridged with suspendCancellableCoroutine, and exceptions the SDK throws synchronously reach the
 * caller rather than becoming a CytaTroError.
 */
package com.obletix.cytatro

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.cytatro.sdk.CytaTro
import com.cytatro.sdk.callback.GetNativeSurveysCallback
import com.cytatro.sdk.callback.StartSurveysCallback
import com.cytatro.sdk.config.StatusBarConfig
import com.cytatro.sdk.config.ToolBarConfig
import com.cytatro.sdk.model.Survey
import com.obletix.android.ActivityReference
import com.obletix.config.FeatureConfig
import com.obletix.log.Logger
import com.obletix.preferences.feature.UserPreferences

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Every call reconfigures the CytaTro SDK singleton with the current activity and user, so the
 * settings always match the latest user.
 */
internal class NativeCytaTroApi(
    private val activity: ActivityReference,
    private val feature: FeatureConfig,
    internal val log: Logger,
    private val user: UserPreferences
): CytaTroApi {

    /**
     * When the flag is off, no SDK call is made and Unavailable is returned. When it is on, any
     * error from instance() leaves fetch early through the non-local return inside fold.
     */
    override suspend fun fetch(): Either<CytaTroError, List<CytaTroSurvey>> = when(feature.isCytaTroEnabled) {
        false -> {
            log.log("CytaTro Native Api", message = "CytaTro feature flag is disabled")
            CytaTroError.Unavailable.left()
        }
        true -> {
            val instance = instance().fold({
                return it.left()
            },{
                it
            })
            getNativeSurveys(instance)
        }
    }

    override suspend fun render(survey: CytaTroSurvey): Either<CytaTroError, CytaTroSurvey> {
        // render goes through the same setup as fetch, so a missing activity, a user id of 0 or a
        // country without credentials ends the call before the SDK is touched.
        val instance = instance().fold({
            return it.left()
        },{
            it
        })
        return showNativeSurvey(instance, survey)
    }


    private suspend fun instance(): Either<CytaTroError, CytaTro> {
        val activity = activity.activity ?: return CytaTroError.Unauthorised.left()
        // A profile id of 0 is treated as no signed-in user.
        val user = user.profile.takeIf { it.id != 0L } ?: return CytaTroError.Unauthorised.left()
        // Only UK and US have credentials, so any other country yields Unavailable here, and the
        // session id below never sees Currency.EMPTY.
        val credentials = user.phone.country.toCytaTroCredentials() ?: return CytaTroError.Unavailable.left()
        log.log("CytaTro Native Api", context = mapOf("in_brain_client" to credentials.client, "user_id" to user.id), message = "Initializing CytaTro SDK")
        // The SDK instance is obtained on the main thread
        val instance = withContext(Dispatchers.Main) { CytaTro.getInstance() }
        instance.setCytaTro(activity, credentials.client, credentials.secret, true, user.id.toString())
        // For user 42 the session id reads "{ userId: 42, country: ..., currency: ... }", with the
        // country code and the currency code filled in.
        instance.setSessionId("{ userId: ${user.id}, country: ${user.phone.country.code}, currency: ${user.phone.country.toCurrency().code} }")

        val toolbar = ToolBarConfig().apply {
            setToolbarColorResId(R.color.cytatro_toolbar_background)
            setTitleColorResId(R.color.cytatro_toolbar_text)
            setBackButtonColorResId(R.color.cytatro_toolbar_text)
        }
        instance.setToolbarConfig(toolbar)

        val status = StatusBarConfig().apply {
            setStatusBarColorResId(R.color.cytatro_toolbar_background)
            setStatusBarIconsLight(false)
        }
        instance.setStatusBarConfig(status)
        return instance.right()
    }

    private suspend fun getNativeSurveys(instance: CytaTro): Either<CytaTroError, List<CytaTroSurvey>> {
        val user = user.profile.takeIf { it.id != 0L } ?: return CytaTroError.Unauthorised.left()
        // Suspends until the SDK calls nativeSurveysReceived or the coroutine is cancelled; each
        // survey's value is converted into a payout for the user's country.
        return suspendCancellableCoroutine<Either<CytaTroError, List<CytaTroSurvey>>> { result ->
            val callback = object : GetNativeSurveysCallback {
                override fun nativeSurveysReceived(surveys: MutableList<Survey>) {
                    log.log("CytaTro Native Api", message = "Get Native Surveys callback")
                    result.resume(surveys.map{ it.toCytaTroSurvey(user.phone.country) }.right(), null)
                }
            }
            try {
                instance.getNativeSurveys(callback)
            } catch (e: Throwable) {
                result.resumeWithException(e)
            }
        }
    }

    private suspend fun showNativeSurvey(instance: CytaTro, survey: CytaTroSurvey): Either<CytaTroError, CytaTroSurvey> {
        val activity = activity.activity ?: return CytaTroError.Unauthorised.left()
        return suspendCancellableCoroutine<Either<CytaTroError, CytaTroSurvey>> { result ->
            val callback = object : StartSurveysCallback {
                override fun onSuccess() {
                    log.log("CytaTro Native Api", mapOf("in_brain_survey" to survey), "Show native survey")
                    result.resume(survey.right(), null)
                }
                override fun onFail(error: String?) {
                    // A null SDK error message becomes an empty string inside Unknown.
                    result.resume(CytaTroError.Unknown(error ?: "").left(), null)
                }
            }
            try {
                instance.showNativeSurvey(activity, survey.toSurvey(), callback)
            } catch (e: Throwable) {
                result.resumeWithException(e)
            }
        }
    }

    // Only the id is needed to open a survey; the other fields are placeholders
    private fun CytaTroSurvey.toSurvey() = Survey(id, 0, 0L, 0f, false, 0f, 0, "", listOf())

}
