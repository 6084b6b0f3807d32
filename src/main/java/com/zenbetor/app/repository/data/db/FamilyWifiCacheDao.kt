/*
 * Declares Room access to family_wifi_cache. save replaces any row whose primary key matches, the
 * lookup matches the SSID exactly and returns null when nothing matches, and clear deletes every
 * row.
 */
package com.zenbetor.app.repository.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenbetor.app.repository.data.model.FamilyWifiCache

@Dao
interface FamilyWifiCacheDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(cache: FamilyWifiCache)

    @Query("SELECT * FROM family_wifi_cache WHERE wifi_ssid = :wifiSsid")
    fun getWifiCache(wifiSsid: String): FamilyWifiCache?

    @Query("SELECT * FROM family_wifi_cache")
    fun getAll(): MutableList<FamilyWifiCache>

    @Query("DELETE FROM family_wifi_cache")
    fun clear()
}
