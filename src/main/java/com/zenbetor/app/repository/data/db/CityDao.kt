/*
 * Room access to the region_city table: a bulk save that replaces conflicting rows, a lookup
 * filtered on the pid column, and a delete-all.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.zenbetor.app.repository.data.model.City

/**
 * Description: 城市数据库操作接口
 */
@Dao
interface CityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(data: List<City>)

    @Query("SELECT * FROM region_city WHERE pid =:pid")
    fun findCityById(pid: String): List<City>

    @Query("DELETE FROM region_city")
    fun clear()
}
