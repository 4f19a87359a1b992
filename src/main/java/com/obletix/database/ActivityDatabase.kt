/*
 * Offers user activities as a Flow of lists, and a suspending replace.
 */
package com.obletix.database

import com.obletix.activity.UserActivity

import kotlinx.coroutines.flow.Flow

interface ActivityDatabase {

    fun changes(): Flow<List<UserActivity>>

    suspend fun replace(list: List<UserActivity>)

}
