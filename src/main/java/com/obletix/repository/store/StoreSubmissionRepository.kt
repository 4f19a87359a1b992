/*
 * Creates submissions through the API and saves them locally. create first reads the device's last
 * known location, then sends it with the id to the API. A failure at either step is wrapped in a
 * SubmissionError and logged. A success is written to the database.
 */
package com.obletix.repository.store

import arrow.core.Either
import arrow.core.flatMap
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.StoreBuilder
import com.obletix.api.feature.SubmissionApi
import com.obletix.arrow.rightOrThrow
import com.obletix.database.SubmissionDatabase
import com.obletix.location.LocationService
import com.obletix.log.LogService
import com.obletix.submission.Submission
import com.obletix.submission.SubmissionError
import com.obletix.submission.SubmissionRepository

class StoreSubmissionRepository(
    private val api: SubmissionApi,
    private val database: SubmissionDatabase,
    private val location: LocationService,
    private val log: LogService
): SubmissionRepository {

    private val store = StoreBuilder.from<Long, Submission, Submission>(
        fetcher = Fetcher.of { id -> api.getSubmission(id).rightOrThrow() },
        sourceOfTruth = SourceOfTruth.of(
            reader = database::changes,
            writer = database::set,
            delete = database::delete
        ),
    ).build()

    /**
     * The database key is result.b.id, the id of the submission the API returned, not the id
     * argument, so the two can differ. A location failure short-circuits flatMap, so the API is
     * not called in that case.
     */
    override suspend fun create(id: Long): Either<SubmissionError, Submission> =
        location.getLastKnownLocation()
            .mapLeft { SubmissionError.Location(it) }
            .flatMap { location ->
                api.createSubmission(id, location)
                    .mapLeft { SubmissionError.Api(it) }
            }
            .also { result ->
                when (result) {
                    is Either.Left -> log.error(result.a)
                    is Either.Right -> database.set(result.b.id, result.b)
                }
            }

}
