/*
 * Three quality levels for a survey, declared Best, Great, Good.
 */
package com.obletix.feature.feed.cytatro.domain

enum class CytaTroSurveyQuality {
    Best, Great, Good
}
