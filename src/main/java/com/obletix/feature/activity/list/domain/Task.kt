package com.obletix.feature.activity.list.domain

/**
 * What the G3 activity list's TaskHandler runs: Init streams the stored activity after one refresh,
 * Refresh asks the API again.
 */
sealed class Task {
    object Init : Task()

    object Refresh : Task()
}
