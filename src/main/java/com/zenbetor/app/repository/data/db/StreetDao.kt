/*
 * Declares the street queries: save upserts a list and replaces rows whose id already exists,
 * findStreetById returns the streets whose pid matches, and clear deletes all rows.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenbetor.app.repository.data.model.Street

@Dao
interface StreetDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(data: List<Street>)

    @Query("SELECT * FROM region_street WHERE pid =:pid")
    fun findStreetById(pid: String): List<Street>

    @Query("DELETE FROM region_street")
    fun clear()
}
