package com.obletix.cytatro

import arrow.core.Either

/**
 * The partner surveys offered to the user, and the start of one of them.
 */
interface CytaTroApi {
    suspend fun fetch(): Either<CytaTroError, List<CytaTroSurvey>>

    suspend fun render(survey: CytaTroSurvey): Either<CytaTroError, CytaTroSurvey>
}
