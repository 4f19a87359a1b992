/*
 * Starts the Play services SMS retriever and relays received messages to subscribers through a
 * shared flow. dispatch stores each message in phone preferences before emitting it, so
 * getMessages can seed every new collector with the last stored message. init suspends until a
 * task listener resumes it, and resumeSafe absorbs the second resume when both listeners fire.
 */
package com.obletix.telephony.google.play

import android.app.Application
import arrow.core.Either
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.obletix.log.LogService
import com.obletix.preferences.feature.PhonePreferences
import com.obletix.telephony.SmsReceiver
import com.obletix.telephony.SmsResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await

public class GooglePlaySmsReceiver(
    private val application: Application,
    private val log: LogService,
    private val preferences: PhonePreferences 
) : SmsReceiver {

    /**
     * A replay of one hands the latest message to late collectors, and the extra buffer lets
     * tryEmit succeed while collectors lag by up to five messages.
     */
    private val messageFlow: MutableSharedFlow<SmsResult> = MutableSharedFlow(replay = 1, extraBufferCapacity = 5)

    override suspend fun init(): Either<Throwable, Boolean> {
        try {
            val task = SmsRetriever.getClient(application)
                .startSmsRetriever()

            val response = suspendCancellableCoroutine<Either<Throwable, Boolean>> { cont ->
                task.addOnFailureListener { resumeSafe(cont, Either.left(it)) }
                task.addOnCompleteListener { resumeSafe(cont, Either.right(it.isSuccessful)) }
            }
            // On a failed task this rethrows the error, so the catch below returns it as Left.
            task.await()
            return response
        } catch (err: Throwable) {
            log.error(err)
            return Either.left(err)
        }
    }

    override fun dispatch(message: SmsResult) {
        preferences.setLast(message)
        messageFlow.tryEmit(message)
    }

    override fun getMessages(): Flow<SmsResult> {
            val init = preferences.getLast()
            // The stored message may also be in the replay cache, so a collector can receive it
            // twice.
            return if(init != null) merge(flowOf(init), messageFlow.asSharedFlow())
            else messageFlow.asSharedFlow()
        }

    // Both listeners may fire, so a second resume is logged instead of thrown
    private fun <T> resumeSafe(cont: CancellableContinuation<T>, result: T) {
        try {
            cont.resumeWith(Result.success(result))
        } catch(err : Throwable) {
            log.error(err)
        }
    }
    
}
