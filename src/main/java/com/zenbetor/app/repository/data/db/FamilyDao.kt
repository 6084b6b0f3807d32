/*
 * Room access to the family table: bulk insert, reading every row, deleting all rows, or deleting
 * one by familyId.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.zenbetor.app.repository.data.model.FamilyBody

/**
 * Description: 家庭数据库操作接口
 */
@Dao
interface FamilyDao {
    /**
     * A row whose familyId matches an existing one replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: List<FamilyBody>)

    @Query("SELECT * FROM family")
    fun getFamilyList(): List<FamilyBody>

    @Query("DELETE FROM family")
    fun clear()

    /**
     * Removes only the row whose familyId equals id; if no row matches, nothing is deleted.
     */
    @Query("DELETE FROM family WHERE familyId =:id")
    fun deleteFamilyById(id: Int)
}
