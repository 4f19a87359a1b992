package com.obletix.sync

/**
 * Marker type; it adds nothing to SyncEntity.
 */
interface SubmissionSyncEntity : SyncEntity
