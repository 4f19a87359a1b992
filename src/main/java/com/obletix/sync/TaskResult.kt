package com.obletix.sync

/**
 * How a sync task ended: done, to be run again later, or given up.
 */
enum class TaskResult { Success, Retry, Failed }
