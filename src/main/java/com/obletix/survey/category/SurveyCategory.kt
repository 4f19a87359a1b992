package com.obletix.survey.category

import kotlinx.serialization.Serializable

/**
 * The topic of a survey; Unknown for one that this version does not name.
 */
@Serializable
enum class SurveyCategory {
    Alcohol, Beauty, Finance, Food, Health, Home, Pets, Shopping, Tech, Travel, Unknown
}
