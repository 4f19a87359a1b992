package com.obletix.maintenance

/**
 * Status of Task Run
 */
enum class TaskResult {
    COMPLETED,
    /**
     * Returned on the success side, so a skip is not a TaskError.
     */
    SKIPPED
}
