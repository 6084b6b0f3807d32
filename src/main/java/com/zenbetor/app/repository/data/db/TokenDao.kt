/*
 * Declares Room queries on the token table that read every row, insert one row or replace it by
 * primary key, and delete all rows.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.zenbetor.app.repository.data.model.TokenBody

@Dao
interface TokenDao {
    @Query("SELECT * FROM token")
    fun getTokenList(): List<TokenBody>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(data: TokenBody)

    @Query("DELETE FROM token")
    fun clear()
}
