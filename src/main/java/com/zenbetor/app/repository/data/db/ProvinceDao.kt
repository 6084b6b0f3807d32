package com.zenbetor.app.repository.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenbetor.app.repository.data.model.Province

@Dao
interface ProvinceDao {

    /**
     * REPLACE overwrites rows whose primary key already exists instead of failing the whole list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(data: MutableList<Province>)

    @Query("SELECT * FROM region0")
    fun getProvinceList(): MutableList<Province>

    /**
     * Removes every row from region0.
     */
    @Query("DELETE FROM region0")
    fun clear()
}
