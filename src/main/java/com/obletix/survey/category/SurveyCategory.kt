package com.obletix.survey.category

/**
 * The subject of a survey, which a locked survey's card names.
 */
enum class SurveyCategory { Alcohol, Beauty, Finance, Food, Health, Home, Pets, Shopping, Tech, Travel, Unknown }
