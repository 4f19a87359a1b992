/*
 * Turns a Url into a navigation Destination, or null when nothing matches. getDestination logs the
 * URL, reports any segment query parameter to analytics and drops a leading v5 path segment. The
 * helpers then read the remaining path by position as key, id, subkey and subid.
 */
package com.obletix.links.delegate

import com.obletix.analytics.Analytics
import com.obletix.log.LogService
import com.obletix.navigation.Destination
import com.obletix.navigation.NavigationParser
import com.obletix.url.Url

class DelegateNavigationParser(private val analytics: Analytics, private val log: LogService) : NavigationParser {

  override fun getDestination(url: Url): Destination? {
    log.log("Parsing URL from $url")
    val segment: String? = url.params["segment"]
    if (segment != null) analytics.property("segment", segment)

    // A leading "v5" path segment is skipped before matching
    return if (url.path.firstOrNull() == "v5") {
      // A path of only v5 leaves an empty list, which matches nothing and gives null.
      getDestination(url.path.subList(1, url.path.size))
    } else {
      getDestination(url.path)
    }
  }

  /**
   * Only the first segment picks the branch; an empty or unknown path yields null.
   */
  private fun getDestination(list: List<String>): Destination? = when (getPrimaryKey(list)) {
    "feed" -> Destination.Home.Feed
    "survey", "projects" -> getSurveyDestination(list)
    else -> null
  }

  private fun getSurveyDestination(list: List<String>): Destination? {
    val id = getPrimaryValue(list) ?: return null
    return if (getSecondaryKey(list) == "submission") {
      // For example, survey/12/submission/34 gives Submission(12, 34), while
      // survey/12/submission/x falls back to Details(12).
      getSecondaryValue(list)?.let { Destination.Survey.Submission(id, it) } ?: Destination.Survey.Details(id)
    } else {
      Destination.Survey.Details(id)
    }
  }

  private fun getPrimaryKey(list: List<String>): String? {
    return list.getOrNull(0)
  }

  /**
   * toLongOrNull makes a non-numeric id such as survey/abc return null instead of throwing.
   */
  private fun getPrimaryValue(list: List<String>): Long? {
    return list.getOrNull(1)?.toLongOrNull()
  }

  private fun getSecondaryKey(list: List<String>): String? {
    return list.getOrNull(2)
  }

  private fun getSecondaryValue(list: List<String>): Long? {
    return list.getOrNull(3)?.toLongOrNull()
  }
}
