/*
 * Room DAO interface that declares no queries, inserts or updates of its own.
 */
package app.database.dao

import androidx.room.Dao

@Dao
interface EmptyDao
