/*
 * Serves surveys as a Flow backed by a Store cache. Reads come from the database's change stream.
 * When the Store goes to the network, it calls the fetcher and writes the result back through
 * database set.
 */
package com.obletix.repository.store

import arrow.core.flatMap
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.StoreBuilder
import com.obletix.api.feature.SurveyApi
import com.obletix.arrow.rightOrThrow
import com.obletix.database.SurveyDatabase
import com.obletix.location.LocationService
import com.obletix.repository.RepositoryRequest
import com.obletix.repository.RepositoryResponse
import com.obletix.survey.legacy.Survey
import com.obletix.survey.SurveyRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StoreSurveyRepository(
    api: SurveyApi,
    database: SurveyDatabase,
    location: LocationService
): SurveyRepository {

    /**
     * The fetcher needs a location before it calls the API. If either step returns Left,
     * rightOrThrow turns it into an exception, which Store handles instead of a typed error.
     */
    private val store = StoreBuilder.from<Long, Survey, Survey>(
        fetcher = Fetcher.of { id ->
            location.getLastKnownLocation()
                .flatMap { api.getSurvey(id, it) }
                .rightOrThrow()
        },
        sourceOfTruth = SourceOfTruth.of(
            reader = database::changes,
            writer = database::set,
            delete = database::delete
        ),
    ).build()

    /**
     * Each Store emission is mapped back to the repository's own response type.
     */
    override fun stream(request: RepositoryRequest<Long>): Flow<RepositoryResponse<Survey>> = store
        .stream(request.toStoreRequest())
        .map { it.toRepositoryResponse() }

}
