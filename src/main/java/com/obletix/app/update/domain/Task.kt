/*
 * Three argument-free tasks as singleton data objects: init, start update and restart.
 */
package com.obletix.app.update.domain

sealed class Task {
    data object Init : Task()
    data object StartUpdate : Task()
    data object Restart : Task()
}
