/*
 * Declares Room access to the user table: plain and LiveData reads of all rows, insert-or-replace,
 * whole-entity update, avatar and nickname updates by userId, and delete-all.
 */
package com.zenbetor.app.repository.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.zenbetor.app.repository.data.model.UserBody

@Dao
interface UserDao {
    @Query("SELECT * FROM user")
    fun getUserList(): List<UserBody>

    /**
     * The LiveData re-queries whenever the user table changes.
     */
    @Query("SELECT * FROM user")
    fun getUserListLiveData(): LiveData<List<UserBody>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(body: UserBody)

    @Update
    fun modify(user: UserBody)

    /**
     * An unknown userId updates zero rows without error.
     */
    @Query("UPDATE user SET avatar = :avatar WHERE userId = :userId")
    fun modifyAvatarById(userId: Int, avatar: String)

    @Query("UPDATE user SET userName = :nickname WHERE userId = :userId")
    fun modifyNicknameById(userId: Int, nickname: String)

    @Query("DELETE FROM user")
    fun clear()
}
