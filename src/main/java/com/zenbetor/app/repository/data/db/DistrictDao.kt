/*
 * Room access to the region_district table, mirroring the city DAO: a bulk save replacing
 * conflicting rows, a lookup filtered on pid, and a delete-all.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.zenbetor.app.repository.data.model.District

/**
 * Description: 区域数据库操作接口
 */
@Dao
interface DistrictDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(data: List<District>)

    @Query("SELECT * FROM region_district WHERE pid =:pid")
    fun findDistrictById(pid: String): List<District>

    @Query("DELETE FROM region_district")
    fun clear()
}
