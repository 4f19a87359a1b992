/*
 * Serves surveys keyed by a Long id through a Store that fetches each one from the API using the
 * device's last known location and persists it in the survey database. Callers stream a request
 * and receive Store responses mapped to repository responses.
 */
package com.obletix.repository.store.survey

import arrow.core.flatMap
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.obletix.api.feature.SurveyApi
import com.obletix.arrow.rightOrThrow
import com.obletix.database.SurveyDatabase
import com.obletix.location.LocationService
import com.obletix.repository.RepositoryRequest
import com.obletix.repository.RepositoryResponse
import com.obletix.repository.store.toRepositoryResponse
import com.obletix.repository.store.toStoreRequest
import com.obletix.survey.Survey
import com.obletix.survey.SurveyRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StoreSurveyRepository(
    api: SurveyApi,
    database: SurveyDatabase,
    location: LocationService
): SurveyRepository {

    /**
     * With Arrow's flatMap, the API call runs only when the location lookup returns a Right. The
     * database's changes, set and delete functions back the Store's persistence.
     */
    private val store : Store<Long, Survey> = StoreBuilder.fromNonFlow { id: Long ->
        location.getLastKnownLocation().flatMap { api.getSurvey(id, it) }.rightOrThrow()
    }.persister(
        reader = database::changes,
        writer = database::set,
        delete = database::delete
    ).build()

    /**
     * Each Store emission becomes one repository response.
     */
    override fun stream(request: RepositoryRequest<Long>): Flow<RepositoryResponse<Survey>> =
        store.stream(request.toStoreRequest()).map { it.toRepositoryResponse() }
}
