/*
 * Combines several DynamicLinkParser instances into one. init is forwarded to every delegate in
 * list order. Each link callback asks the delegates in that same order and returns the first Right
 * result, or DynamicLinkError.Empty when none succeeds.
 */
package com.obletix.links

import android.app.Activity
import android.content.Context
import android.content.Intent

import arrow.core.Either

import com.obletix.navigation.Destination
import com.obletix.navigation.DynamicLinkError
import com.obletix.navigation.DynamicLinkParser

class DelegateDynamicLinkParser(private val delegates: List<DynamicLinkParser>) : DynamicLinkParser {
  override fun init(context: Context) {
    delegates.forEach { it.init(context) }
  }

  // Every delegate is asked in turn; the first successful result wins.
  override suspend fun onStart(activity: Activity, intent: Intent): Either<DynamicLinkError, Destination> =
    delegates.map { parser ->
      parser.onStart(activity, intent)
    }.firstOrNull { it.isRight() } ?: Either.left(DynamicLinkError.Empty)

  /**
   * map runs every delegate before firstOrNull picks, so later delegates still handle the intent
   * after an earlier one succeeds. An empty delegate list yields Empty.
   */
  override suspend fun onNewIntent(activity: Activity, intent: Intent): Either<DynamicLinkError, Destination> =
    delegates.map { parser ->
      parser.onNewIntent(activity, intent)
    }.firstOrNull { it.isRight() } ?: Either.left(DynamicLinkError.Empty)
}
