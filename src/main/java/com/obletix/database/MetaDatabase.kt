/*
 * Declares one call, clear, which blocks rather than suspends.
 */
package com.obletix.database

interface MetaDatabase {

    fun clear()

}
