/*
 * Wraps a list of UserConsentRestModel so that it serializes under the "consents" key.
 */
package com.obletix.api.retrofit.obletix.request

import com.squareup.moshi.JsonClass
import com.obletix.api.retrofit.obletix.model.UserConsentRestModel

@JsonClass(generateAdapter = true)
class SubmitUserConsentListRequest(val consents: List<UserConsentRestModel>)
