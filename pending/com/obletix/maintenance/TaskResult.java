/*
 * The non-error outcomes of a maintenance task run: completed or skipped.
 */
package com.obletix.maintenance;

public enum TaskResult {
    COMPLETED,
    SKIPPED
}
