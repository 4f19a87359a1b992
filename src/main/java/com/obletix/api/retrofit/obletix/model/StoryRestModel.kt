package com.obletix.api.retrofit.obletix.model

import com.squareup.moshi.JsonClass

/*
Example:
{
  "id": 0,
  "payout_value": 0,
  "payout_currency": "string",
  "payout_currency_symbol": "string",
  "project_name": "string",
  "status": "string",
  "date": "string",
  "reject_reason": "string"
 }
 */

@JsonClass(generateAdapter = true)
class StoryRestModel(
        val id:Long? = null,
        val payout_value:Double? = null,
        val payout_currency: String? = null,
        val payout_currency_symbol: String? = null,
        val project_name: String? = null,
        val status: String? = null,
        val date: String? = null,
        val reject_reason: String? = null)
