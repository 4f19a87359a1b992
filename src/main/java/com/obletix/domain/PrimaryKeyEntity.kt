/*
 * Gives entities a typed id, and the out variance lets a PrimaryKeyEntity<Int> stand in for a
 * PrimaryKeyEntity<Any>.
 */
package com.obletix.domain

interface PrimaryKeyEntity<out T> {
    val id: T
}
