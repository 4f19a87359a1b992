// Stand-in for the Zendesk Java SDK utilities (not served here): only what zendesk/chat calls.
package com.zendesk.service

import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Passes a Retrofit result on to a ZendeskCallback (which may be null): the body on success, an ErrorResponse otherwise. */
class RetrofitZendeskCallbackAdapter<T>(private val callback: ZendeskCallback<T>?) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val target = callback ?: return
        if (response.isSuccessful) {
            @Suppress("UNCHECKED_CAST")
            target.onSuccess(response.body() as T)
            return
        }
        val url = call.request().url.toString()
        target.onError(object : ErrorResponseAdapter(response.message()) {
            override fun isHTTPError(): Boolean = true
            override fun getStatus(): Int = response.code()
            override fun getUrl(): String? = url
        })
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        val target = callback ?: return
        target.onError(object : ErrorResponseAdapter(t.message.toString()) {
            override fun isNetworkError(): Boolean = t is IOException
        })
    }
}
