/*
 * Declares Room access to region_province. save writes a list of provinces and replaces any row
 * with a matching primary key, and getProvinceList returns all stored rows.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenbetor.app.repository.data.model.Province

@Dao
interface ProvinceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(data: List<Province>)

    @Query("SELECT * FROM region_province")
    fun getProvinceList(): List<Province>

    /**
     * Removes every row from region_province.
     */
    @Query("DELETE FROM region_province")
    fun clear()
}
