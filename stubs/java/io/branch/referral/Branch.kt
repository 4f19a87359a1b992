// Stand-in for the Branch link SDK (its attribution service can't be reached here): a session
// reports no referral data and no error, so the app falls back on the link that the intent carries.
package io.branch.referral

import android.app.Activity
import android.content.Context
import android.net.Uri
import org.json.JSONObject

class BranchError(val message: String, val errorCode: Int)

class Branch private constructor() {

    private val metadata = mutableMapOf<String, String>()

    fun setRequestMetadata(key: String, value: String) {
        metadata[key] = value
    }

    fun interface BranchReferralInitListener {
        fun onInitFinished(referringParams: JSONObject?, error: BranchError?)
    }

    class InitSessionBuilder internal constructor(private val activity: Activity) {
        private var callback: BranchReferralInitListener? = null

        fun withCallback(callback: BranchReferralInitListener) = apply { this.callback = callback }

        fun withData(data: Uri?) = this

        fun init() {
            callback?.onInitFinished(null, null)
        }

        fun reInit() = init()
    }

    companion object {
        private var instance: Branch? = null

        @JvmStatic
        fun getAutoInstance(context: Context): Branch = instance ?: Branch().also { instance = it }

        @JvmStatic
        fun sessionBuilder(activity: Activity) = InitSessionBuilder(activity)
    }
}
