package com.obletix.cytatro

import arrow.core.Either
import arrow.core.left

/**
 * The partner surveys offered to the user, as the partner's SDK lists them. A survey is started by
 * its id among those last listed.
 */
class CytaTroRepository(private val api: CytaTroApi) {

    private var offered: List<CytaTroSurvey> = emptyList()

    suspend fun get(): Either<CytaTroError, List<CytaTroSurvey>> =
        api.fetch().map { surveys -> surveys.also { offered = it } }

    suspend fun show(id: String): Either<CytaTroError, CytaTroSurvey> {
        val survey = offered.find { it.id == id } ?: return CytaTroError.Unavailable.left()
        return api.render(survey)
    }
}
