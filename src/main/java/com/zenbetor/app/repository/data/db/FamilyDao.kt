package com.zenbetor.app.repository.data.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import com.zenbetor.app.repository.data.model.FamilyBody

/**
 * Description: 家庭数据库操作接口
 */
@Dao
interface FamilyDao {
    /**
     * Inserts new rows and updates existing ones by primary key, without deleting them first.
     */
    @Upsert
    fun insert(data: List<FamilyBody>)

    @Query("SELECT * FROM user_family")
    fun getFamilyList(): List<FamilyBody>

    @Query("DELETE FROM user_family")
    fun clear()

    /**
     * Has no effect when no row has this id.
     */
    @Query("DELETE FROM user_family WHERE id =:id")
    fun deleteFamilyById(id: Int)
}
