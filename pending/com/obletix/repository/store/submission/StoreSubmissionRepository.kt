/*
 * Serves submissions by id through a Store4 cache backed by a remote API and a local database, and
 * creates new ones from the device's last known location. Creating one resolves the location,
 * calls the API, saves a success to the database, logs a failure and returns the result unchanged.
 */
package com.obletix.repository.store.submission

import arrow.core.Either
import arrow.core.flatMap
import com.dropbox.android.external.store4.Store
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
) : SubmissionRepository {

    /**
     * On a miss, the submission is fetched by id from the API, and the stored copy is read,
     * written and deleted through the database.
     */
    private val store: Store<Long, Submission> = StoreBuilder.fromNonFlow<Long, Submission> { id ->
        api.getSubmission(id).rightOrThrow()
    }.persister(
        reader = database::changes,
        writer = database::set,
        delete = database::delete
    ).build()

    override suspend fun create(id: Long): Either<SubmissionError, Submission> {
        // A location failure short-circuits flatMap, so the API is never called, and each failure
        // kind is wrapped in its own SubmissionError case.
        val either: Either<SubmissionError, Submission> = location.getLastKnownLocation().mapLeft { SubmissionError.Location(it) }.flatMap { point ->
            api.createSubmission(id, point).mapLeft { SubmissionError.Api(it) }
        }
        // A new submission is saved under its returned id in the same database the store persists
        // to.
        when (either) {
            is Either.Right -> database.set(either.b.id, either.b)
            is Either.Left -> log.error(either.a)
        }
        return either
    }

}
