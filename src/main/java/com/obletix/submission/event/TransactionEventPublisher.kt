package com.obletix.submission.event

import io.reactivex.Observable

/**
 * A part of the answering list (a row or the footer) that reports what the user does with a question.
 */
interface TransactionEventPublisher {
    val transactionEvents: Observable<TransactionEvent>
}
