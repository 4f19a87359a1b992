/*
 * Declares one operation that takes a submission's long id and returns nothing, leaving all
 * synchronization behavior to implementations.
 */
package com.obletix.sync;

public interface SubmissionSyncService {

    void submission(long id);
}
